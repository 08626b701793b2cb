package firebase.performance.plugin

import q2.x

object FirebasePerformanceHostApis {
  /**
   * The codec is created once, on first use, and all six channels share it.
   */
  @Suppress("UNCHECKED_CAST")
  val codec: m6.m_2<Any?> by lazy {
    FirebasePerformancePigeonCodec.INSTANCE
  }

  /**
   * Sets up an instance of `FirebasePerformanceHostApi` to handle messages from the
   * `binaryMessenger`.
   */
  @Suppress("UNCHECKED_CAST")
  fun setUp(binaryMessenger: m6.f_2, api: FirebasePerformanceHostApi?) {
    // The suffix is always empty, so each channel name ends at the method name.
    val separatedMessageChannelSuffix = if ("".isNotEmpty()) ".${""}" else ""
    run {
      val channel = q2.h(
        20,
        binaryMessenger,
        "dev.flutter.pigeon.firebase_performance_platform_interface.FirebasePerformanceHostApi.setPerformanceCollectionEnabled$separatedMessageChannelSuffix",
        codec,
        null
      )
      // A null api clears the handler. onDetachedFromEngine uses this to unregister every channel.
      if (api != null) {
        // The second argument selects the handler branch. For example, 0 maps to
        // setPerformanceCollectionEnabled and 3 to stopTrace.
        channel.x(PerformanceMessageHandler(api, 0))
      } else {
        channel.x(null)
      }
    }
    run {
      val channel = q2.h(
        20,
        binaryMessenger,
        "dev.flutter.pigeon.firebase_performance_platform_interface.FirebasePerformanceHostApi.isPerformanceCollectionEnabled$separatedMessageChannelSuffix",
        codec,
        null
      )
      if (api != null) {
        channel.x(PerformanceMessageHandler(api, 1))
      } else {
        channel.x(null)
      }
    }
    run {
      val channel = q2.h(
        20,
        binaryMessenger,
        "dev.flutter.pigeon.firebase_performance_platform_interface.FirebasePerformanceHostApi.startTrace$separatedMessageChannelSuffix",
        codec,
        null
      )
      if (api != null) {
        channel.x(PerformanceMessageHandler(api, 2))
      } else {
        channel.x(null)
      }
    }
    run {
      val channel = q2.h(
        20,
        binaryMessenger,
        "dev.flutter.pigeon.firebase_performance_platform_interface.FirebasePerformanceHostApi.stopTrace$separatedMessageChannelSuffix",
        codec,
        null
      )
      if (api != null) {
        channel.x(PerformanceMessageHandler(api, 3))
      } else {
        channel.x(null)
      }
    }
    run {
      val channel = q2.h(
        20,
        binaryMessenger,
        "dev.flutter.pigeon.firebase_performance_platform_interface.FirebasePerformanceHostApi.startHttpMetric$separatedMessageChannelSuffix",
        codec,
        null
      )
      if (api != null) {
        channel.x(PerformanceMessageHandler(api, 4))
      } else {
        channel.x(null)
      }
    }
    run {
      val channel = q2.h(
        20,
        binaryMessenger,
        "dev.flutter.pigeon.firebase_performance_platform_interface.FirebasePerformanceHostApi.stopHttpMetric$separatedMessageChannelSuffix",
        codec,
        null
      )
      if (api != null) {
        // Kind 5 has no explicit branch and is handled by the handler's else case.
        channel.x(PerformanceMessageHandler(api, 5))
      } else {
        channel.x(null)
      }
    }
  }
}
