package security

/** The OIDC public-key helper; its class name tags the log of a failed key fetch. */
object ConsoleMessageFormatter
