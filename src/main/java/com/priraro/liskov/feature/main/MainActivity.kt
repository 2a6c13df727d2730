package com.priraro.liskov.feature.main

import account.AccountViewModel
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di2.ViewModelGraph
import app.dialog.DialogViewModel
import app.dialog.SnackBarDialog
import app.main.DeepLinkReceived
import app.main.MainActivityCallback
import app.main.MainActivityViewModel
import app.main.NavigateToLogin
import app.main.OpenExternalUrl
import com.priraro.liskov.feature.insider.InsiderCalendarInterface
import app.main.OpenLocationSettings
import app.navigation.navigateToLogin
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.ApptentiveActivityInfo
import com.priraro.lamarr.R
import com.priraro.lamarr.databinding.ActivityMainBinding
import com.priraro.liskov.feature.dialog.showDialogsOf
import featureflags.FeatureFlag
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import mainscreen.BaseMainActivity
import mainscreen.DeepLinkEvent
import app.settings.SettingsViewModel
import app.snackbar.SnackBarState
import domain.NotificationPreferencesRepository
import viewmodel.observeEffect
import viewmodel.observeState

class MainActivity : BaseMainActivity(), ApptentiveActivityInfo, InsiderCalendarInterface {
    private val mainViewModel by viewModels<MainViewModel>()
    // The activity's main view model, which the fragments share as their sharedViewModel.
    private val sharedViewModel by viewModels<MainViewModel>()
    private val settingsViewModel by viewModels<SettingsViewModel>()
    private val accountViewModel by viewModels<AccountViewModel>()
    // The start screens' view model (splash, version update, onboarding), shared with the fragments.
    private val mainActivityViewModel by viewModels<MainActivityViewModel>()

    var navController: NavController? = null

    /** The dialogs of the main screens, sent to the alert dialog manager (app.main.MainEventCollector's kind 0 shows them here). */
    private val dialogViewModel: DialogViewModel by viewModels()

    /**
     * Apptentive gets this activity through the callback registered in onResume.
     */
    override fun getApptentiveActivityInfo(): Activity {
        return this
    }

