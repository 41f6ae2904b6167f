package com.calritia.app.bsafe.modules.screen.base

/**
 * Contravariant, so an adapter for a supertype also accepts subtype lists.
 */
interface BindableAdapter<in E> {

    /**
     * Replace data of current adapter.
     */
    fun setData(items: List<E>?)

}
