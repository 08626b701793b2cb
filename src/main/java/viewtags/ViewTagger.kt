package viewtags

/** The view tag keys set on start and cleared, -1 for none. */
class ViewTagger(val startTagKey: Int, val clearTagKey: Int)
