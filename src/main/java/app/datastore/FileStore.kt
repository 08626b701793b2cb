/*
 * The set is an unsynchronized LinkedHashSet that keeps insertion order.
 */
package app.datastore

/** The files data stores have open (one store per file), guarded by filesLock. */
object FileStore {
    @JvmField
    val filesLock = Any()

    @JvmField
    val activeFilePaths = LinkedHashSet<String>()
}
