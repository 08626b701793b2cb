/*
 * Keeps remote-config values in their own SharedPreferences file, named sdk_remote_config.
 */
package model

import prefs.PreferenceStore

/** The SDK's remote-config values, kept apart from the event queue's preferences. */
class RemoteConfig {
    val preferenceStore = PreferenceStore("sdk_remote_config")
}
