package com.miremex

import io.flutter.embedding.android.FlutterFragmentActivity

/**
 * All behaviour is inherited from FlutterFragmentActivity. This subclass adds nothing.
 */
class MainActivity : FlutterFragmentActivity()
