package webview

class ReloadTask(
    private val manager: WebViewManager,
    private val errorType: Int
) : Runnable {
    
    /**
     * Runs after a delay on the main looper, so the manager may be destroyed by then; both error
     * types reload alike.
     */
    override fun run() {
        try {
            when (errorType) {
                0 -> { // Retry after a host lookup failure
                    if (!manager.destroyed) {
                        manager.webView.reload()
                    }
                }
                else -> { // Retry after a timeout
                    if (!manager.destroyed) {
                        manager.webView.reload()
                    }
                }
            }
        } catch (e: Exception) {
            // A failed reload is ignored
        }
    }
}
