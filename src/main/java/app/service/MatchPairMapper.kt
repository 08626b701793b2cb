/*
 * Joins a match's first capture group with its sanitized second group; patterns need two groups.
 */
package app.service

import validation.ValidationResult

import kotlin.text.MatchResult

object MatchPairMapper : (MatchResult) -> String {
    override fun invoke(mr: MatchResult) =
        mr.groupValues[1] + ValidationResult.sanitize(mr.groupValues[2])
}
