package status

/** Outcomes of a launched app that the page is told. */
enum class ResultStatus { RESULT_OK, RESULT_CANCELLED }
