package app.version

/** major.minor.patch. */
class SemanticVersion(val major: Int, val minor: Int, val patch: Int)
