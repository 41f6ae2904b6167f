/*
 * Declares an empty class with no members, constructor or supertype.
 */
package com.calritia.app.bsafe.modules.mapper.guardian

class GuardianEntityMapper
