package app.util

class TaggedLogger(
    var enabled: Boolean
) {
    /**
     * No-arg form starts with logging disabled.
     */
    constructor() : this(false)

    companion object {

        private const val PPE_TAG_SUFFIX = "_PPE"

        /** Appends the "_PPE" suffix to a log tag. */
        @JvmStatic
        fun suffixTag(tag: String): String = "$tag$PPE_TAG_SUFFIX"
    }
}
