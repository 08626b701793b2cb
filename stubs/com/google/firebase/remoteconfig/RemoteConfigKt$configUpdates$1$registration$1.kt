// Stand-in for Remote Config KTX's configUpdates listener (Google Maven only): hands each update on.
package com.google.firebase.remoteconfig

class `RemoteConfigKt$configUpdates$1$registration$1` {
    companion object {
        @JvmStatic
        fun a(handler: configupdates.ConfigUpdateHandler, update: ConfigUpdate) = handler.onUpdate(update)
    }
}
