/*
 * Puts a draggable floating debug button, built with Compose, on top of the foreground activity's
 * decor view, and opens a bottom-sheet debug menu from it. show() and hide() toggle the overlay,
 * and an activity-monitor listener moves it to each new activity while visible, rebuilding the
 * ComposeView when the activity differs. The button's position is saved on drag, hide and rebuild,
 * restored after attaching, and clamped into the decor bounds, also on every decor layout change.
 * Any way of closing the menu while bug-report text is unsaved goes through a confirmation dialog,
 * using an action held in the shared bugReportState. While shown, and if a stored flag is on, a
 * coroutine timer periodically asks engagement to reposition pin nudges.
 */
package com.amplitude.android.engagement.ui.debug

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import com.amplitude.android.engagement.ActivityMonitorListener
import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.ui.theme.DebugTheme
import com.amplitude.android.engagement.util.AmplitudeLifecycleOwner
import com.amplitude.android.engagement.util.debug.DebugLogsCaptureCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.max

/** Shows the engagement debug UI as an overlay on the current activity. */
@Suppress("TooManyFunctions")
class DebugOverlayManager(private val engagement: AmplitudeEngagementImpl) {
    /**
     * Set to true only inside show's UI-thread block and to false in hide; onActivityChanged
     * checks it so the overlay follows activity changes only while shown.
     */
    private var isVisible = false
    /**
     * Copies the sheet's open state out of the composition, so a ComposeView rebuilt for another
     * activity starts with the menu open if it was open before.
     */
    private var showMenuState: Boolean = false
    /**
     * Held as Compose state so composables reading it through LocalDebugSupportOverlayState
     * recompose; reset to None whenever the sheet goes from open to closed.
     */
    private val supportOverlayState = mutableStateOf(DebugSupportOverlay.None)
    /** Shared between bug report tab and the sheet-dismiss guard (see [DebugBugReportUnsavedState]). */
    private val bugReportState = DebugBugReportUnsavedState()

    /**
     * The single overlay view, built with a specific activity as its context;
     * recreateComposeViewIfNeeded replaces it when the activity changes.
     */
    private var composeView: ComposeView? = null
    /**
     * At most one timer job exists, because startPinRepositionTimer cancels the previous one
     * before launching.
     */
    private var pinRepositionTimer: Job? = null
    /**
     * Milliseconds between pin repositions, so one call every 5 seconds.
     */
    private val pinRepositionInterval = 5000L

