/*
 * Shows the share screen on top of the base toolbar fragment, inflating the share layout and
 * handing the base class its view model and the binding's toolbar.
 */
package com.calritia.app.bsafe.modules.screen.share

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentShareBinding
import com.calritia.app.bsafe.modules.screen.base.BaseToolbarFragment

class ShareFragment : BaseToolbarFragment<FragmentShareBinding, ShareViewModel>(
    R.layout.fragment_share
) {

    val shareViewModel: ShareViewModel by viewModels()

    override fun getViewModelInstance(): ShareViewModel = shareViewModel

    override fun getToolbar(): Toolbar = binding.toolbar
}
