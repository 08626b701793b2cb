/*
 * Describes the nullable form of another serial descriptor. Element, kind and annotation queries
 * forward to the wrapped descriptor, while isNullable is forced to true and the name gains a
 * trailing question mark. Equality and hashing depend only on the wrapped descriptor.
 */
package app.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

class NullableDescriptor(val descriptor: SerialDescriptor): SerialDescriptor, DescriptorMarker {
    /**
     * Computed once at construction, so kotlin.String becomes kotlin.String?.
     */
    override val serialName: String = descriptor.serialName + '?'
    override val isInline: Boolean
        get() = descriptor.isInline
    @OptIn(ExperimentalSerializationApi::class)
    override val isNullable: Boolean
        get() = true

    override fun getElementDescriptor(index: Int): SerialDescriptor = descriptor.getElementDescriptor(index)
    override fun getElementAnnotations(index: Int): List<Annotation> = descriptor.getElementAnnotations(index)
    override fun isElementOptional(index: Int): Boolean = descriptor.isElementOptional(index)
    override val elementsCount: Int
        get() = descriptor.elementsCount

    override val kind: SerialKind
        get() = descriptor.kind
    override val annotations: List<Annotation>
        get() = descriptor.annotations

    override fun getElementName(index: Int): String = descriptor.getElementName(index)
    override fun getElementIndex(name: String): Int = descriptor.getElementIndex(name)
    override val elementNames = elementNamesOf(descriptor)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableDescriptor) return false

        // Two wrappers are equal exactly when their wrapped descriptors are equal.
        if (descriptor != other.descriptor) return false

        return true
    }

    /**
     * Multiplying by 31 keeps the hash consistent with equals while usually differing from the
     * wrapped descriptor's own hash.
     */
    override fun hashCode(): Int = descriptor.hashCode() * 31
    override fun toString(): String = "$descriptor?"
}
