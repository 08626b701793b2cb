package strictmode

/** A fragment strict-mode policy violation. */
open class FragmentViolation(message: String? = null) : RuntimeException(message)
