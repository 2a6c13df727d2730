/*
 * Shows a multi-step nudge as a swipeable carousel over a dimmed backdrop. It fills the screen on
 * phones and appears as a centered card on tablets. A HorizontalPager holds one page per step, and
 * the pager's current page picks the step whose close button and footer appear outside the pager.
 * A separately remembered index holds the last page already reported, so each page change is sent
 * once as a go-to-step action to the engagement instance. An optional navigation controller can
 * move the pager from outside, and CarouselStepLayout picks each page's layout from its form
 * factor.
 */
package com.amplitude.android.engagement.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.ButtonMeta
import com.amplitude.android.engagement.types.ContentFactory
import com.amplitude.android.engagement.types.GoToNudgeStepAction
import com.amplitude.android.engagement.types.ModalFormFactor
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeFactory
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.NudgeStepFactory
import com.amplitude.android.engagement.types.NudgeStepLayout
import com.amplitude.android.engagement.ui.formfactors.layout.ClassicLayout
import com.amplitude.android.engagement.ui.formfactors.layout.ContentLayoutOrder
import com.amplitude.android.engagement.ui.formfactors.layout.HorizontalLayout
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutComponents
import com.amplitude.android.engagement.ui.formfactors.layout.VerticalLayout
import com.amplitude.android.engagement.ui.state.SurveyResponseState
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import kotlinx.coroutines.launch

/**
 * Composable that renders a multi-step carousel nudge.
 *
 * @param nudge The nudge definition with multiple steps.
 * @param stepIndex The initial step index to display (0-based).
 * @param navigationController Optional controller for programmatic step navigation.
 * @param onClose Callback to close the nudge.
 */
@Composable
fun CarouselNudgeView(
    nudge: Nudge,
    stepIndex: Int = 0,
    navigationController: CarouselNavigationController? = null,
    onClose: () -> Unit,
) {
    // In preview (inspection) mode the engagement instance is null, so the safe call in
    // notifyStepChange makes tracking a no-op there.
    val engagement = if (LocalInspectionMode.current) null else LocalEngagement.current
    val scope = rememberCoroutineScope()
    // This index starts at stepIndex and matches the pager's first page, so the first composition
    // reports no step change.
    val currentStepIndex = remember { mutableIntStateOf(stepIndex) }
    // The page count lambda reads nudge.steps.size each time the pager asks, and the initial page
    // comes from the remembered index.
    val pagerState = rememberPagerState(
        initialPage = currentStepIndex.intValue,
        pageCount = { nudge.steps.size },
    )

    // Get the current step
    val step = nudge.steps[pagerState.currentPage]

    val configuration = LocalConfiguration.current
    // A smallest width of 600dp or more counts as a tablet in either orientation. This flag picks
    // the card or full-screen layout and allows backdrop dismissal.
    val isTablet = configuration.smallestScreenWidthDp >= 600
    val nudgeViewManager =
        if (LocalInspectionMode.current) null else LocalNudgeViewManager.current

    // Disable TalkBack for content behind the nudge mask
    DisposableEffect(nudgeViewManager) {
        // While the nudge is in composition, content behind the mask is hidden from TalkBack.
        // onDispose restores it, and a new manager instance reruns this pair.
        nudgeViewManager?.updateTalkBackStateForNudgeMask(true)
        onDispose {
            nudgeViewManager?.updateTalkBackStateForNudgeMask(false)
        }
    }

    // Notify that the step changed (for engagement tracking).
    fun notifyStepChange(engagement: AmplitudeEngagementImpl?, nudge: Nudge, newStepIndex: Int) {
        // Use go_to_nudge_step action to track carousel navigation
        val action = GoToNudgeStepAction(stepIndex = newStepIndex)
        // Each page change is sent as a go-to-step action with the nudge's variantId and a default
        // ButtonMeta.
        engagement?.execNudgeAction(nudge.variantId, action, ButtonMeta())
    }

    // SurveyResponseState receives the initial stepIndex, not the pager's current page.
    SurveyResponseState(nudge, stepIndex) {
        // These components belong to the visible page and supply the close button and footer drawn
        // outside the pager. They are rebuilt as currentPage changes.
        val components = NudgeLayoutComponents(
            nudge = nudge,
            step = step,
            stepIdx = pagerState.currentPage,
            onClose = onClose,
        )

        // Set up navigation controller
        LaunchedEffect(navigationController) {
            // The handler animates to the requested page and then stores the index. currentPage
            // changes during the animation, so the tracking effect below can report the move
            // before this assignment stores the same value.
            navigationController?.setNavigateHandler { index ->
                scope.launch {
                    pagerState.animateScrollToPage(index)
                    currentStepIndex.intValue = index
                }
            }
        }

        // Calculate max modal height
        val theme = NudgeTheme.theme
        val modalMaxHeight = theme.modalMaxHeight
        // With no theme value and a portrait screen 1000dp tall, 950 is capped to 700. A landscape
        // screen 800dp tall gives 760. A theme value of 500 in portrait stays 500. The result is
        // recomputed only when the configuration or the theme value changes.
        val maxHeightDp = remember(configuration, modalMaxHeight) {
            (modalMaxHeight ?: (configuration.screenHeightDp * 0.95f))
                .let { height ->
                    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        minOf(height, configuration.screenHeightDp * 0.7f)
                    } else {
                        height
                    }
                }
        }

        // Check if we can click outside to close
        val formFactor = step.formFactor
        // Only a modal form factor can opt in to outside-click dismissal. Every other form factor
        // keeps the backdrop inert.
        val canClickOutside = if (formFactor is ModalFormFactor) {
            formFactor.canClickOutsideToClose
        } else {
            false
        }
        // Pairing a remembered interaction source with a null indication means a backdrop tap
        // shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // The backdrop dims the whole screen at 40% black. Taps on it close the nudge only on
        // tablets that allow it, because on phones the content covers the backdrop.
        val backdropModifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f), RectangleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isTablet && canClickOutside, // Only dismiss on backdrop click for modal
                onClick = { onClose() },
            )

        Box(modifier = backdropModifier) {
            // Content container
            val contentModifier = if (!isTablet) {
                Modifier.fillMaxSize()
            } else {
                // On tablets the card is 480dp wide, its height comes from maxHeightDp, and it is
                // centered in the backdrop.
                Modifier
                    .width(480.dp)
                    .height(maxHeightDp.dp)
                    .wrapContentHeight()
                    .align(Alignment.Center)
            }

            // Inset padding comes before clip and background, so the primary background is drawn
            // only inside the status and navigation bar padding. Corners are rounded only on
            // tablets.
            val fullHeightModifier = contentModifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .let { m -> if (isTablet) m.clip(RoundedCornerShape(theme.cornerRadius.dp)) else m }
                .background(theme.backgroundPrimaryColor, RectangleShape)

            Column(
                modifier = fullHeightModifier,
                horizontalAlignment = Alignment.Start,
            ) {
                // The close button aligns to the end edge, and zIndex 10 draws it above its Column
                // siblings.
                components.Close(Modifier.align(Alignment.End).zIndex(10f))

                // Track step changes for engagement analytics
                LaunchedEffect(pagerState.currentPage) {
                    // A change is reported only when the page differs from the stored index. For
                    // example, a swipe from 0 to 1 reports 1 and stores 1. A recomposition that
                    // stays on page 1 reports nothing.
                    if (pagerState.currentPage != currentStepIndex.intValue) {
                        notifyStepChange(engagement, nudge, pagerState.currentPage)
                        currentStepIndex.intValue = pagerState.currentPage
                    }
                }

                // Horizontal pager for swiping between steps. Traversal order should match the
                // visual content of the current page while other pages stay out of accessibility.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f),
                ) { pageIdx ->
                    val pageStep = nudge.steps[pageIdx]
                    // Each page builds its own components with its own step and index, unlike the
                    // shared components tied to the current page.
                    val pageComponents = NudgeLayoutComponents(
                        nudge = nudge,
                        step = pageStep,
                        stepIdx = pageIdx,
                        onClose = onClose,
                    )
                    val stepModifier =
                        if (pageIdx == pagerState.currentPage) {
                            Modifier.fillMaxSize()
                        } else {
                            // Off-screen pages drop all semantics, so TalkBack reads only the
                            // visible step.
                            Modifier.fillMaxSize().clearAndSetSemantics { }
                        }

                    Box(modifier = stepModifier, contentAlignment = Alignment.TopCenter) {
                        CarouselStepLayout(step = pageStep, components = pageComponents)
                    }
                }

                // The footer sits below the pager and stays fixed while pages swipe. Its content
                // comes from the current page's components.
                components.Footer()

                // Bottom padding
                Spacer(Modifier.height(theme.padding.dp + 8.dp))
            }
        }
    }
}

