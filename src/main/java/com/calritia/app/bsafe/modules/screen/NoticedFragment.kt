/*
 * Declares an empty class that has no members, constructor parameters or supertype.
 */
package com.calritia.app.bsafe.modules.screen

class NoticedFragment
