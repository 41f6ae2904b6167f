package com.calritia.app.bsafe.modules.repository.mappers

interface Mapper<I, O> {
    fun map(input: I): O
}
