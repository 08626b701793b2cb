// Stand-in for the Flutter engine (the app's host; no registry serves it): an in-process messenger
// that routes each channel's messages to the handler set for it, and the plugin registry that
// attaches plugins to the engine and to the activity.
package io.flutter.embedding.engine

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.PluginRegistry
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FlutterEngine(context: Context) {
    val dartExecutor: BinaryMessenger = object : BinaryMessenger {
        private val handlers = ConcurrentHashMap<String, BinaryMessenger.BinaryMessageHandler>()

        override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
            val handler = handlers[channel] ?: return callback?.reply(null) ?: Unit
            handler.onMessage(message) { reply -> callback?.reply(reply) }
        }

        override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
            if (handler == null) handlers.remove(channel) else handlers[channel] = handler
        }
    }

    val plugins = Plugins(FlutterPlugin.FlutterPluginBinding(context.applicationContext, dartExecutor))

    class Plugins(private val binding: FlutterPlugin.FlutterPluginBinding) {
        private val added = LinkedHashMap<Class<*>, FlutterPlugin>()
        private var activityBinding: ActivityBinding? = null

        fun add(plugin: FlutterPlugin) {
            if (added.containsKey(plugin.javaClass)) return
            added[plugin.javaClass] = plugin
            plugin.onAttachedToEngine(binding)
            activityBinding?.let { (plugin as? ActivityAware)?.onAttachedToActivity(it) }
        }

        fun has(pluginClass: Class<out FlutterPlugin>) = added.containsKey(pluginClass)

        fun get(pluginClass: Class<out FlutterPlugin>) = added[pluginClass]

        fun attachToActivity(activity: Activity) {
            val newBinding = ActivityBinding(activity).also { activityBinding = it }
            added.values.forEach { (it as? ActivityAware)?.onAttachedToActivity(newBinding) }
        }

        fun detachFromActivity() {
            added.values.forEach { (it as? ActivityAware)?.onDetachedFromActivity() }
            activityBinding = null
        }

        // Stops at the first listener that returns true, unlike Flutter's activity binding, which
        // calls every listener and reports whether any of them consumed the result.
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
            activityBinding?.listeners?.any { it.onActivityResult(requestCode, resultCode, data) } ?: false

        fun removeAll() {
            added.values.forEach { it.onDetachedFromEngine(binding) }
            added.clear()
        }
    }

    private class ActivityBinding(override val activity: Activity) : ActivityPluginBinding {
        val listeners = CopyOnWriteArrayList<PluginRegistry.ActivityResultListener>()

        override fun addActivityResultListener(listener: PluginRegistry.ActivityResultListener) {
            listeners.add(listener)
        }

        override fun removeActivityResultListener(listener: PluginRegistry.ActivityResultListener) {
            listeners.remove(listener)
        }
    }
}
