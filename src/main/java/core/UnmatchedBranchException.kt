package core

/** A when over a closed set met a value outside it. */
class UnmatchedBranchException(branch: Int) : RuntimeException("Unmatched branch $branch")
