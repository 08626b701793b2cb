// Stand-in for the R8-renamed names of Flutter's BinaryMessenger and message handler (the engine, which no registry serves): the io.flutter stand-in.
package m6

typealias f_2 = io.flutter.plugin.common.BinaryMessenger

typealias b_2<T> = io.flutter.plugin.common.BasicMessageChannel.MessageHandler<T>
