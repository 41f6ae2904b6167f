/*
 * Specialises Mapper for converting a whole list of inputs into a list of outputs.
 */
package com.calritia.app.bsafe.modules.repository.mappers

interface ListMapper<I, O> : Mapper<List<I>, List<O>>
