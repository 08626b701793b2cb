/*
 * LoadTask pairs a callback with the executor for a load. MetadataLoader takes lambdas, and
 * FontMetadataLoader gives subclasses a lock object and an executor that starts null.
 */
package emojiloader

import android.support.v4.media.session.f_2
import java.util.concurrent.ThreadPoolExecutor

/** A font metadata load: the callback to tell and the executor it runs on. */
class LoadTask(val callback: f_2, val executor: ThreadPoolExecutor)

fun interface MetadataLoader {
  fun load(task: LoadTask)
}

/** A loader that reads font metadata on the executor set before loading. */
abstract class FontMetadataLoader : MetadataLoader {
  val lock = Any()
  var executor: java.util.concurrent.Executor? = null
}
