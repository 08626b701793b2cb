// Stand-in for Flutter's PluginRegistry callbacks (part of the Flutter engine, which no registry serves).
package io.flutter.plugin.common

import android.content.Intent

/**
 * Only the activity result listener is declared here; Flutter's PluginRegistry also declares
 * permission and new-intent listeners.
 */
interface PluginRegistry {
    fun interface ActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    }
}
