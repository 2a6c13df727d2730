/*
 * Hosts the Insider event detail screen as a Compose view inside a fragment and manages the device
 * state around its video player. onCreateView builds a composition nested as theme, snackbar
 * provider and screen. The screen route receives the view models plus callbacks that lead back
 * into the fragment for navigation, fullscreen, retries and external links. Orientation is
 * captured from the activity in onCreate, switched to sensor rotation when the helper reports a
 * change or picture-in-picture starts, and restored when rotation locks or the view is destroyed.
 * A media-control broadcast receiver registered in onResume toggles playback, and gifting sheet
 * data flows from view model state through invalidate into a Compose state that the bottom sheet
 * reads.
 */
package com.priraro.liskov.feature.insider.event

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.collections.BaseComposeFragment
import app.insider.alerts.CalendarPermissionDialog
import app.insider.alerts.DefaultCalendarNotPresentDialog
import app.insider.calendar.InsiderCalendarUiState as InsiderExtensionsState
import com.priraro.liskov.feature.insider.InsiderExtensionsViewModel
import com.priraro.liskov.feature.insider.activity.EventActivityViewModel
import app.player2.FullscreenTrigger as FullscreenMode
import app.insider.event.EventDetailScreenRoute
import app.insider.event.EventDetailSuspendLambda
import insider.event.EventDetailViewModel
import com.priraro.liskov.feature.insider.player.VideoPlayerViewModel
import com.airbnb.mvrx.compose.collectAsState
import device.isTablet
import fullscreen.applyFullscreenMode
import gifting.StoryGiftingBottomSheet
import gifting.GiftingSheetContent as GiftingSheetData
import kotlinx.coroutines.launch
import app.logging.Logger
import orientation.OrientationHelper
import app.media2.PipControlListener
import app.media2.PipMediaControlReceiver
import compose.provider.SnackbarProvider
import support.FragmentHelper
import app.ui.theme.ThemeVariant as AppBrand
import app.ui.theme.LiskovTheme
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.ui.platform.LocalConfiguration
import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.content.pm.PackageManager

