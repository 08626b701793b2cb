/*
 * Checks that MainActivity, started under Robolectric, owns a Flutter engine whose messenger
 * answers a call on a channel nobody registered with notImplemented. The assertion right after
 * invokeMethod expects that answer to have arrived synchronously, with no looper idling.
 */
package com.miremex

import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsWithAnEngineThatAnswersUnhandledChannelsWithNull() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val engine = activity.flutterEngine
        assertNotNull(engine)
        var answer = "none"
        MethodChannel(engine!!.dartExecutor, "nobody").invokeMethod("ping", null, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = "success" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error" }
            // notImplemented is recorded as "null", the same word Launcher prints for it.
            override fun notImplemented() { answer = "null" }
        })
        assertEquals("null", answer)
    }
}