    /**
     * Both stay null until a position is first recorded; attachToActivityDecorView uses the
     * default placement unless both are set.
     */
    private var lastKnownX: Float? = null
    private var lastKnownY: Float? = null
    /**
     * Decor view that currently carries the layout listener, kept so the listener can be removed
     * before moving to another decor.
     */
    private var attachedDecorView: ViewGroup? = null
    /**
     * Any layout change of the decor, such as a resize, re-clamps the button into the new bounds;
     * the clamp is posted instead of run inside the layout callback.
     */
    private val decorViewLayoutChangeListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        composeView?.let { overlay ->
            attachedDecorView?.let { decor -> overlay.post { repositionDebugButtonIfNeeded(overlay, decor) } }
        }
    }

    /**
     * The main dispatcher makes the timer's repositionPinNudges calls run on the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Both steps touch views, so they are moved onto the activity's UI thread.
     */
    private val activityMonitorListener = object : ActivityMonitorListener {
        override fun onActivityChanged(activity: Activity) {
            if (!isVisible) return
            activity.runOnUiThread {
                recreateComposeViewIfNeeded(activity)
                composeView?.let { attachToActivityDecorView(activity, it) }
            }
        }
    }

    init {
        // Subscribed at construction, so activity changes arrive even while hidden; isVisible
        // filters them.
        AmplitudeEngagementActivityMonitor.subscribe(activityMonitorListener)
    }

    /**
     * The composition reads the manager's fields, not per-view state, so a rebuilt view keeps the
     * same bug-report and support-overlay state.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("LongMethod")
    private fun createComposeView(activity: Activity): ComposeView {
        return ComposeView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // A high elevation puts the overlay above lower-elevation siblings in the decor.
            elevation = 100f

            setContent {
                // Seeded from showMenuState, so a view rebuilt for a new activity reopens the menu
                // if it was open.
                var isModalVisible = remember { mutableStateOf(showMenuState) }
                val wasModalVisible = remember { mutableStateOf(isModalVisible.value) }
                // Runs after each composition and detects an open-to-closed change: with
                // wasModalVisible true and isModalVisible false, it resets the support overlay and
                // clears the form before recording the current value.
                SideEffect {
                    if (wasModalVisible.value && !isModalVisible.value) {
                        supportOverlayState.value = DebugSupportOverlay.None
                        bugReportState.clearFormContent()
                    }
                    wasModalVisible.value = isModalVisible.value
                    showMenuState = isModalVisible.value
                }
                // Read once for this composition; it is false when localStorage is null.
                val pinRepositionEnabled = remember {
                    mutableStateOf(
                        engagement.localStorage?.getBoolean("debug_pinReposition") ?: false
                    )
                }

                // Collecting both flows recomposes the button whenever the simulation context or
                // its error message changes.
                val simulationContext = engagement.simulationContext.collectAsState()
                val errorMessage = engagement.simulationContextErrorMessage.collectAsState()
                val status = getButtonStatus(simulationContext.value, errorMessage.value)
                val statusColor = getStatusColor(status)

                // Dragging moves the whole overlay view, not the composable inside it
                var modifier: Modifier = Modifier.pointerInput(Unit) {
                    detectDragGestures(
                        onDrag = { change, dragAmount ->
                            change.consume()
                            this@apply.x += dragAmount.x
                            this@apply.y += dragAmount.y
                            rememberOverlayPosition(this@apply)
                        },
                    )
                }

                FloatingDebugButton(
                    color = statusColor,
                    status = status,
                    modifier = modifier,
                    onPress = {
                        isModalVisible.value = true
                    },
                )
                // The sheet, and its state, exist only while open; each opening creates a fresh
                // sheet state.
                if (isModalVisible.value) {
                    // A swipe to Hidden with unsaved text is vetoed (false keeps the sheet open)
                    // and the dialog is shown with no pending action, so confirming falls back to
                    // clearing isModalVisible.
                    val modalSheetState = rememberModalBottomSheetState(
                        skipPartiallyExpanded = true,
                        confirmValueChange = { targetValue ->
                            if (targetValue == SheetValue.Hidden && bugReportState.hasUnsavedText) {
                                bugReportState.pendingAfterClose = null
                                bugReportState.showCloseForSheetDismiss = true
                                false
                            } else {
                                true
                            }
                        },
                    )
                    Box {
                        // A scrim tap or back press closes at once without unsaved text; with it,
                        // the close is stored as pendingAfterClose and waits for confirmation.
                        ModalBottomSheet(
                            onDismissRequest = {
                                if (bugReportState.hasUnsavedText) {
                                    bugReportState.pendingAfterClose = { isModalVisible.value = false }
                                    bugReportState.showCloseForSheetDismiss = true
                                } else {
                                    isModalVisible.value = false
                                }
                            },
                            sheetState = modalSheetState,
                            containerColor = DebugTheme.modalBackground,
                        ) {
                            // Gives DebugMenuView's descendants the same state objects the close
                            // guards and SideEffect use.
                            CompositionLocalProvider(
                                LocalDebugBugReportUnsavedState provides bugReportState,
                                LocalDebugSupportOverlayState provides supportOverlayState,
                            ) {
                                // Every close path below checks hasUnsavedText first. With no text
                                // it acts at once; otherwise it stores the same action in
                                // pendingAfterClose and shows the dialog.
                                DebugMenuView(
                                    engagement,
                                    onClose = { restart ->
                                        if (bugReportState.hasUnsavedText) {
                                            bugReportState.pendingAfterClose = {
                                                isModalVisible.value = false
                                                if (restart) {
                                                    engagement.restartDebugSession()
                                                } else {
                                                    engagement.stopDebugSession()
                                                }
                                            }
                                            bugReportState.showCloseForSheetDismiss = true
                                        } else {
                                            isModalVisible.value = false
                                            if (restart) {
                                                engagement.restartDebugSession()
                                            } else {
                                                engagement.stopDebugSession()
                                            }
                                        }
                                    },
                                    dismissModal = {
                                        if (bugReportState.hasUnsavedText) {
                                            bugReportState.pendingAfterClose = { isModalVisible.value = false }
                                            bugReportState.showCloseForSheetDismiss = true
                                        } else {
                                            isModalVisible.value = false
                                        }
                                    },
                                    pinRepositionEnabled = pinRepositionEnabled.value,
                                    onPinRepositionToggle = { enabled ->
                                        pinRepositionEnabled.value = enabled
                                        engagement.localStorage?.setBoolean("debug_pinReposition", enabled)

                                        if (enabled) {
                                            startPinRepositionTimer()
                                        } else {
                                            stopPinRepositionTimer()
                                        }
                                    },
                                )
                            }
                        }
                        // Shown whenever any close path or the swipe veto raises the flag.
                        if (bugReportState.showCloseForSheetDismiss) {
                            // Dismissing or cancelling the dialog drops the pending action and
                            // leaves the sheet open.
                            AlertDialog(
                                onDismissRequest = {
                                    bugReportState.showCloseForSheetDismiss = false
                                    bugReportState.pendingAfterClose = null
                                },
                                title = { Text("This will close the debug console") },
                                text = {
                                    Text(
                                        "Whatever you had entered will be lost. Do you want to close the debug console?",
                                        style = MaterialTheme.typography.bodyMedium,
                                        color = DebugTheme.textSecondary,
                                    )
                                },
                                confirmButton = {
                                    TextButton(
                                        onClick = {
                                            bugReportState.showCloseForSheetDismiss = false
                                            bugReportState.hasUnsavedText = false
                                            val next = bugReportState.pendingAfterClose
                                            bugReportState.pendingAfterClose = null
                                            if (next != null) {
                                                // hasUnsavedText is cleared and the action taken
                                                // before it runs, so the close it triggers does not
                                                // raise the dialog again and the action runs once.
                                                next()
                                            } else {
                                                // Reached after a vetoed swipe, which leaves no
                                                // pending action.
                                                isModalVisible.value = false
                                            }
                                        },
                                    ) {
                                        Text("Close debug console", color = DebugTheme.textPrimary)
                                    }
                                },
                                dismissButton = {
                                    TextButton(
                                        onClick = {
                                            bugReportState.showCloseForSheetDismiss = false
                                            bugReportState.pendingAfterClose = null
                                        },
                                    ) {
                                        Text("Cancel", color = DebugTheme.textPrimary)
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Without a context it is ERROR if an error message exists, else PENDING. Otherwise the first
     * non-SUCCESS result of limit, trigger and throttle wins in that order: SUCCESS, WARNING,
     * ERROR gives WARNING, by order, not severity.
     */
    private fun getButtonStatus(
        simulationContext: SimulationContext?,
        errorMessage: String?,
    ): DebugStatus {
        if (simulationContext == null) {
            if (errorMessage != null) {
                return DebugStatus.ERROR
            }
            return DebugStatus.PENDING
        }
        val nudge = simulationContext.simulatedNudge
        val variantId = nudge.variantId
        // True when a nudge view manager is registered for the simulated nudge's variant.
        val hasActiveView = engagement.activeNudgeViewManagers.containsKey(variantId)

        val statuses = listOf(
            LimitView.getStatus(simulationContext, hasActiveView),
            TriggerView.getStatus(simulationContext),
            ThrottleView.getStatus(simulationContext, hasActiveView, simulationContext.bypassCustomThrottles),
        )
        return statuses.firstOrNull { it != DebugStatus.SUCCESS } ?: DebugStatus.SUCCESS
    }

    /**
     * WARNING and INFO share one color, so the button cannot tell them apart.
     */
    private fun getStatusColor(status: DebugStatus): Color = when (status) {
        DebugStatus.SUCCESS -> DebugTheme.analyticsCorePrimaryBase
        DebugStatus.WARNING -> DebugTheme.alertNoticeBase
        DebugStatus.INFO -> DebugTheme.alertNoticeBase
        DebugStatus.ERROR -> DebugTheme.alertErrorBase
        DebugStatus.PENDING -> DebugTheme.monochromeBase
    }

    /**
     * Keeps the view when its context is the same activity, checked by identity. Otherwise it
     * saves the position, detaches and disposes the old view, and clears the dialog flags, whose
     * pending action captured the old view's sheet state.
     */
    private fun recreateComposeViewIfNeeded(activity: Activity) {
        val existing = composeView
        if (existing != null && existing.context === activity) {
            return
        }
        existing?.let {
            rememberOverlayPosition(it)
            (it.parent as? ViewGroup)?.removeView(it)
            it.disposeComposition()
        }
        detachDecorViewListener()
        bugReportState.showCloseForSheetDismiss = false
        bugReportState.pendingAfterClose = null
        composeView = createComposeView(activity)
    }

    private fun rememberOverlayPosition(overlayView: View) {
        lastKnownX = overlayView.x
        lastKnownY = overlayView.y
    }

    /**
     * Skipped while the decor has no size. An unmeasured overlay uses the 66 dp fallback: at
     * density 3 that is 198 px, so a 1080 x 2400 decor gives maxX 882 and maxY 2202, and x 1000
     * becomes 882.
     */
    private fun repositionDebugButtonIfNeeded(overlayView: ComposeView, decorView: ViewGroup) {
        if (decorView.width == 0 || decorView.height == 0) {
            return
        }

        val density = overlayView.resources.displayMetrics.density
        val fallbackButtonSize = density * BUTTON_CONTAINER_SIZE_DP
        val buttonWidth = if (overlayView.width > 0) overlayView.width.toFloat() else fallbackButtonSize
        val buttonHeight = if (overlayView.height > 0) overlayView.height.toFloat() else fallbackButtonSize
        // max keeps each upper bound at least 0, because coerceIn throws when the maximum is below
        // the minimum, as it would for a button wider than the decor.
        val maxX = max(0f, decorView.width - buttonWidth)
        val maxY = max(0f, decorView.height - buttonHeight)

        overlayView.x = overlayView.x.coerceIn(0f, maxX)
        overlayView.y = overlayView.y.coerceIn(0f, maxY)
        rememberOverlayPosition(overlayView)
    }

    /**
     * Returns without attaching if the decor is not a ViewGroup. The lifecycle owner is attached
     * and the view re-parented only when the overlay is not already in this decor.
     */
    private fun attachToActivityDecorView(activity: Activity, overlayView: ComposeView) {
        val decorView = activity.window.decorView as? ViewGroup ?: return
        if (overlayView.parent !== decorView) {
            val composeLifecycleOwner = AmplitudeLifecycleOwner(decorView, activity)
            composeLifecycleOwner.attach()
            (overlayView.parent as? ViewGroup)?.removeView(overlayView)
            decorView.addView(overlayView)
        }
        // The listener moves only when the decor changes, so the same decor never gets it twice.
        if (attachedDecorView !== decorView) {
            detachDecorViewListener()
            decorView.addOnLayoutChangeListener(decorViewLayoutChangeListener)
            attachedDecorView = decorView
        }
        // Deferred with post; a saved position wins, and the clamp afterwards pulls it back inside
        // a smaller decor.
        overlayView.post {
            val savedX = lastKnownX
            val savedY = lastKnownY
            if (savedX != null && savedY != null) {
                overlayView.x = savedX
                overlayView.y = savedY
            } else {
                // Without a saved position, center horizontally near the bottom edge
                val centerX = (decorView.width - overlayView.width) / 2f
                overlayView.x = centerX
                // With a 1080 x 2400 decor and a 198 px overlay this gives x 441 and y 2052; the
                // 150 offset is in raw pixels, not dp.
                overlayView.y = decorView.height - overlayView.height - 150f
            }
            repositionDebugButtonIfNeeded(overlayView, decorView)
        }
    }

    private fun detachDecorViewListener() {
        attachedDecorView?.removeOnLayoutChangeListener(decorViewLayoutChangeListener)
        attachedDecorView = null
    }

    /**
     * The flag, timer and log capture change on the calling thread, while view removal runs on the
     * current activity's UI thread and is skipped if there is none. The view is not disposed, so a
     * later show on the same activity reuses it.
     */
    fun hide() {
        isVisible = false
        stopPinRepositionTimer()
        DebugLogsCaptureCoordinator.setAllCapturing(false)
        AmplitudeEngagementActivityMonitor.activity?.runOnUiThread {
            composeView?.let {
                rememberOverlayPosition(it)
                (it.parent as? ViewGroup)?.removeView(it)
            }
            detachDecorViewListener()
        }
    }

    /**
     * Does nothing when no activity is current; otherwise all work, including turning log capture
     * on, happens on that activity's UI thread.
     */
    fun show() {
        val activity = AmplitudeEngagementActivityMonitor.activity
        if (activity != null) {
            activity.runOnUiThread {
                DebugLogsCaptureCoordinator.setAllCapturing(true)
                isVisible = true
                recreateComposeViewIfNeeded(activity)
                val overlayView = composeView ?: return@runOnUiThread
                attachToActivityDecorView(activity, overlayView)

                val pinRepositionEnabled = engagement.localStorage?.getBoolean("debug_pinReposition") ?: false
                if (pinRepositionEnabled) {
                    // Resumes pin repositioning if it was left enabled.
                    startPinRepositionTimer()
                }
            }
        }
    }

    /**
     * The first reposition comes one full interval after the start; the loop ends when the job is
     * cancelled.
     */
    fun startPinRepositionTimer() {
        pinRepositionTimer?.cancel()
        pinRepositionTimer = coroutineScope.launch {
            while (isActive) {
                delay(pinRepositionInterval)
                if (isActive) {
                    engagement.repositionPinNudges()
                }
            }
        }
    }

    /**
     * Clears the reference as well as cancelling, so a later start launches a fresh job.
     */
    fun stopPinRepositionTimer() {
        pinRepositionTimer?.cancel()
        pinRepositionTimer = null
    }

    companion object {
        /**
         * Fallback size in dp for clamping when the overlay has not been measured yet.
         */
        private const val BUTTON_CONTAINER_SIZE_DP = 66f
    }
}
