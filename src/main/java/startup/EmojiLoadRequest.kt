package startup

import android.content.Context

/** A request to load the emoji font. */
class EmojiLoadRequest(val context: Context)
