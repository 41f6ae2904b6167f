/*
 * Sets up a toolbar supplied by the subclass as soon as the fragment's view exists: the title is
 * cleared, a back arrow is shown, and tapping it navigates up through the fragment's navigation
 * controller.
 */
package com.calritia.app.bsafe.modules.screen.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.calritia.app.bsafe.R

abstract class BaseToolbarFragment<B : ViewDataBinding, VM : BaseViewModel>(
    @LayoutRes layout: Int
) : BaseFragment<B, VM>(layout) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so getToolbar can return a view from the created layout.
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
