/*
 * Runs account sign-in or sign-up in a browser custom tab from a transparent, undimmed dialog
 * fragment. The view model emits URLs, or the result of a sign-in that ended before its page (offline),
 * which goes to the token exchange dialog. For each URL, openUrl resets the shared session manager
 * with that URL and the flow type, builds a tab on the manager's session, launches it, and pops
 * this fragment off the back stack. If no browser is available, the failure is recorded and an
 * alert is shown through the view model. When the view is destroyed, the manager's job, client and
 * callback are released.
 */
package com.priraro.liskov.feature.signin.webview

import app.dialog.AlertDialogState
import app.dialog.ActionButton as DialogButton
import android.content.ActivityNotFoundException
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import com.priraro.lamarr.databinding.FragmentAuthWebviewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.remoteconfig.FlagParam
import app.coroutines7.CreateAccountViewModel
import app.coroutines7.LoadWebPage
import app.coroutines7.NavigateToError
import auth.LoginResult
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import webauth.CustomTabsSessionManager

@AndroidEntryPoint
class AuthWebViewFragment : Hilt_AuthWebViewFragment() {
    private val viewModel: CreateAccountViewModel by viewModels()

    @Inject
    lateinit var customTabsSessionManager: CustomTabsSessionManager

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentAuthWebviewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAuthWebviewBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setDimAmount(0.0f)
        // Registers the view model on the fragment lifecycle, not the view lifecycle, so its
        // observation spans view recreation.
        lifecycle.addObserver(viewModel)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Connects the custom tabs session early when enabled
        if (viewModel.shouldConnectCustomTabs() && viewModel.shouldConnectCustomTabs()) {
            customTabsSessionManager.connect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is LoadWebPage -> openUrl(event.url)
                    is NavigateToError -> openTokenExchange(event.result)
                }
            }
        }
    }

    fun openUrl(url: String) {
        // The flow type is read from the current state at launch time, and isSignIn stores its
        // negation.
        val isSignUp = viewModel.state.value.isCreateAccount
        customTabsSessionManager.run {
            this.url = url
            isSignIn = !isSignUp
            // Clearing the cached result and the completion flag stops a previous flow's outcome
            // from being read as the result of this launch.
            cachedResult = null
            isCompleted = false
        }

        val builder = CustomTabsIntent.Builder(customTabsSessionManager.session)
        // Ephemeral browsing applies only to sign-up with the remote flag on. For sign-in,
        // isRegister is false, so the short-circuit skips the flag lookup and the tab uses the
        // normal browser session.
        val isEphemeral = isSignUp &&
            viewModel.remoteConfig.getFlag(FlagParam(RemoteConfigKey.CREATE_ACCOUNT_EPHEMERAL_CUSTOM_TABS_ENABLED)) == true
        if (isEphemeral) {
            builder.setEphemeralBrowsingEnabled(true)
        }
        val closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_rounded)
        // If the drawable is missing, the tab keeps its default close button.
        if (closeIcon != null) {
            builder.setCloseButtonIcon(closeIcon.toBitmap())
        }
        val customTab = builder.build()
        try {
            customTab.launchUrl(requireContext(), Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            // The exception is recorded and turned into an in-app alert instead of crashing when
            // no app can handle the URL.
            FirebaseCrashlytics.getInstance().recordException(e)
            val stringProvider = viewModel.stringProvider
            val title = stringProvider.getString(R.string.no_browser_alert_title)
            val description = stringProvider.getString(R.string.no_browser_alert_description)
            val closeButton = DialogButton(stringProvider.getString(R.string.close), null) {
                viewModel.onNoBrowserAlertClosed()
            }
            // Dismissing the alert and pressing its close button report to separate view model
            // handlers.
            val alert = AlertDialogState(showDialog = true, text = description, title = title, onDismissRequest = { viewModel.onNoBrowserAlertDismissed() }, alertDialogButton = closeButton)
            viewModel.alertDialogController.show(alert)
        }
        // Reached after both a successful launch and the no-browser path, so this dialog always
        // leaves the back stack once a URL is handled. The alert is shown by the view model's
        // controller, not by this fragment.
        findNavController().popBackStack()
    }

    /**
     * Hands a sign-in that ended here (offline) to the token exchange, which shows its error:
     * the entries above this screen are popped, this one stays under the exchange.
     */
    private fun openTokenExchange(result: LoginResult) {
        val navController = findNavController()
        val current = navController.currentBackStackEntry ?: return
        val options = NavOptions.Builder().setPopUpTo(current.destination.id, false).build()
        navController.navigate(R.id.navigationAuthTokenExchangeScreen, bundleOf("param_result" to result), options)
    }

    override fun onDestroyView() {
        customTabsSessionManager.run {
            // Cancelling and nulling the job, client and callback releases what the session held
            // for this view. binding is cleared before super so that no view reference outlives
            // the view.
            job?.cancel()
            job = null
            client = null
            callback = null
        }
        binding = null
        super.onDestroyView()
    }

    override fun getScreenName(): String {
        return "com.priraro.liskov.feature.signin.webview.AuthWebViewFragment"
    }
}
