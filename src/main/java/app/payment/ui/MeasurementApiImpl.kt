/*
 * Wraps the client; registering a source suspends, and the input event may be null.
 */
package app.payment.ui

import android.net.Uri
import android.view.InputEvent

/** The ad-measurement API (privacy sandbox) and the client it registers attribution sources with. */
class MeasurementApiImpl(val client: MeasurementClient)

interface MeasurementClient {
    suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)
}
