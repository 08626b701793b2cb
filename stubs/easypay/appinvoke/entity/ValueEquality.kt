// Stand-in for the R8-moved Pigeon equality helper (generated plugin code, which no registry serves): equality that looks into lists, maps and arrays.
package easypay.appinvoke.entity

object ValueEquality {
    fun deepEquals(a: Any?, b: Any?): Boolean = when {
        a is List<*> && b is List<*> -> a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
        a is Map<*, *> && b is Map<*, *> ->
            a.size == b.size && a.all { (key, value) -> b.containsKey(key) && deepEquals(value, b[key]) }
        else -> java.util.Objects.deepEquals(a, b)
    }
}
