package app.error

import validation.ValidationResult

/** A check that passed. */
object ValidationPass : ValidationResult()
