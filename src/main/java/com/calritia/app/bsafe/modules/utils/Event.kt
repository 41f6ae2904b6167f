package com.calritia.app.bsafe.modules.utils

/**
 * Wrapper for content that should be handled only once.
 */
open class Event<out T>(private val content: T) {

    /**
     * Set by the first getContentIfNotHandled call and never reset. Later calls return null, while
     * peekContent still returns the content.
     */
    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Property form of getContentIfNotHandled, for callers that read it as a property.
     */
    val contentIfNotHandled: T?
        @JvmName("contentIfNotHandled") get() = getContentIfNotHandled()

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
