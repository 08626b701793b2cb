package coroutine;

/** A dispatcher that runs on a Handler's thread. */
public interface HandlerDispatcher {
}
