// Stand-in for the R8-renamed names of Flutter's FlutterPlugin and its binding (the engine, which no registry serves): the io.flutter stand-in.
package i6

typealias c_2 = io.flutter.embedding.engine.plugins.FlutterPlugin

typealias b_2 = io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
