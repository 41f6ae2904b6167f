/*
 * Runs the help screen: five buttons lead to an in-app FAQ page, a feedback email, a story email,
 * a store rating page and a tutorial handler. The email actions build ACTION_SEND intents for
 * other apps, and feedback fills its body with the app version, device model and OS release. The
 * view model is a ProfileViewModel made by a context-based factory and handed to the base class
 * through getViewModelInstance.
 */
package com.calritia.app.bsafe.modules.screen.help

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentHelpBinding
import com.calritia.app.bsafe.modules.screen.base.BaseToolbarFragment
import com.calritia.app.bsafe.modules.screen.profile.ProfileViewModel
import com.calritia.app.bsafe.modules.screen.profile.ProfileViewModelFactory

class HelpFragment : BaseToolbarFragment<FragmentHelpBinding, ProfileViewModel>(
    R.layout.fragment_help
) {

    override fun getToolbar(): Toolbar = binding.toolbar

    /**
     * Created lazily on first access; the factory calls requireContext, so it must not be read
     * before the fragment is attached.
     */
    val viewModel: ProfileViewModel by viewModels { ProfileViewModelFactory(requireContext()) }

    override fun getViewModelInstance(): ProfileViewModel = viewModel


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    /**
     * The tutorial button takes a method reference because that handler accepts the clicked View;
     * the others are wrapped in lambdas that drop it.
     */
    private fun initViews() {
        binding.apply {
            buttonTooltip.setOnClickListener(::onShowTutorialsClick)
            buttonFaq.setOnClickListener { onGoToFaqClick() }
            goToFeedbackBtn.setOnClickListener { onFeedbackClick() }
            tellUsYourStoryBtn.setOnClickListener { onTellUsYourStoryClick() }
            rateUsBtn.setOnClickListener { onRateUsClick() }
        }
    }

    fun onShowTutorialsClick(view: View) {

    }

    fun onGoToFaqClick() {

        // view is null after the fragment's view is destroyed, so the safe calls make a late tap
        // do nothing instead of throwing.
        view?.findNavController()?.navigate(
            HelpFragmentDirections.actionHelpFragmentToWebViewFragment(
                getString(R.string.menu_item_help),
                "https://app.example/faq"
            )
        )
    }

    fun onFeedbackClick() {
        val intent = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type asks for apps that handle email messages.
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>("help@app.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subj))
        // The body string's placeholders get, in order, the app version, device model and OS
        // release.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.feedback_email_text, getAppVersion(), Build.MODEL, Build.VERSION.RELEASE.toString()))

        // If no app can send email, the tap does nothing.
        try {
            startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
        }
    }


    /**
     * Reads this app's own package info; a NameNotFoundException yields an empty version string
     * instead of an error.
     */
    private fun getAppVersion(): String {
        return try {
            val pInfo =
                requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    fun onTellUsYourStoryClick() {
        var intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL,
            arrayOf<String>("stories@app.example")
        )

        intent.putExtra(Intent.EXTRA_SUBJECT, "This is my bSafe Story")
        intent.putExtra(Intent.EXTRA_TEXT, "")

        // A chooser with an empty title asks the user to pick the email app each time.
        startActivity(Intent.createChooser(intent, ""))
    }

    fun onRateUsClick() {
        val uri = requireContext().packageName

        // Tries the store app's market link first; if nothing handles it, the same package id
        // opens as an https store page.
        try {
            requireContext().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$uri")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            requireContext().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$uri")
                )
            )
        }
    }
}

const val my_story_email: String = "mystory@company.example"
const val feedback_email: String = "support@company.example"
const val help_url = "https://company.example/faq"
