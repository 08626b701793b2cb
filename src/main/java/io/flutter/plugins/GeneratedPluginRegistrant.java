/*
 * Adds two plugins to the engine's registry in order: the webview plugin, then the Firebase
 * Performance plugin.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with the engine that the launcher activity makes.
 */
public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {
    flutterEngine.getPlugins().add(new app.webview3.AlraraFlutterWebviewPlugin());
    flutterEngine.getPlugins().add(new firebase.performance.plugin.FirebasePerformancePlugin());
  }
}
