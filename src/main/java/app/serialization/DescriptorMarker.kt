/*
 * Reads a descriptor's element names directly when it caches them, and otherwise builds a set
 * index by index.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor that keeps the set of its element names. */
interface DescriptorMarker {
    /**
     * Implementations hand back their stored set as it is.
     */
    val elementNames: Set<String>
}

/** The element names of [descriptor]: its own set when it keeps one, else read index by index. */
fun elementNamesOf(descriptor: SerialDescriptor): Set<String> =
    (descriptor as? DescriptorMarker)?.elementNames
        ?: (0 until descriptor.elementsCount).mapTo(HashSet(descriptor.elementsCount)) { descriptor.getElementName(it) }
