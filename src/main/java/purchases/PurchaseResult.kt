package purchases

import billing.BillingStatus

/** The outcome of reading owned purchases: the billing status, the reason code and the API kind it is logged under. */
class PurchaseResult(val status: BillingStatus, val reason: Int, val apiKind: Int)