class EventDetailFragment :
    BaseComposeFragment(10),
    MavericksView,
    PipControlListener {

    override val trackingName get() = EventDetailFragment::class.java.name

    /**
     * The first three view models are scoped to this fragment, while eventActivityViewModel comes
     * from the host activity, so its fullscreen and picture-in-picture flags outlive this
     * fragment.
     */
    val eventDetailViewModel: EventDetailViewModel by fragmentViewModel()
    val videoPlayerViewModel: VideoPlayerViewModel by fragmentViewModel()
    val insiderExtensionsViewModel: InsiderExtensionsViewModel by fragmentViewModel()
    val eventActivityViewModel: EventActivityViewModel by activityViewModel()
    var composeView: ComposeView? = null
    var initialOrientation: String = ""
    var orientationHelper: OrientationHelper? = null
    /**
     * Holds the activity's requested orientation from onCreate; it is restored on rotation lock
     * and on view destruction, then set to null so a later lock callback restores nothing.
     */
    var savedOrientation: Int? = null
    var timestampMillis: Long = 0L
    var fragmentHelper: FragmentHelper? = null
    val mediaControlReceiver = PipMediaControlReceiver()
    /**
     * Written by invalidate from view model state and set to null by onSheetDismiss and
     * onAuthenticate; the bottom sheet reads it during composition.
     */
    val giftingSheetData: MutableState<GiftingSheetData?> = mutableStateOf(null)

    @Composable
    private fun runLiskovTheme(view: ComposeView) {
        LiskovTheme(
            errorInfo = AppBrand.INSIDER,
        ) {
            runSnackbarProvider(view)
        }
    }

    @Composable
    private fun runSnackbarProvider(view: ComposeView) {
        SnackbarProvider {
            runEventDetailScreen(view)
        }
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    private fun runEventDetailScreen(view: ComposeView) {
        val insiderState by insiderExtensionsViewModel.collectAsState()
        EventDetailScreenRoute(
            eventActivityViewModel = eventActivityViewModel,
            eventDetailViewModel = eventDetailViewModel,
            videoPlayerViewModel = videoPlayerViewModel,
            insiderExtensionsViewModel = insiderExtensionsViewModel,
            isAuthenticated = insiderState.calendarState.isEnabled,
            onNavBackClicked = { onBackPressedAction() },
            // The window follows the player: the system bars hide in fullscreen and show again after it.
            onFullscreenModeChanged = { isFullscreen, mode ->
                onFullscreenChange(isFullscreen)
                applyFullscreenMode(isFullscreen, mode)
            },
            externalBrowserClick = { url ->
                openExternalUrl(view.context, url)
            },
            onRetry = { onRetry() },
            onNavigate = { route, arguments -> fragmentHelper?.navigate(route, arguments) },
            isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE,
            onAddToCalendarClick = { insiderExtensionsViewModel.addToCalendar(it) },
            onPipClicked = { enterPictureInPicture() },
        )
        InitiateCalendarSettingsDialog(insiderState)
        InitiateCalendarNotPresentDialog(insiderState)

        // remember keeps returning the same giftingSheetData field, and reading its value below
        // subscribes this composition, so every write from invalidate or a dismissal recomposes
        // the sheet.
        val sheetData = remember { giftingSheetData }
        val window = calculateWindowSizeClass(requireActivity())

        StoryGiftingBottomSheet(
            content = sheetData.value,
            onDismiss = { onSheetDismiss() },
            onOpenWebView = { url ->
                openExternalUrl(view.context, url)
            },
            // Linking a subscription held elsewhere starts with signing in (not the purchase flow).
            onCrossEntitleChanged = { onAuthenticate(false) },
            themeModifier = AppBrand.INSIDER,
        )
    }

    @Composable
    private fun InitiateCalendarSettingsDialog(state: InsiderExtensionsState) {
        // The dialog is in the composition only while this flag is true and keeps no visibility
        // state of its own, so closing it depends on the view model clearing the flag.
        if (state.calendarState.showPermissionDialog) {
            CalendarPermissionDialog(
                positiveAction = { onCalendarSettingsOpen() },
                onDismissRequest = { onCalendarSettingsDismiss() },
                negativeAction = { onCalendarSettingsCancel() },
            )
        }
    }

    private fun onCalendarSettingsOpen() {
        insiderExtensionsViewModel.openCalendarSettings()
    }

    private fun onCalendarSettingsDismiss() {
        insiderExtensionsViewModel.dismissCalendarPermissionDialog()
    }

    /**
     * Cancel and close behave the same; only onOpenSettings goes on to open the calendar settings.
     */
    private fun onCalendarSettingsCancel() {
        insiderExtensionsViewModel.dismissCalendarPermissionDialog()
    }

    @Composable
    private fun InitiateCalendarNotPresentDialog(state: InsiderExtensionsState) {
        if (state.calendarState.showNotPresentDialog) {
            DefaultCalendarNotPresentDialog(
                onDismissRequest = {
                    insiderExtensionsViewModel.dismissCalendarNotPresentDialog()
                },
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created on attach so it exists before any navigation or authenticate callback; those
        // callers use ?. and do nothing while it is null.
        fragmentHelper = FragmentHelper(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before OrientationHelper exists, so the value is the activity's own setting before
        // this fragment changes it.
        savedOrientation = requireActivity().requestedOrientation
        Logger.log("Default orientation = $savedOrientation")

        // Orientation changes lead to enableFreeRotation, and a snap lock restores
        // savedOrientation.
        orientationHelper = OrientationHelper(
            context = requireContext(),
            onOrientationListener = {
                onOrientationChanged()
            },
            orientationSnapLockListener = {
                onOrientationLocked()
            },
        ).also {
            initialOrientation = it.currentOrientation()
        }

        Logger.log("Initial orientation: $initialOrientation")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Paired with the unregister at the top of onDestroyView, so the tracker follows the
        // view's lifetime rather than the fragment's.
        viewModelTracker.register(eventDetailViewModel)
        val view = ComposeView(requireContext()).apply {
            // Ties disposal to the view tree lifecycle rather than to window detach, so a detach
            // alone does not drop the composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                runLiskovTheme(this)
            }
        }
        composeView = view
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return view
    }

    fun enableFreeRotation() {
        val context = requireContext()
        val isTablet = context.isTablet()
        // isOrientationLocked() != false is true for both a locked helper and a null helper. For
        // example, on a phone with a helper reporting false the check passes and rotation is
        // freed, but if the helper is null then null != false is true and the method returns.
        // Tablets always return here.
        if (isTablet || orientationHelper?.isOrientationLocked() != false) return

        activity?.run {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        Logger.log("Enabled free rotation")
    }

    override fun onDestroyView() {
        viewModelTracker.unregister(eventDetailViewModel)
        super.onDestroyView()
        // Leaves fullscreen with no player mode when the view goes away.
        lifecycleScope.launch {
            applyFullscreenMode(false, FullscreenMode.NONE)
        }
        // Must run before savedOrientation is set to null below, because it restores that
        // orientation to the activity.
        onDestroyViewInternal()
        composeView?.setContent { }
        composeView = null
        savedOrientation = null
    }

    private fun onDestroyViewInternal() {
        savedOrientation?.run {
            activity?.requestedOrientation = this
        }
        orientationHelper?.apply {
            // Disabling the listener and unregistering the rotation observer stops the helper from
            // calling back into this fragment once its view is gone; the helper itself is then
            // dropped.
            orientationListener?.disable()
            orientationListener = null
            rotationObserver?.let { this.context.contentResolver.unregisterContentObserver(it) }
            rotationObserver = null
        }
        orientationHelper = null
    }

    override fun onMediaControl() {
        // Called by PipMediaControlReceiver for broadcasts that match the filter registered in
        // onResume.
        withState(eventDetailViewModel) {
            videoPlayerViewModel.togglePlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        // The orientation listener is active only between onResume and onPause.
        orientationHelper?.orientationListener?.enable()
        videoPlayerViewModel.apply {
            withState(this) { release() }
        }
        val context = requireContext()
        val receiver = mediaControlReceiver
        receiver.pipControlListener = this
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, and the action string
        // must match the one the picture-in-picture controls send.
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter("liskov.player.pip.ACTION_MEDIA_CONTROL"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        receiver.initialized = true
    }

    override fun onPause() {
        super.onPause()
        orientationHelper?.orientationListener?.disable()
        // In picture-in-picture the activity is paused but still visible, so the receiver stays
        // registered to let the window's controls toggle playback.
        val isInPictureInPicture = eventActivityViewModel.isInPictureInPicture
        if (!isInPictureInPicture) {
            mediaControlReceiver.unregister(requireContext())
        }
    }

    override fun onStop() {
        // Unregisters in every case, which covers the picture-in-picture path that onPause left
        // registered.
        mediaControlReceiver.unregister(requireContext())
        super.onStop()
    }

    /** The activity's move into picture-in-picture and out of it, handed on to the player's state. */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        videoPlayerViewModel.setInPipMode(isInPictureInPictureMode)
    }

    private fun onOrientationChanged() {
        enableFreeRotation()
    }

    private fun onOrientationLocked() {
        savedOrientation?.run {
            activity?.requestedOrientation = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The collectors run in the view lifecycle scope and are cancelled with the view;
        // fullscreen events from the activity view model are passed to its setFullscreen through
        // onFullscreenChange.
        viewLifecycleOwner.lifecycleScope.launch {
            eventActivityViewModel.fullscreenEvents.collect { onFullscreenChange(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each picture-in-picture event tries free rotation again, subject to the same tablet
            // and lock checks.
            videoPlayerViewModel.pictureInPictureEvents.collect { enableFreeRotation() }
        }
        // The view model's ui events (the share sheet, the gift) and the calendar extensions'
        // effects, each while the fragment is started.
        viewLifecycleOwner.lifecycleScope.launch(block = EventDetailSuspendLambda(this, 0))
        viewLifecycleOwner.lifecycleScope.launch(block = EventDetailSuspendLambda(this, 1))
    }

    private fun onSheetDismiss() {
        giftingSheetData.value = null
        eventDetailViewModel.onGiftingSheetDismissed()
    }

    private fun onAuthenticate(buyFlow: Boolean) {
        // The sheet is cleared before the authentication flow starts, so it is not left showing
        // behind it.
        giftingSheetData.value = null
        eventDetailViewModel.onGiftingSheetDismissed()
        fragmentHelper?.authenticate(buyFlow)
    }

    override fun invalidate() {
        // Called by the state framework on view model changes; it copies the current
        // giftingSheetData into the Compose state read by the sheet.
        withState(eventDetailViewModel) { state ->
            giftingSheetData.value = state.giftingSheetData
        }
    }

    override fun postInvalidate() {
        super.postInvalidate()
    }

    private fun onFullscreenChange(isFullscreen: Boolean) {
        eventActivityViewModel.setFullscreen(isFullscreen)
    }

    private fun onRetry() {
        eventDetailViewModel.retry()
    }

    /** The player's picture-in-picture button: the activity goes into picture-in-picture, where the device has it. */
    private fun enterPictureInPicture() {
        val activity = activity ?: return
        if (!activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return
        activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }

    private fun onBackPressedAction() {
        fragmentHelper?.navigateBack()
    }

    override val subscriptionLifecycleOwner get() = super.subscriptionLifecycleOwner

    companion object {
        @JvmStatic
        fun openExternalUrl(context: Context, url: String) {
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                val packageManager = context.packageManager
                val activities = packageManager.queryIntentActivities(intent, 0)
                for (resolveInfo in activities) {
                    if (resolveInfo.activityInfo.packageName != context.packageName) {
                        val activityIntent = Intent(Intent.ACTION_VIEW, uri)
                        val activity = resolveInfo.activityInfo
                        activityIntent.setComponent(ComponentName(activity.packageName, activity.name))
                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(activityIntent)
                        break
                    }
                }
            } catch (e: ActivityNotFoundException) {
                Logger.error("Invalid URL")
            }
        }
    }
}
