package app.payment

import android.app.Activity
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Rect
import android.os.Build
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.LongSparseArray
import android.view.Choreographer
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.work.p_2
import androidx.work.r_2
import androidx.work.s_2
import app.callbacks.w_2
import app.callbacks.x_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.common.util.concurrent.AsyncCallable
import com.google.common.util.concurrent.F_2
import com.google.common.util.concurrent.G_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.P_2
import com.razorpay.CheckoutActivity
import com.razorpay.D_2
import com.razorpay.E_2
import com.razorpay.J_2
import com.razorpay.N
import com.razorpay.V_2
import com.razorpay.X_2
import com.razorpay.g
import com.razorpay.r0_2
import e2.h
import g1.n_2
import g1.u_2
import g1.v_2
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.view.FlutterCallbackInformation
import java.io.FileOutputStream
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.PriorityQueue
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import l4.f_2
import m6.o_2
import org.json.JSONException
import org.json.JSONObject

/**
 * Handler whose behaviour is chosen by [type]; [primary] and [secondary] hold
 * the values that the selected behaviour works on.
 */
class MultiTypeHandler :
    x_2,
    AsyncCallable<Any?>,
    D_2,
    g,
    h,
    n_2,
    Flow<Any?>,
    s_2,
    f_2,
    o_2 {

    /**
     * Fixed at construction: collect, c and toString branch on it, while the other overrides
     * always assume primary and secondary hold the types their casts expect.
     */
    @JvmField
    val type: Int

    /**
     * Untyped slot whose content depends on the constructor used; each method casts it to the type
     * it expects, so a mismatch surfaces as a ClassCastException at that call.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Both slots are taken as given, so the caller must pass values matching the casts made by the
     * methods used with this type.
     */
    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The Boolean only distinguishes this overload from constructor(type); both slots stay null.
     */
    constructor(type: Int, marker: Boolean) {
        this.type = type
    }

    /**
     * Only secondary is set; primary stays null until a method assigns it, as a does lazily.
     */
    constructor(secondary: Any?, type: Int) {
        this.type = type
        this.secondary = secondary
    }

    /**
     * The Boolean only picks this overload over the (type, primary, secondary) one.
     * loadOtpElfScript builds a type-10 handler this way, with the target handler in secondary and
     * the version in primary, which is the layout the else branch of c reads.
     */
    constructor(secondary: Any?, primary: Any?, type: Int, marker: Boolean) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Type 3 keeps the holder in primary, whose b field e later reads as the message channel, and
     * a fresh androidx.work.n_2 in secondary, whose b e uses to turn the key's code point into the
     * reported character.
     */
    constructor(channelHolder: Z1.j_2) {
        type = 3
        secondary = androidx.work.n_2()
        primary = channelHolder
    }

    /**
     * Type 29 matches onMethodCall: secondary supplies the keyboard manager through its b field,
     * and primary starts as an empty map, which is what success receives while no manager is
     * present.
     */
    constructor(size: d6.g) {
        type = 29
        secondary = size
        primary = HashMap<Any?, Any?>()
    }

    constructor(type: Int) {
        this.type = type
        when (type) {
            // Type 4 pairs an id-keyed event store with a min-heap of the same ids, as
            // pollMotionEvent expects.
            4 -> {
                primary = LongSparseArray<MotionEvent>()
                secondary = PriorityQueue<Long>()
            }
            5 -> {
                primary = Rect()
                secondary = Rect()
            }
            // Both values belong to the constructing thread; Choreographer.getInstance throws
            // IllegalStateException on a thread without a Looper.
            16 -> {
                primary = Choreographer.getInstance()
                secondary = Looper.myLooper()
            }
            26 -> {
                primary = MutableLiveData<Any?>()
                secondary = u2.j_2()
                // Called only after both slots are assigned, because setState casts both of them.
                setState(s_2.s0)
            }
            else -> {
                // Any other type, such as 2 used by the e2.b_2 constructor, gets a lock in primary
                // and an insertion-ordered map in secondary.
                primary = ReentrantLock()
                secondary = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    constructor(view: View, inputMethodManager: InputMethodManager, channelHolder: Z1.j_2) {
        type = 25
        // e_2.r(view) runs only on API 33 and higher, before the view is stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            com.google.android.gms.internal.ads.e_2.r(view)
        }
        secondary = view
        primary = inputMethodManager
        // The holder's b field is set to this handler, so the holder refers back to it.
        channelHolder.let { it.b = this }
    }

    /**
     * Types 23 from either constructor share one layout: the support fragment goes in primary, the
     * platform fragment in secondary, and getHostActivity checks them in that order.
     */
    constructor(fragment: Fragment) {
        type = 23
        primary = fragment
    }

    constructor(fragment: android.app.Fragment) {
        type = 23
        secondary = fragment
    }

    /**
     * The tracker sits in primary, and secondary is a fresh type-2 handler whose slots are a
     * ReentrantLock and a LinkedHashMap.
     */
    constructor(tracker: e2.b_2) {
        type = 13
        val lockHolder = MultiTypeHandler(2)
        primary = tracker
        secondary = lockHolder
    }

    constructor(editText: EditText) {
        type = 22
        primary = editText
        // The watcher is kept in secondary after being attached as a text listener on the same
        // field.
        val watcher = i1.i_2(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked creation: the outer test avoids locking once the factory exists, and the
        // inner test under the lock stops two threads from each creating one.
        if (i1.a_2.b == null) {
            synchronized(i1.a_2.a) {
                if (i1.a_2.b == null) {
                    val factory = i1.a_2()
                    // A failed class lookup is swallowed; c is then left unassigned but the
                    // factory is still stored.
                    try {
                        i1.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            i1.a_2::class.java.classLoader,
                        )
                    } catch (e: Throwable) {
                    }
                    // Assigned last, so b becomes non-null only after the lookup of c has been
                    // tried.
                    i1.a_2.b = factory
                }
            }
        }
        // Every EditText passed to this constructor receives the same factory instance.
        editText.setEditableFactory(i1.a_2.b)
    }

    /**
     * Type 14 stores only the bundle path and the callback information; toString formats both.
     */
    constructor(manager: AssetManager, bundlePath: String, callbackInformation: FlutterCallbackInformation?) {
        type = 14
        primary = bundlePath
        secondary = callbackInformation
    }

    /**
     * require throws IllegalArgumentException when start.a exceeds end.a; equal values are
     * accepted.
     */
    constructor(start: b4.i_2, end: b4.i_2) {
        type = 1
        require(start.a <= end.a)
        primary = start
        secondary = end
    }

    /**
     * Reports the cancel event with primary passed through E_2.o, then takes one of two paths on
     * the checkout's q flag. Either way e() runs and q is cleared afterwards, so a repeated call
     * takes the else path.
     */
    override fun f() {
        E_2.Q(
            com.razorpay.a_2.ALERT_PAYMENT_CANCELLED,
            E_2.o(primary as HashMap<*, *>?)
        )
        val checkout = secondary as V_2
        val isShowing = checkout.q
        val activity = checkout.b
        // When q is set, the activity gets g(1), then f with "about:blank" for 2 and with a
        // javascript call to window.onpaymentcancel() for 1.
        if (isShowing) {
            activity.g(1)
            activity.f(2, "about:blank")
            activity.f(1, "javascript: window." + "onpaymentcancel" + "()")
        } else {
            V_2.a(checkout, null)
            checkout.q()
        }
        checkout.e()
        checkout.q = false
    }

    /**
     * Only reports the continue event, converting primary through E_2.o just as f does.
     */
    override fun d() {
        E_2.Q(
            com.razorpay.a_2.ALERT_PAYMENT_CONTINUE,
            E_2.o(primary as HashMap<*, *>?)
        )
    }

    override fun call(): ListenableFuture<Any?> {
        val state = primary as G_2
        // compareAndSet from NOT_RUN to STARTED lets only the first caller run the task; any later
        // or concurrent caller gets P_2.a when it is non-null, otherwise a new P_2.
        if (!state.compareAndSet(F_2.NOT_RUN, F_2.STARTED)) {
            @Suppress("UNCHECKED_CAST")
            val cancelled = P_2.a as ListenableFuture<Any?>?
            if (cancelled != null) {
                return cancelled
            }
            @Suppress("UNCHECKED_CAST")
            return P_2() as ListenableFuture<Any?>
        }
        @Suppress("UNCHECKED_CAST")
        val task = secondary as AsyncCallable<Any?>
        // The task's own future is returned unchanged, so its completion and cancellation reach
        // the caller directly.
        return task.call()
    }

    /**
     * Returns true in every case. When bit value 4 of info.c is set, nothing is added: c = 6 gives
     * 6 and 4 = 4 and is skipped, while c = 3 gives 0 and gets a span. The wrapper is built on the
     * first call only, reusing a Spannable input and copying any other text into a
     * SpannableString.
     */
    override fun a(sequence: CharSequence, start: Int, end: Int, info: u_2): Boolean {
        if ((info.c and 4) > 0) return true
        if (primary == null) {
            primary = g1.x_2(if (sequence is Spannable) (sequence) else SpannableString(sequence))
        }
        val span = v_2(info)
        (primary as g1.x_2).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    override fun e(event: KeyEvent, callback: A0.g) {
        // Only down and up events are forwarded; any other action, such as ACTION_MULTIPLE,
        // answers the callback with false at once.
        if (event.action == KeyEvent.ACTION_DOWN || event.action == KeyEvent.ACTION_UP) {
            val character = (secondary as androidx.work.n_2).b(event.unicodeChar)
            // 0 for ACTION_DOWN and 1 for ACTION_UP, which selects "keydown" or "keyup" below.
            val keyUp = if (event.action == KeyEvent.ACTION_DOWN) 0 else 1
            (primary as Z1.j_2).let {
                val replyHandler = c6.s_2(callback, 0)
                val channel = it.b as BasicMessageChannel<Any?>
                val map = HashMap<String, Any>()
                map["type"] = if (keyUp != 0) "keyup" else "keydown"
                map["keymap"] = "android"
                map["flags"] = event.flags
                // getUnicodeChar(0) ignores modifier keys, while unicodeChar applies the event's
                // meta state; with shift held on the A key, these give 'a' and 'A'.
                map["plainCodePoint"] = event.getUnicodeChar(0)
                map["codePoint"] = event.unicodeChar
                map["keyCode"] = event.keyCode
                map["scanCode"] = event.scanCode
                map["metaState"] = event.metaState
                map["character"] = character.toString()
                map["source"] = event.source
                map["deviceId"] = event.deviceId
                map["repeatCount"] = event.repeatCount
                channel.send(
                    map,
                    c6.s_2(replyHandler, 9)
                )
            }
        } else {
            callback.e(false)
        }
    }

    /**
     * Prefers the support fragment. The result is null when neither fragment is set, or when the
     * chosen fragment is not attached to an activity.
     */
    fun getHostActivity(): Activity? {
        val fragment = primary as Fragment?
        if (fragment != null) return fragment.activity
        val platformFragment = secondary as android.app.Fragment?
        return platformFragment?.activity
    }

    /**
     * C0 selects the mode. MATCH_PARENT fills the parent's inner height unless there is no View
     * parent or the parent wraps its content. 0 or WRAP_CONTENT falls back to the measured height,
     * and any other value is used as a fixed height.
     */
    override fun getHeight(): Int {
        val measured: View = (primary as d6.g).b as ExtendedFloatingActionButton
        val button = secondary as ExtendedFloatingActionButton
        val extendedHeight = button.C0
        if (extendedHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (button.parent !is View) {
                return measured.measuredHeight
            }
            val parent = button.parent as View
            val layoutParams = parent.layoutParams
            if (layoutParams != null && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return measured.measuredHeight
            }
            val paddingTop = parent.paddingTop
            val verticalPadding = parent.paddingBottom + paddingTop
            val buttonParams = button.layoutParams
            val verticalMargins = if (buttonParams is ViewGroup.MarginLayoutParams) {
                buttonParams.topMargin + buttonParams.bottomMargin
            } else {
                0
            }
            // Example: parent height 500, padding 10 + 10 and margins 8 + 8 give 500 - 16 - 20 =
            // 464.
            return parent.height - verticalMargins - verticalPadding
        }
        if (extendedHeight != 0 && extendedHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return extendedHeight
        }
        return measured.measuredHeight
    }

    /**
     * Width is always MATCH_PARENT. For the height, a C0 of 0 becomes WRAP_CONTENT and every other
     * value, including MATCH_PARENT, passes through unchanged.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val extendedHeight = (secondary as ExtendedFloatingActionButton).C0
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (extendedHeight == 0) ViewGroup.LayoutParams.WRAP_CONTENT else extendedHeight
        )
    }

    override fun b(): Int {
        return (secondary as ExtendedFloatingActionButton).S
    }

    override fun p(): Int {
        return (secondary as ExtendedFloatingActionButton).R
    }

    /**
     * Returns the spannable built by a, or null if a never reached the point of creating it.
     */
    override fun getResult(): Any? {
        return primary as g1.x_2?
    }

    /** Returns the stored event for the id and drops entries for older ids. */
    @Suppress("UNCHECKED_CAST")
    fun pollMotionEvent(eventId: c6.D_2): MotionEvent? {
        // Example: with queued ids 3, 5 and 7 and a request for id 5, the event for 3 is dropped,
        // 5 is polled, its event is returned, and only 7 remains queued.
        val id = eventId.a
        val events = primary as LongSparseArray<MotionEvent>
        val pendingIds = secondary as PriorityQueue<Long>
        while (!pendingIds.isEmpty() && pendingIds.peek() < id) {
            events.remove(pendingIds.poll())
        }
        if (!pendingIds.isEmpty() && pendingIds.peek() == id) {
            pendingIds.poll()
        }
        // Null when the id was never stored or was already dropped by an earlier poll for a larger
        // id.
        val event = events[id]
        events.remove(id)
        return event
    }

    fun setCardBounds(left: Int, top: Int, right: Int, bottom: Int) {
        val card = secondary as CardView
        // The raw bounds go into d; the bounds passed to CardView.b add each side's padding from
        // c, so left 0 with left padding 4 becomes 4 and right 100 with right padding 4 becomes
        // 104.
        card.d.set(left, top, right, bottom)
        val padding = card.c
        CardView.b(card, left + padding.left, top + padding.top, right + padding.right, bottom + padding.bottom)
    }

    /** Publishes the state and completes the future on success or failure. */
    fun setState(state: E.b_2) {
        // postValue hands the value to the main thread asynchronously, and if several are posted
        // before dispatch, observers see only the latest.
        val future = secondary as u2.j_2
        (primary as MutableLiveData<Any?>).postValue(state)
        if (state is r_2) {
            // An r_2 state completes the future through h and stops here; a p_2 state passes its a
            // to i; any other state is only posted.
            future.h(state)
            return
        }
        if (state is p_2) {
            future.i(state.a)
        }
    }

    /**
     * Same rules as the MATCH_PARENT branch of getHeight, applied horizontally: no View parent or
     * a wrapping parent falls back to size.width. Example: parent width 320 with padding 16 + 16
     * and no margins gives 288.
     */
    override fun getWidth(): Int {
        val size = primary as d6.g
        val button: View = secondary as ExtendedFloatingActionButton
        if (button.parent !is View) {
            return size.width
        }
        val parent = button.parent as View
        val layoutParams = parent.layoutParams
        if (layoutParams != null && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return size.width
        }
        val paddingLeft = parent.paddingLeft
        val horizontalPadding = parent.paddingRight + paddingLeft
        val buttonParams = button.layoutParams
        val horizontalMargins = if (buttonParams is ViewGroup.MarginLayoutParams) {
            buttonParams.leftMargin + buttonParams.rightMargin
        } else {
            0
        }
        return parent.width - horizontalMargins - horizontalPadding
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            18 -> {
                // Type 18 runs the primary block against a wrapping collector, then collects the
                // secondary flow straight into the caller's collector; the finally releases the
                // wrapper even when the block throws.
                val safeCollector = i7.g(collector, coroutineContext)
                try {
                    (primary as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                (secondary as Flow<Any?>).collect(collector)
            }
            19 -> {
                // h7.C_2.b collects primary into the collector and yields a Throwable or null;
                // only a non-null cause is handed to the secondary handler.
                val cause = h7.C_2.b(primary as Flow<Any?>, collector) as Throwable?
                if (cause != null) {
                    (secondary as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(collector, cause)
                }
            }
            // Each collection builds a fresh BooleanRef, so no flag carries over between separate
            // collect calls on the same handler.
            20 -> (primary as MultiTypeHandler).collect(
                D6.p_2(
                    Ref.BooleanRef(),
                    collector, secondary as suspend (Any?) -> Boolean)
            )
            else -> {
                val upstream = primary as MultiTypeHandler
                // The secondary predicate and the caller's collector are combined in N1.c_2, and
                // upstream is collected through that wrapper.
                val stoppingCollector = N1.c_2(secondary as suspend (Any?) -> Boolean, collector)
                try {
                    upstream.collect(stoppingCollector)
                } catch (e: i7.a_2) {
                    // Only the abort raised by this collector ends the flow quietly.
                    if (e.a !== stoppingCollector) {
                        throw e
                    }
                    // After a matching abort, ensureActive rethrows if the coroutine was cancelled
                    // meanwhile, so a quiet end cannot hide a cancellation.
                    coroutineContext.ensureActive()
                }
            }
        }
    }

    override fun c(response: r0_2?) {
        when (type) {
            8 -> {
                val callback = primary as com.razorpay.u_2
                val checkout = secondary as V_2
                // Compared case-insensitively with "true". On a match, h is refreshed from E_2.j,
                // v is set and callback.f runs; otherwise code 3 and the message go to the
                // activity's d.
                if (response!!.b.equals("true", ignoreCase = true)) {
                    checkout.h = E_2.j(checkout.e, null)
                    checkout.v = true
                    callback.f()
                } else {
                    (callback.a as CheckoutActivity).d(
                        3,
                        "Dynamic URL Config is disabled. Please contact the administrator if you believe this is wrong."
                    )
                }
            }

            // Type 9 forwards to the secondary handler only when the status is below 400, the body
            // is present, and features.data.optimizer_hosted exists. Missing keys or a null
            // response forward nothing, while a body that fails to parse forwards "false".
            9 -> {
                val handler = secondary as MultiTypeHandler
                val result = primary as r0_2
                if (response != null) {
                    try {
                        if (response.a < 400 && response.b != null) {
                            val obj = JSONObject(response.b)
                            if (obj.has("features")) {
                                val jsonObject = obj.getJSONObject("features")
                                if (jsonObject.has("data")) {
                                    val jsonObject = jsonObject.getJSONObject("data")
                                    if (jsonObject.has("optimizer_hosted")) {
                                        val isOptimizerHosted =
                                            java.lang.String.valueOf(jsonObject.getBoolean("optimizer_hosted"))
                                        result.b = isOptimizerHosted
                                        handler.c(result)
                                    }
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        E_2.D(E_2::class.java.name, "S0", e.message)
                        result.b = "false"
                        handler.c(result)
                    }
                }
            }

            else -> {
                // Reached for type 10 from loadOtpElfScript: the target handler's primary holds
                // the Activity, and this handler's primary holds the version. The dots in the
                // version become dashes before the name is built, so "1.2.3" is passed as "1-2-3".
                val handler = secondary as MultiTypeHandler
                val activity = handler.primary as Activity
                val version = primary as String
                if (response!!.b != null) {
                    val n = J_2.g().n
                    val storage = com.razorpay.f_2.c
                    val fileName: String =
                        com.google.android.gms.internal.ads.a_2.h(version.replace(".", "-"), "-", n)
                    val content = response.b!!
                    try {
                        val openFileOutput: FileOutputStream =
                            activity.openFileOutput(fileName, Context.MODE_PRIVATE)
                        // use closes the stream even if write throws, and toByteArray encodes the
                        // script as UTF-8.
                        openFileOutput.use { it.write(content.toByteArray()) }
                    } catch (e: Exception) {
                        E_2.D(e.message, "S1", "Error in saving file: $fileName")
                        E_2.O(com.razorpay.a_2.OTPELF_LOCAL_SAVE_FAILED)
                        // On a write failure, neither the handler's stored script nor the saved
                        // version is updated.
                        return
                    }
                    // The handler's secondary receives the script only after the file was written,
                    // and the version is recorded under "otpelf_version" last.
                    handler.secondary = response.b
                    E_2.I(activity, "otpelf_version", version)
                }
            }
        }
    }

    override fun onMethodCall(call: m6.n_2, result: m6.p_2) {
        // With no keyboard manager, the current primary map is returned. That is the empty map
        // from construction, or the last snapshot taken. Any method other than "getKeyboardState"
        // gets a(). Otherwise the first entry's b is wrapped and cached in primary.
        val keyboardManager = (secondary as d6.g).b as b6.b_2?
        if (keyboardManager == null) {
            (result as D5.c_2).success(primary as Map<*, *>?)
        } else if (call.a != "getKeyboardState") {
            (result as D5.c_2).a()
        } else {
            try {
                @Suppress("UNCHECKED_CAST")
                primary = Collections.unmodifiableMap(
                    ((keyboardManager.a as Array<x_2>)[0] as w_2).b
                )
            } catch (e: IllegalStateException) {
                (result as D5.c_2).b(
                    null,
                    "error",
                    e.message
                )
                // The early return keeps the previous snapshot in primary after an error reply.
                return
            }
            (result as D5.c_2).success(primary as Map<*, *>?)
        }
    }

    override fun toString(): String {
        when (type) {
            // Type 6 delegates to the wrapped callable.
            6 -> return (secondary as AsyncCallable<*>).toString()
            12 -> {
                val variable = primary as d0.f_2?
                var s = "[ "
                if (variable != null) {
                    // 0..8 is inclusive, so nine entries of h are printed, each followed by a
                    // space, before "] " and the object itself. A null primary prints "[ ] null".
                    for (index in 0..8) {
                        s = StringBuilder(s).append((primary as d0.f_2).h[index]).append(" ").toString()
                    }
                }
                return StringBuilder(s).append("] ")
                    .append(primary as d0.f_2?).toString()
            }
            14 -> {
                // Produces text of the form "DartCallback( bundle path: P, library path: L,
                // function: F )".
                return ("DartCallback( bundle path: "
                        + (primary as String
                        + ", library path: "
                        + (secondary as FlutterCallbackInformation).callbackLibraryPath
                        + ", function: "
                        + (secondary as FlutterCallbackInformation).callbackName) + " )")
            }
            else -> {
                return super.toString()
            }
        }
    }

    companion object {
        @JvmField
        var instance: MultiTypeHandler? = null

        @JvmStatic
        fun loadOtpElfScript(handler: MultiTypeHandler, version: String) {
            val baseUrl = N.b().f
            val scriptUrl: String
            // Only an empty base triggers the fallback, which joins config.l and config.n. A
            // non-empty base has the path appended directly, with no separator added.
            if (baseUrl.length == 0) {
                val config = J_2.g()
                scriptUrl = config.l + config.n
            } else {
                scriptUrl = baseUrl.plus("static/otpelf2/otpelf.js")
            }
            X_2.b(scriptUrl, MultiTypeHandler(handler, version, 10, false))
        }
    }
}
