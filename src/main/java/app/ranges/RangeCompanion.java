package app.ranges;

import kotlin.jvm.internal.DefaultConstructorMarker;

// Holder type of a Kotlin companion object.
public final class RangeCompanion {
    /**
     * The body never reads the marker argument.
     */
    public RangeCompanion(DefaultConstructorMarker marker) {}
}
