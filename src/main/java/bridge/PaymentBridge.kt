package bridge

/** Marks the host that the page's bridge calls (invokeAppIntent, onBridgeCallBack). */
interface PaymentBridge
