package performance

/** The Firebase Performance plugin under the name PigeonDispatchRunnable uses. */
typealias PerformancePlugin = firebase.performance.plugin.FirebasePerformancePlugin
