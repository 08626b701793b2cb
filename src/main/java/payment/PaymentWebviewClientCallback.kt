package payment

/** A page host that PaymentWebViewClient serves in its web-fragment mode (0). */
interface PaymentWebviewClientCallback
