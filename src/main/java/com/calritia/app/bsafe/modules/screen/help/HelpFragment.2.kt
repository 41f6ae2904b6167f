package com.calritia.app.bsafe.modules.screen.help

/**
 * Compile-time constants, so their values are inlined wherever they are used.
 */
const val my_story_email: String = "mystory@company.example"
const val feedback_email: String = "support@company.example"
const val help_url = "https://company.example/faq"
