package futureresult

/** The value an aggregate future completes with. */
class Outcome(val values: List<Any?>)
