// Temporary stand-in for the B2B screen (issue 6 brings the real src/main/java one into the build; delete this then): the members CoroutineWorker reads.
package com.valdano.intent.sdk.ui.b2bPg

import androidx.appcompat.app.AppCompatActivity
import viewmodel.B2bPgBaseViewModel

open class B2bPgActivity : AppCompatActivity() {
    lateinit var b2BPgBaseViewModel: B2bPgBaseViewModel
}
