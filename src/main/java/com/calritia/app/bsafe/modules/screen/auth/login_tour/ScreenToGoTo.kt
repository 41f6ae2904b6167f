/*
 * Lists the screens the view model can ask the fragment to open.
 */
package com.calritia.app.bsafe.modules.screen.auth.login_tour

enum class ScreenToGoTo { ENTER_PASSWORD, NUMBER_NOT_UNIQUE, FINISH_REGISTRATION, MAIN_FRAGMENT }
