/*
 * Talks to a bound service over Messenger. Once connected, it sends one message with the handle's
 * method and request, and a reply Messenger on the main looper. The reply's "response" string goes
 * to callback, and then the service is unbound. A disconnect reports a failure JSON instead.
 */
package connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import binding.ServiceHandle
import event.sync.AppContextHolder
import org.json.JSONObject

/**
 * The connection to the merchant app's service: once bound, it sends the handle's request and
 * delivers the service's reply (or a failure JSON) to [callback], once.
 */
class BindCallback(
    private val objectFactory: AppContextHolder,
    private val handle: ServiceHandle,
    private val callback: (String) -> Unit
) : ServiceConnection {
    /**
     * A reply and a disconnect can both arrive; only the first reaches callback.
     */
    private var delivered = false

    fun deliverResult(result: String) {
        if (!delivered) {
            delivered = true
            callback(result)
        }
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // A reply without "response" is reported as {"result":false}.
        val reply = Messenger(Handler(Looper.getMainLooper()) { message ->
            deliverResult(message.data.getString("response") ?: JSONObject().put("result", false).toString())
            // Unbinding reads AppContextHolder.context, so appContext must already be set.
            AppContextHolder.context.unbindService(this)
            true
        })
        Messenger(service).send(Message.obtain().apply {
            data = Bundle().apply {
                putString("method", handle.method)
                putString("request", handle.request)
            }
            replyTo = reply
        })
    }

    override fun onServiceDisconnected(name: ComponentName) {
        deliverResult(JSONObject().put("result", false).put("failureReason", "SERVICE_DISCONNECTED").toString())
    }
}
