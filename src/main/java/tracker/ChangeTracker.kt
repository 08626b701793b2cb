package tracker

import android.view.View

/** Follows changes of the current token or profile for a view. */
class ChangeTracker(val view: View)
