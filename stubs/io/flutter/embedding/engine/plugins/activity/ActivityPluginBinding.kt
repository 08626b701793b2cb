// Stand-in for Flutter's ActivityPluginBinding (part of the Flutter engine, which no registry serves).
package io.flutter.embedding.engine.plugins.activity

import android.app.Activity
import io.flutter.plugin.common.PluginRegistry

/**
 * Only the activity and the result listeners are declared here; Flutter's binding also has
 * permission, new-intent and lifecycle hooks.
 */
interface ActivityPluginBinding {
    val activity: Activity

    fun addActivityResultListener(listener: PluginRegistry.ActivityResultListener)

    fun removeActivityResultListener(listener: PluginRegistry.ActivityResultListener)
}
