package com.miremex

import android.os.Bundle
import io.flutter.embedding.android.FlutterFragmentActivity
import me.gold.modz.UiHelper

/**
 * Behaviour is inherited from FlutterFragmentActivity; this subclass adds one thing: when it opens,
 * it shows the online notice/update dialog (me.gold.modz).
 */
class MainActivity : FlutterFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiHelper.showUpdateDialog(this)
    }
}
