/*
 * AppContextHolder.get caches an instance whose isEnabled is true and then always calls initialize
 * with itself and the caller's bundle.
 */
package com.valdano.intent.sdk.core

import event.sync.AppContextHolder
import event.sync.InitializationBundle

/**
 * A class the object factory builds and then initializes; [isEnabled] true keeps one shared
 * instance per process.
 */
interface ObjectFactoryInitializationStrategy {
    fun isEnabled(): Boolean

    fun initialize(objectFactory: AppContextHolder, initBundle: InitializationBundle)
}
