package response

/** Outcomes of an app-intent launch that the page is told. */
enum class ResponseCode { APP_INTENT_LAUNCH_SUCCESS, APP_INTENT_LAUNCH_FAILED, GENERIC_EXCEPTION }
