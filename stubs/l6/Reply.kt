// Stand-in for the R8-renamed name of Flutter's BasicMessageChannel.Reply (the engine, which no registry serves): the io.flutter stand-in.
package l6

typealias b_2<T> = io.flutter.plugin.common.BasicMessageChannel.Reply<T>
