/*
 * Combines the permission-request base with the same toolbar setup as the plain toolbar base. Once
 * the view exists, the subclass toolbar gets an empty title and a back arrow that navigates up
 * through the navigation controller.
 */
package com.calritia.app.bsafe.modules.screen.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.calritia.app.bsafe.R

abstract class BaseToolbarPermissionsFragment<B : ViewDataBinding, VM : BaseViewModel>(
    @LayoutRes layout: Int
) : BasePermissionFragment<B, VM>(layout) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super, so the subclass toolbar view already exists.
        setUpToolbar()
    }

    abstract fun getToolbar(): Toolbar

    protected fun setUpToolbar() {
        getToolbar().apply {
            title = ""
            setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
    }
}