/**
 * Renders a carousel step with the layout matching its form factor.
 */
@Composable
private fun CarouselStepLayout(
    step: NudgeStep,
    components: NudgeLayoutComponents,
) {
    // HORIZONTAL and VERTICAL get their own layouts, SHOWCASE uses the classic layout in showcase
    // order, and any other value falls back to the plain classic layout. Every branch passes
    // isCarousel = true.
    when (step.formFactor.layout) {
        NudgeStepLayout.HORIZONTAL ->
            HorizontalLayout(
                step = step,
                components = components,
                modifier = Modifier.fillMaxSize(),
                isCarousel = true,
            )

        NudgeStepLayout.VERTICAL ->
            VerticalLayout(
                step = step,
                components = components,
                modifier = Modifier.fillMaxSize(),
                isCarousel = true,
            )

        NudgeStepLayout.SHOWCASE ->
            ClassicLayout(
                step = step,
                components = components,
                isCarousel = true,
                orderOverride = ContentLayoutOrder.SHOWCASE,
            )

        else ->
            ClassicLayout(
                step = step,
                components = components,
                isCarousel = true,
            )
    }
}

/**
 * Preview for Android Studio.
 */
@Preview
@Composable
private fun CarouselNudgePreview() {
    // The two modal steps give the preview two pages to swipe between, each with markdown text and
    // a button.
    val loadingStep = NudgeStepFactory.createModalStep(
        title = "Welcome",
        content = listOf(
            ContentFactory.markdown("Swipe through this guide to learn what is new."),
            ContentFactory.button("Next"),
        ),
        layout = NudgeStepLayout.VERTICAL,
    )
    val successStep = NudgeStepFactory.createModalStep(
        title = "You are all set",
        content = listOf(
            ContentFactory.markdown("The carousel preview supports paging in interactive mode."),
            ContentFactory.button("Done"),
        ),
        layout = NudgeStepLayout.VERTICAL,
    )
    NudgeTheme {
        // No stepIndex or controller is passed, so the preview opens on page 0. Inspection mode
        // leaves engagement and the view manager null.
        CarouselNudgeView(
            nudge = NudgeFactory.create(
                steps = listOf(loadingStep, successStep),
                isDismissable = true,
                showAmplitudeBranding = true,
            ),
            onClose = { },
        )
    }
}
