/*
 * Carries a failure message, which B2bPgBaseViewModel turns into a cancelled result.
 */
package state

class ErrorState(val message: String)
