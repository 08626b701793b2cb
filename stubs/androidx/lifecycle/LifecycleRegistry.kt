// Stand-in for AndroidX LifecycleRegistry (lifecycle-runtime is an AAR): an owner's lifecycle state, told to its observers.
package androidx.lifecycle

class LifecycleRegistry(private val owner: LifecycleOwner) : Lifecycle() {
    private val observers = LinkedHashMap<LifecycleObserver, LifecycleEventObserver>()
    private var state = State.INITIALIZED

    override val currentState: State
        get() = state

    override fun addObserver(observer: LifecycleObserver) {
        val target = Lifecycling.lifecycleEventObserver(observer)
        observers[observer] = target
        var reached = State.INITIALIZED
        while (reached < state && state != State.DESTROYED) {
            val event = Event.upFrom(reached)!!
            target.onStateChanged(owner, event)
            reached = event.targetState
        }
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    fun handleLifecycleEvent(event: Event) {
        // A repeated event is sent again here; AndroidX ignores a move to the current state.
        state = event.targetState
        observers.values.toList().forEach { it.onStateChanged(owner, event) }
    }
}
