/*
 * Binds or unbinds six Flutter message channels for the performance host API on one
 * BinaryMessenger. Each channel name is the shared platform-interface prefix plus a method name
 * and the suffix, and all six use the same lazily created codec. With a non-null api, each channel
 * gets a PerformanceMessageHandler whose integer kind selects the operation. With null, every
 * handler is cleared, and the plugin relies on this when it detaches.
 */
package firebase.performance.plugin

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

object FirebasePerformanceHostApis {
  /**
   * Created on first access and reused by every channel. The Dart side must encode with a matching
   * codec for messages to decode.
   */
  @Suppress("UNCHECKED_CAST")
  val codec: MessageCodec<Any?> by lazy {
    FirebasePerformancePigeonCodec.INSTANCE
  }

  /**
   * Sets up an instance of `FirebasePerformanceHostApi` to handle messages from the
   * `binaryMessenger`.
   */
  @Suppress("UNCHECKED_CAST")
  fun setUp(binaryMessenger: BinaryMessenger, api: FirebasePerformanceHostApi?) {
    // Appended to all six channel names. The Dart side must send on exactly the resulting names,
    // or messages never reach these handlers.
    val separatedMessageChannelSuffix = ""
    run {
      val channel = BasicMessageChannel<Any?>(
        binaryMessenger,
        "dev.flutter.pigeon.firebase_performance_platform_interface.FirebasePerformanceHostApi.setPerformanceCollectionEnabled$separatedMessageChannelSuffix",
        codec
      )
      if (api != null) {
        // Kind 0 means setPerformanceCollectionEnabled. Each kind number here must stay in step
        // with the matching when branch in PerformanceMessageHandler.
        channel.setMessageHandler(PerformanceMessageHandler(api, 0))
      } else {
        // Clearing the handler stops this channel from dispatching to an api that is no longer
        // attached.
        channel.setMessageHandler(null)
      }
    }
    run {
      val channel = BasicMessageChannel<Any?>(
        binaryMessenger,
        "dev.flutter.pigeon.firebase_performance_platform_interface.FirebasePerformanceHostApi.isPerformanceCollectionEnabled$separatedMessageChannelSuffix",
        codec
      )
      if (api != null) {
        // Kind 1 means isPerformanceCollectionEnabled.
        channel.setMessageHandler(PerformanceMessageHandler(api, 1))
      } else {
        channel.setMessageHandler(null)
      }
    }
    run {
      val channel = BasicMessageChannel<Any?>(
        binaryMessenger,
        "dev.flutter.pigeon.firebase_performance_platform_interface.FirebasePerformanceHostApi.startTrace$separatedMessageChannelSuffix",
        codec
      )
      if (api != null) {
        // Kind 2 means startTrace.
        channel.setMessageHandler(PerformanceMessageHandler(api, 2))
      } else {
        channel.setMessageHandler(null)
      }
    }
    run {
      val channel = BasicMessageChannel<Any?>(
        binaryMessenger,
        "dev.flutter.pigeon.firebase_performance_platform_interface.FirebasePerformanceHostApi.stopTrace$separatedMessageChannelSuffix",
        codec
      )
      if (api != null) {
        // Kind 3 means stopTrace.
        channel.setMessageHandler(PerformanceMessageHandler(api, 3))
      } else {
        channel.setMessageHandler(null)
      }
    }
    run {
      val channel = BasicMessageChannel<Any?>(
        binaryMessenger,
        "dev.flutter.pigeon.firebase_performance_platform_interface.FirebasePerformanceHostApi.startHttpMetric$separatedMessageChannelSuffix",
        codec
      )
      if (api != null) {
        // Kind 4 means startHttpMetric.
        channel.setMessageHandler(PerformanceMessageHandler(api, 4))
      } else {
        channel.setMessageHandler(null)
      }
    }
    run {
      val channel = BasicMessageChannel<Any?>(
        binaryMessenger,
        "dev.flutter.pigeon.firebase_performance_platform_interface.FirebasePerformanceHostApi.stopHttpMetric$separatedMessageChannelSuffix",
        codec
      )
      if (api != null) {
        // Kind 5 lands in the handler's else branch, so any kind above 4 would also be treated as
        // stopHttpMetric.
        channel.setMessageHandler(PerformanceMessageHandler(api, 5))
      } else {
        channel.setMessageHandler(null)
      }
    }
  }
}
