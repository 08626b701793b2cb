/*
 * Aliases only; both names resolve to the event.sync classes.
 */
package factory

/** The web fragment's names for the SDK's object factory and its bundle. */
typealias ObjectFactory = event.sync.AppContextHolder

typealias InitializationBundle = event.sync.InitializationBundle