    override fun onBackPressed() {
        val navController = navController
        if (navController != null) {
            val destination = navController.currentDestination

            // Off the main screen, back closes the app when the previous entry is missing or is
            // the graph's start destination, instead of returning to it.
            if (destination?.id != R.id.mainScreen) {
                val previousEntry = navController.previousBackStackEntry
                if (
                    previousEntry == null ||
                    previousEntry.destination.id == navController.graph.startDestinationId
                ) {
                    finish()
                    return
                }
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate for the splash screen to take effect.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Lets MainViewModel react to lifecycle changes; removed again in onDestroy.
        lifecycle.addObserver(mainViewModel)
        // The start screens' view model's resume and stop work (token, entitlements, receipt check, time sync).
        lifecycle.addObserver(mainActivityViewModel)
        // Lock portrait mode in phone devices.
        if (resources.configuration.smallestScreenWidthDp < 600) {
            // 600dp is the standard smallest-width threshold for tablets, which keep free
            // rotation.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null when the host fragment is absent; back then gets default handling.
        navController = supportFragmentManager
            .findFragmentById(R.id.navHostFragmentActivityMain)?.findNavController()
        bindMainViewModel(viewModel = mainViewModel)
        observeAccount()
        bindSharedViewModel(viewModel = mainViewModel)
        observeMainActivityEvents()
        observeStartScreen()
        showDialogsOf(dialogViewModel)
        observePreferenceSyncErrors()

        val action: String? = intent.action
        val data: Uri? = intent.data
        // Only VIEW intents with a URI are deep links; this covers launch, onNewIntent covers an
        // already running activity.
        if (Intent.ACTION_VIEW == action && data != null) {
            mainViewModel.onEvent(DeepLinkEvent(data))
        }
    }

    override fun onDestroy() {
        lifecycle.removeObserver(mainViewModel)
        // Dropped with the activity so no NavController reference outlives it.
        navController = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val action: String? = intent.action
        val data: Uri? = intent.data
        if (Intent.ACTION_VIEW == action && data != null) {
            mainViewModel.onEvent(DeepLinkEvent(data))
        }
    }

    override fun onPause() {
        // Unregistering on pause stops Apptentive from using this activity while it is not in
        // front; onResume registers again when allowed.
        val appTentiveActivityInfoCallbackRegistered =
            Apptentive.isApptentiveActivityInfoCallbackRegistered()
        appTentiveActivityInfoCallbackRegistered.let {
            if (it) {
                Apptentive.unregisterApptentiveActivityInfoCallback()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Register only when the Alchemer flag is on and consent for it is granted.
        val alchemerSettings = mainViewModel.alchemerSettings
        if (
            alchemerSettings.featureFlags.isEnabled(FeatureFlag.ANALYTICS_ALCHEMER, false) &&
            alchemerSettings.vendorConsent.isGranted("63727373315653057eb5f265")
        ) {
            Apptentive.registerApptentiveActivityInfoCallback(this@MainActivity)
        }
    }

    // region Public Methods

    companion object {
        fun withMainFragment(activity: MainActivity, block: (fragment: MainFragment) -> Unit) {
            val navHostFragment =
                activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentActivityMain)
            val mainFragment =
                navHostFragment?.childFragmentManager?.fragments?.stream()?.filter { fragment ->
                    fragment.javaClass.simpleName == "MainFragment"
                }?.findFirst()?.orElseGet { null }
            if (mainFragment != null) {
                block.invoke(mainFragment as MainFragment)
            }
        }
    }

    // endregion

    // region Internal Methods

    /**
     * Subscribes to updates from the given view model.
     */
    private fun bindMainViewModel(viewModel: MainViewModel) {
        observeState(viewModel = viewModel) {
        }
    }

    private fun observeAccount() {
        lifecycleScope.launch {
        }
    }

    private fun bindSharedViewModel(viewModel: MainViewModel) {
        observeEffect(viewModel = viewModel) { effect ->
            // A deep link goes to the start screens' view model, which resolves it and hands the
            // route to the main screen.
            if (effect is DeepLinkEvent) mainActivityViewModel.dispatchAction(DeepLinkReceived(effect.uri, null))
        }
    }

    /** Shows the start screen that the start screens' view model resolves (the splash hands over). */
    private fun observeStartScreen() {
        val callback = MainActivityCallback(this, 0)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainActivityViewModel.state.distinctUntilChangedBy { it.state }.collect { callback(it) }
            }
        }
    }

    /**
     * Opens the links that a start screen sends out of the app (the store's page) in another app,
     * and the sign-in screen that the start screens' view model asks for; its other events go to
     * app.main.MainActivityCallback.
     */
    private fun observeMainActivityEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainActivityViewModel.eventFlow.collect { event ->
                    if (event is OpenExternalUrl) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
                        } catch (e: ActivityNotFoundException) {
                            // No app on the device opens the link; the screen stays as it is.
                        }
                    } else if (event is OpenLocationSettings) {
                        startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    } else if (event is NavigateToLogin) {
                        navController?.navigateToLogin()
                    } else {
                        MainActivityCallback(this@MainActivity, 1)(event)
                    }
                }
            }
        }
    }

    /**
     * The preference sync's error tags (app.main.MainEventCollector's kind 1): only the
     * Preference-Center tag has a message, shown as a snackbar through the alert dialog manager.
     */
    private fun observePreferenceSyncErrors() {
        val repository = ViewModelGraph.of(application)?.get<NotificationPreferencesRepository>() ?: return
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                repository.syncErrors.collect { tag ->
                    // A null tag becomes "", which matches no message.
                    val syncTag = tag ?: ""
                    with(mainActivityViewModel) {
                        val message = if (syncTag == "Preference-Center") {
                            stringResourceProvider.getString(R.string.snackbar_preference_center_error)
                        } else {
                            null
                        }
                        if (message != null) {
                            alertDialogManager.show(SnackBarDialog(snackBarState = SnackBarState(message = message, closeClick = null)))
                        }
                    }
                }
            }
        }
    }

    // endregion

    /** The Insider menu is the activity's options menu: the home's tabs changed, it is built again. */
    override fun updateInsiderMenu() {
        invalidateOptionsMenu()
    }

    /** The home asks for the Insider menu (an Insider item's dots at [position]): the options menu opens. */
    override fun showInsiderMenu(position: Offset) {
        openOptionsMenu()
    }
}
