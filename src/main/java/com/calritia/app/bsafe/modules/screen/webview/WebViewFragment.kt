package com.calritia.app.bsafe.modules.screen.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentWebviewBinding
import com.calritia.app.bsafe.modules.screen.base.BaseToolbarFragment

/**
 * Shows the page at args.url inside the app, with args.header as the toolbar title. The url
 * argument's default "0" stands for no page.
 */
class WebViewFragment : BaseToolbarFragment<FragmentWebviewBinding, WebViewViewModel>(
    R.layout.fragment_webview
) {

    private val args: WebViewFragmentArgs by navArgs()

    val viewModel: WebViewViewModel by viewModels()

    override fun getViewModelInstance(): WebViewViewModel = viewModel

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpToolbar blanks the title, so the header is set after it.
        binding.toolbar.title = args.header

        binding.webView.apply {
            // Links stay inside this view instead of opening a browser.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            if (args.url != "0") {
                loadUrl(args.url)
            }
        }
    }
}
