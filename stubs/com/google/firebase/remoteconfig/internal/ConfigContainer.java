// Stand-in for Remote Config's ConfigContainer (Google Maven only): the fetched values.
package com.google.firebase.remoteconfig.internal;

import java.util.Map;

public class ConfigContainer {
    private final Map<String, String> configs;

    public ConfigContainer(Map<String, String> configs) {
        this.configs = configs;
    }

    /**
     * Gives a Map here; the SDK's getConfigs returns a JSONObject.
     */
    public Map<String, String> getConfigs() {
        return configs;
    }
}
