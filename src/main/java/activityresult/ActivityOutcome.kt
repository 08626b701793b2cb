package activityresult

/** The dispatcher's name for an activity's result. */
typealias ActivityOutcome = androidx.activity.result.ActivityResult
