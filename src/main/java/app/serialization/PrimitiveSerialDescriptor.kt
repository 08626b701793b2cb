/*
 * Builds descriptors for primitive kinds with no elements; two instances are equal when their
 * serial name and kind match.
 */
package app.serialization

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor of a primitive [kind] named [serialName]; unlike kotlinx's it takes the built-in names. */
fun PrimitiveSerialDescriptor(serialName: String, kind: PrimitiveKind): SerialDescriptor =
    PrimitiveDescriptor(serialName, kind)

private class PrimitiveDescriptor(override val serialName: String, override val kind: PrimitiveKind) : SerialDescriptor {
    // There are zero elements, so every element accessor below throws IllegalStateException
    // through error().
    override val elementsCount: Int get() = 0
    override fun getElementName(index: Int): String = error("Primitive descriptor $serialName has no elements")
    override fun getElementIndex(name: String): Int = error("Primitive descriptor $serialName has no elements")
    override fun isElementOptional(index: Int): Boolean = error("Primitive descriptor $serialName has no elements")
    override fun getElementDescriptor(index: Int): SerialDescriptor = error("Primitive descriptor $serialName has no elements")
    override fun getElementAnnotations(index: Int): List<Annotation> = error("Primitive descriptor $serialName has no elements")
    override fun toString(): String = "PrimitiveDescriptor($serialName)"
    // Identity is checked first, then the class, serialName and kind; any other SerialDescriptor
    // with the same name is not equal.
    override fun equals(other: Any?): Boolean =
        this === other || (other is PrimitiveDescriptor && serialName == other.serialName && kind == other.kind)
    // Uses the same two fields as equals, so equal descriptors hash alike: nameHash + 31 *
    // kindHash.
    override fun hashCode(): Int = serialName.hashCode() + 31 * kind.hashCode()
}
