/*
 * Drives the app as its Dart side would. One JUnit test reads a JSON array of steps and starts
 * MainActivity under Robolectric. It hands each step to the matching step object by its "do"
 * value, or else sends it over the engine's messenger and prints the reply. Each reply is awaited
 * while the main looper idles, so each step finishes before the next starts. fromJson turns
 * org.json values into the plain maps, lists and nulls the Flutter codecs take, and main runs the
 * test outside a JUnit runner with an exit code.
 */
package com.miremex

import android.os.Looper
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.system.exitProcess

/**
 * The start: plays the Dart side of the app. It starts MainActivity under Robolectric, sends each
 * call of the input file (-Dlauncher.input, a JSON array) over the engine's messenger and prints
 * the reply. A step {"channel", "method", "args"} is a method-channel call; {"channel", "message"}
 * a message on a basic channel.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun run() {
        // Without the launcher.input property, steps are read from examples/calls.json relative to
        // the working directory.
        val steps = JSONArray(File(System.getProperty("launcher.input") ?: "examples/calls.json").readText())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val messenger = activity.flutterEngine!!.dartExecutor
        for (i in 0 until steps.length()) {
            val step = steps.getJSONObject(i)
            // The "do" values are matched exactly or by prefix; a step matching none must carry
            // "channel", or getString throws and ends the run.
            if (step.optString("do") == "dialog") { DialogSteps.run(step); continue }
            if (step.optString("do").startsWith("alrara")) { AlraraSteps.run(step, activity); continue }
            if (step.optString("do") == "performance") { PerformanceSteps.run(step, messenger); continue }
            if (step.optString("do").startsWith("b2b")) { B2bSteps.run(step); continue }
            val channel = step.getString("channel")
            // A step with "method" is a method-channel call; otherwise its "message" goes over a
            // basic channel with StandardMessageCodec.
            val reply = if (step.has("method")) {
                val method = step.getString("method")
                println(">> $channel $method ${step.opt("args")}")
                await { done ->
                    MethodChannel(messenger, channel).invokeMethod(method, fromJson(step.opt("args")), object : MethodChannel.Result {
                        override fun success(result: Any?) = done("success $result")
                        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                            done("error $errorCode $errorMessage $errorDetails")
                        // notImplemented prints as "null".
                        override fun notImplemented() = done("null")
                    })
                }
            } else {
                println(">> $channel ${step.opt("message")}")
                await { done ->
                    BasicMessageChannel(messenger, channel, StandardMessageCodec.INSTANCE)
                        .send(fromJson(step.opt("message"))) { done("$it") }
                }
            }
            println("<< $reply")
        }
    }

    /** Runs [send], then lets the main looper run until the reply comes (30 s at most). */
    private fun await(send: ((String) -> Unit) -> Unit): String {
        // The loop idles the main looper on each pass so that replies posted to it get delivered;
        // a timeout returns "no reply".
        var reply: String? = null
        send { reply = it }
        val end = System.currentTimeMillis() + 30_000
        while (reply == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return reply ?: "no reply"
    }

    companion object {
        fun fromJson(value: Any?): Any? = when (value) {
            // JSONObject.NULL becomes null, and objects and arrays become maps and lists,
            // converted recursively: {"a":[1,null]} becomes mapOf("a" to listOf(1, null)). Other
            // values pass through unchanged.
            JSONObject.NULL -> null
            is JSONObject -> value.keys().asSequence().associateWith { fromJson(value.get(it)) }
            is JSONArray -> List(value.length()) { fromJson(value.get(it)) }
            else -> value
        }

        @JvmStatic
        fun main(args: Array<String>) {
            // Failure traces are printed, and the process exits 0 only if every test passed.
            val result = JUnitCore.runClasses(Launcher::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
