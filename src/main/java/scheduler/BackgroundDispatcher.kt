package scheduler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object BackgroundDispatcher {
    @JvmStatic
    val instance: CoroutineDispatcher = Dispatchers.Default
}
