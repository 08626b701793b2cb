package coroutines

import kotlinx.coroutines.Dispatchers

object DispatcherHolder {
    @JvmStatic
    val defaultDispatcher = Dispatchers.Default
}
