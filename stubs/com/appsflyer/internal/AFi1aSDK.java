// Stand-in for an obfuscated AppsFlyer task (the AppsFlyer SDK is not on this build's class path).
package com.appsflyer.internal;

public class AFi1aSDK {}
