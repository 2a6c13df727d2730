package com.amplitude.android.engagement.ui.cardembed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.amplitude.android.engagement.ActivityMonitor
import com.amplitude.android.engagement.ActivityMonitorListener
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Action
import com.amplitude.android.engagement.types.ActionSequence
import com.amplitude.android.engagement.types.CardFormFactor
import com.amplitude.android.engagement.types.CardPosition
import com.amplitude.android.engagement.types.CompleteAction
import com.amplitude.android.engagement.types.DismissAction
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SnoozeAction
import com.amplitude.android.engagement.types.StepForwardAction
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.ui.CardEmbedPresentationHost
import com.amplitude.android.engagement.ui.anchoring.findAnchorView
import com.amplitude.android.engagement.ui.theme.Theme
import com.amplitude.android.engagement.util.AmplitudeLifecycleOwner

/**
 * Orchestrates card nudge mounting: resolves anchor views, inserts them
 * into the view hierarchy (FRAME routing when an AmplitudeView exists, otherwise
 * inline Compose insertion), and manages activity/step lifecycle transitions.
 */
class CardEmbedViewManager(
    private val activityMonitor: ActivityMonitor,
    private val engagement: AmplitudeEngagementImpl,
    private val nudge: Nudge,
    var stepIndex: Int = 0,
    private val nudgeTheme: Theme?,
    surveyResponses: Map<String, SurveyResponse> = emptyMap(),
) {
    /**
     * The responses are copied once here. This map is then handed by reference to every content
     * object built in this class, so later edits to it reach cards that were already published.
     */
    val presentationHost = CardEmbedPresentationHost(engagement, surveyResponses.toMutableMap())

    /** Anchor key for the active rendered or deferred card, when one exists. */
    private var activeAnchor: String? = null

    /** SDK-published anchor key used for AmplitudeView / cached-content routing. */
    private var frameViewAnchor: String? = null

    /** Monotonic time of the first publish for this nudge step instance. */
    private var frameCardFirstPublishedAtMs: Long? = null

    /**
     * Content built when mounting was deferred. It is published at most once, and only after the
     * registry reports an active frame for the anchor.
     */
    private var pendingFrameContent: CardNudgeContent? = null

    /** In-hierarchy card view managed by this nudge step. */
    private var cardView: ComposeView? = null

    /** Snapshot of view insertions needed to restore the view hierarchy on dismiss. */
    private var insertionState: CardNudgeInsertion.InsertionState = CardNudgeInsertion.InsertionState()

    private val mainHandler = Handler(Looper.getMainLooper())
    private var disposed = false

    /** Remounts the inline card on the new activity unless the card is frame-routed. */
    private val activityMonitorListener = object : ActivityMonitorListener {
        override fun onActivityChanged(activity: Activity) {
            // The check is repeated inside the posted block because dispose or frame routing can
            // happen before the main thread runs it.
            if (disposed || isFrameRouted) return
            mainHandler.post {
                if (disposed || isFrameRouted) return@post
                unmountInlineView()
                val factor = currentCardFormFactor() ?: return@post
                activeAnchor = factor.anchor
                mountInlineView(activity, factor.anchor, factor)
            }
        }
    }

    /** Whether this nudge step is currently routed through SDK-published frame content. */
    val isFrameRouted: Boolean
        get() = frameViewAnchor != null && cardView == null

    /** Whether the current step is the last in the nudge sequence. */
    val isLastStep: Boolean
        get() = stepIndex >= nudge.steps.lastIndex

    /** Whether this manager currently routes a card to the given anchor. */
    fun isRouting(anchor: String): Boolean {
        return frameViewAnchor == anchor || activeAnchor == anchor
    }

    /**
     * Checks whether an action should clear card nudge content.
     * Returns true for terminal actions (complete, dismiss, snooze), and for a step-forward or
     * missing navigation when on the last step.
     */
    fun shouldClearCardForAction(action: Action?): Boolean {
        if (disposed) return false
        // For a sequence, only its navigation action decides whether the card clears.
        val navigation = if (action is ActionSequence) action.navigation else action
        return when {
            navigation is CompleteAction -> true
            navigation is DismissAction -> true
            navigation is SnoozeAction -> true
            // A missing or step-forward navigation ends the card only on the final step. On
            // earlier steps the card stays for the next step.
            navigation == null || navigation is StepForwardAction -> isLastStep
            else -> false
        }
    }

    /**
     * This init block must stay below activityMonitorListener. Properties initialize in
     * declaration order, so placing it higher would subscribe before the listener exists.
     */
    init {
        activityMonitor.subscribe(activityMonitorListener)
    }

    fun mount(activity: Activity) {
        if (disposed) return
        val factor = currentCardFormFactor() ?: return
        val anchorKey = factor.anchor
        activeAnchor = anchorKey

        // An active frame takes priority over an inline anchor view with the same key.
        if (CardEmbedRegistry.hasActiveFrame(anchorKey)) {
            pendingFrameContent = null
            publishFrameRoutedCard(anchorKey, factor)
            return
        }

        if (findAnchorView(activity, anchorKey) != null) {
            mountInlineView(activity, anchorKey, factor)
            return
        }

        // No view target found; defer until an AmplitudeView registers a frame for this anchor.
        AmplitudeEngagementImpl.logger.debug {
            "CardEmbedViewManager#mount: deferring for AmplitudeView (anchor=$anchorKey)"
        }
        // Setting the frame anchor now makes isFrameRouted true while deferred, which suppresses
        // inline remounts on activity changes.
        frameViewAnchor = anchorKey
        pendingFrameContent = makeContent(factor)
        // If no frame is active yet, one more attempt runs after the current main-thread message.
        // After that, publishing waits for onFrameRegistered.
        if (!flushPendingFrameContent(anchorKey, factor)) {
            mainHandler.post {
                if (!disposed) {
                    flushPendingFrameContent(anchorKey, factor)
                }
            }
        }
    }

    /**
     * Called when AmplitudeView reports its hosting target. Publishes any deferred content, or, if the
     * current step was mounted inline, removes the inline card and publishes it to the frame.
     */
    fun onFrameRegistered(anchor: String) {
        if (disposed) return
        val factor = currentCardFormFactor() ?: return
        if (factor.anchor != anchor) return
        // Deferred content is flushed first. An inline card is rerouted only when nothing was
        // pending and a frame is active.
        if (flushPendingFrameContent(anchor, factor)) return
        if (cardView != null && CardEmbedRegistry.hasActiveFrame(anchor)) {
            rerouteViewCardToCompose(anchor, factor)
        }
    }

    /**
     * Updates a frame-routed card for a step change.
     */
    fun updateFrameRoutedStep(
        stepIndex: Int,
        theme: Theme?,
        surveyResponses: Map<String, SurveyResponse>,
    ): Boolean {
        // Returns false when the card is inline or disposed, so the caller must handle the step
        // change another way.
        if (disposed || !isFrameRouted) return false
        val factor = nudge.steps.getOrNull(stepIndex)?.formFactor as? CardFormFactor ?: return false
        frameViewAnchor?.takeIf { it != factor.anchor }?.let { CardEmbedRegistry.publish(it, null) }
        frameViewAnchor = factor.anchor
        activeAnchor = factor.anchor
        this.stepIndex = stepIndex
        // The map is mutated in place rather than replaced, so content already published keeps
        // seeing the same instance.
        presentationHost.surveyResponses.clear()
        presentationHost.surveyResponses.putAll(surveyResponses)
        // The theme argument applies only to this publish. Later makeContent calls still use
        // nudgeTheme.
        CardEmbedRegistry.publish(
            factor.anchor,
            CardNudgeContent(
                engagement,
                nudge,
                stepIndex,
                theme ?: nudgeTheme,
                presentationHost.surveyResponses,
                factor.position,
                presentationHost,
            ),
        )
        return true
    }

    /**
     * Returns false only when closeStep is ignored within the grace window. For example, first
     * published at 5000 ms and closed at 5600 ms gives 600 < 1000, so it is ignored. A close at
     * 6000 ms proceeds.
     */
    fun handleCloseStep(): Boolean {
        if (disposed) return true
        val anchor = frameViewAnchor
        if (anchor != null && cardView == null) {
            val firstPublishedAtMs = frameCardFirstPublishedAtMs
            if (firstPublishedAtMs != null &&
                SystemClock.elapsedRealtime() - firstPublishedAtMs < FRAME_CARD_CLOSE_STEP_GRACE_MS) {
                AmplitudeEngagementImpl.logger.log(
                    "Ignoring premature closeStep for frame-routed card ${nudge.variantId} (anchor: $anchor)"
                )
                return false
            }

            // Once the registry holds no content for the anchor, only route state is cleared. The
            // manager stays subscribed and is not disposed.
            if (CardEmbedRegistry.cachedContent(anchor) == null) {
                clearFrameRouteState()
                return true
            }
        }
        dispose()
        return true
    }

    /** Releases all card nudge resources. Safe to call multiple times. */
    fun dispose() {
        if (disposed) return
        disposed = true
        activityMonitor.unsubscribe(activityMonitorListener)
        pendingFrameContent = null
        frameViewAnchor?.let { CardEmbedRegistry.publish(it, null) }
        activeAnchor?.let {
            // This skips a second null publish when both keys name the same anchor.
            if (it != frameViewAnchor) {
                CardEmbedRegistry.publish(it, null)
            }
        }
        unmountInlineView()
        presentationHost.animationCoordinator.clearAnimations()
        clearFrameRouteState()
    }

    /** Publishes deferred frame content once a frame is active for the anchor. */
    private fun flushPendingFrameContent(anchorKey: String, factor: CardFormFactor): Boolean {
        return if (pendingFrameContent != null && CardEmbedRegistry.hasActiveFrame(anchorKey)) {
            pendingFrameContent = null
            publishFrameRoutedCard(anchorKey, factor)
            true
        } else {
            false
        }
    }

    private fun rerouteViewCardToCompose(anchorKey: String, factor: CardFormFactor) {
        AmplitudeEngagementImpl.logger.log(
            "Re-routing View card nudge ${nudge.variantId} to Compose anchor (anchor: $anchorKey)"
        )
        unmountInlineView()
        publishFrameRoutedCard(anchorKey, factor)
    }

    private fun mountInlineView(
        activity: Activity,
        anchorKey: String,
        factor: CardFormFactor,
    ) {
        // If the anchor view is gone, nothing is mounted and cardView stays null, while
        // activeAnchor keeps the key.
        val anchorView = findAnchorView(activity, anchorKey) ?: run {
            AmplitudeEngagementImpl.logger.debug {
                "CardEmbedViewManager#mountInlineView: target not found for anchor=$anchorKey"
            }
            return
        }
        val decorView = activity.window.decorView as ViewGroup

        // The ComposeView needs a lifecycle owner in its view tree before it can compose.
        AmplitudeLifecycleOwner(decorView, activity).attach()

        val composeView = ComposeView(activity)
        // stepIndex is captured at mount time, so a step change needs a remount to show.
        composeView.setContent {
            CardEmbedNudgeView(
                engagement,
                nudge,
                stepIndex,
                presentationHost,
                nudgeTheme,
            )
        }
        cardView = composeView
        insertOrReposition(composeView, anchorView, factor)
    }

    private fun insertOrReposition(
        composeView: ComposeView,
        anchorView: View,
        factor: CardFormFactor,
    ) {
        // Views hidden by an earlier REPLACE are restored before a non-replacing insert. A REPLACE
        // insert instead receives the current hidden list.
        if (factor.position != CardPosition.REPLACE) {
            CardNudgeInsertion.restoreReplaceHiddenViews(insertionState.hiddenViewsForReplace)
            insertionState = insertionState.copy(hiddenViewsForReplace = emptyList())
        }

        insertionState = CardNudgeInsertion.insert(
            composeView,
            anchorView,
            factor,
            insertionState.hiddenViewsForReplace,
        )
    }

    /** Removes the inline card view and restores anchor/replace views to their original state. */
    private fun unmountInlineView() {
        // Hidden views are restored before the card is removed, so the anchor area is never left
        // empty.
        cardView?.let { view ->
            CardNudgeInsertion.restoreReplaceHiddenViews(insertionState.hiddenViewsForReplace)
            CardNudgeInsertion.removeFromHierarchy(view)
        }

        cardView = null
        insertionState = CardNudgeInsertion.InsertionState()
        // Only in-flight animations are reset here. Full clearing happens in dispose.
        presentationHost.animationCoordinator.resetInFlightOnly()
    }

    private fun clearFrameRouteState() {
        activeAnchor = null
        frameViewAnchor = null
        frameCardFirstPublishedAtMs = null
        pendingFrameContent = null
    }

    private fun currentCardFormFactor(): CardFormFactor? {
        return nudge.steps.getOrNull(stepIndex)?.formFactor as? CardFormFactor
    }

    private fun publishFrameRoutedCard(anchorKey: String, factor: CardFormFactor) {
        frameViewAnchor = anchorKey
        markFramePublished()
        CardEmbedRegistry.publish(anchorKey, makeContent(factor))
    }

    private fun markFramePublished() {
        // Only the first publish is timestamped, so reroutes and republishes do not extend the
        // closeStep grace window.
        if (frameCardFirstPublishedAtMs == null) {
            frameCardFirstPublishedAtMs = SystemClock.elapsedRealtime()
        }
    }

    private fun makeContent(factor: CardFormFactor): CardNudgeContent {
        return CardNudgeContent(
            engagement,
            nudge,
            stepIndex,
            nudgeTheme,
            presentationHost.surveyResponses,
            factor.position,
            presentationHost,
        )
    }

    companion object {
        private const val FRAME_CARD_CLOSE_STEP_GRACE_MS = 1_000L
    }
}
