/*
 * One-way conversion contract from T to R, implemented by the push, history and guardian mappers.
 */
package com.calritia.app.bsafe.modules.mapper.base

interface Mapper<T, R> {
    fun transform(from: T): R
}
