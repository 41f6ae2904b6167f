package com.calritia.app.bsafe.modules.screen.contact

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A horizontal divider line (the theme's list divider) under each contact row.
 */
class DividerItemDecorator(context: Context) : DividerItemDecoration(context, VERTICAL)
