package firebase.performance.plugin

/**
 * The host side of the Pigeon API: FirebasePerformanceHostApis.setUp answers its six channels for
 * an implementation, which PerformanceMessageHandler drives as a FirebasePerformancePlugin.
 */
interface FirebasePerformanceHostApi
