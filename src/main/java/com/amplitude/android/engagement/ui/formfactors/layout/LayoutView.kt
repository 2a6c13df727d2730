/*
 * Renders the outer frame of a nudge step and hands its content to the layout chosen by the step's
 * form factor. NudgeLayoutTemplate reads the theme and editing state, then picks a height rule,
 * corner shape, border and shadow. It wraps one Box whose child is the classic, horizontal or
 * vertical layout. When keyboard editing applies to the form factor, the frame drops its rounding,
 * border and shadow and fills the available height. Two private helpers return a null engagement
 * and a locally remembered survey response manager while rendering in inspection mode.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.CardFormFactor
import com.amplitude.android.engagement.types.ModalFormFactor
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.NudgeStepLayout
import com.amplitude.android.engagement.types.PinFormFactor
import com.amplitude.android.engagement.types.PopoverFormFactor
import com.amplitude.android.engagement.types.TooltipFormFactor
import com.amplitude.android.engagement.ui.LocalEngagement
import com.amplitude.android.engagement.ui.LocalNudgeEditingState
import com.amplitude.android.engagement.ui.conditional
import com.amplitude.android.engagement.ui.state.LocalSurveyResponse
import com.amplitude.android.engagement.ui.state.SurveyResponseManager
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.amplitude.android.engagement.ui.theme.cssShadow
import com.amplitude.android.engagement.ui.theme.getSafeAreaAwareMaxHeight
import draw.clip
import kotlin.math.min
import shapes.ShapeFactory
import androidx.compose.ui.Modifier

@Composable
fun NudgeLayoutTemplate(
    step: NudgeStep,
    components: NudgeLayoutComponents,
    modifier: Modifier = Modifier,
) {
    val theme = NudgeTheme.theme
    val isEditing = LocalNudgeEditingState.current.isActive
    // Keyboard editing layout applies only when editing is active and the form factor opts in.
    // Every later check of this flag treats the frame as full-height and borderless.
    val usesKeyboardEditingLayout = isEditing && step.formFactor.usesKeyboardEditingLayout
    val cornerRadius =
        if (usesKeyboardEditingLayout) {
            ShapeFactory.roundedCorners(0)
        } else {
            ShapeFactory.roundedCorners(theme.cornerRadius)
        }
    val configuration = LocalConfiguration.current
    // Falls back to 95% of the screen height when no safe-area height is available.
    val maxHeight =
        remember {
            // remember has no keys, so this height is worked out only on first composition and
            // kept even if the configuration later changes. A missing activity or a null safe-area
            // height takes the fallback.
            val activity = AmplitudeEngagementActivityMonitor.activity
            val availableNudgeHeight =
                activity?.getSafeAreaAwareMaxHeight()
                    ?: (configuration.screenHeightDp * 0.95f)

            return@remember availableNudgeHeight
        }

    // Only a CardFormFactor marked fixed-height yields a value. Any other form factor, or a card
    // that is not fixed, gives null and falls through to the max-height rules.
    val cardHeight =
        (step.formFactor as? CardFormFactor)
            ?.takeIf { card -> card.isFixedHeight }
            ?.cardHeight
            ?.value

    // Order matters: keyboard editing wins over a fixed card height, which wins over the
    // per-form-factor caps. Each cap uses the theme's max height when set, but never exceeds
    // maxHeight. For example, a modal with modalMaxHeight 600 and maxHeight 800 gets a max of
    // 600dp, while a null theme value gives 800dp. Unlisted form factors get no height limit.
    val maxHeightModifier =
        when {
            usesKeyboardEditingLayout -> Modifier.fillMaxHeight(1f)
            cardHeight != null -> Modifier.height(cardHeight.dp)
            else ->
                when (step.formFactor) {
                    is ModalFormFactor ->
                        Modifier.heightIn(max = min(theme.modalMaxHeight?.toFloat() ?: maxHeight, maxHeight).dp)

                    is PopoverFormFactor, is PinFormFactor, is CardFormFactor ->
                        Modifier.heightIn(max = min(theme.popoverMaxHeight?.toFloat() ?: maxHeight, maxHeight).dp)

                    is TooltipFormFactor ->
                        Modifier.heightIn(max = min(theme.tooltipMaxHeight?.toFloat() ?: maxHeight, maxHeight).dp)

                    else -> Modifier
                }
        }

    // In keyboard editing, the caller's modifier is applied again to the content and filled to
    // full size. Otherwise the content gets an empty modifier, and the caller's modifier only
    // reaches the outer Box.
    val contentModifier =
        if (usesKeyboardEditingLayout) {
            modifier.fillMaxSize(1f)
        } else {
            Modifier
        }
    val shouldRenderOuterBorder = !usesKeyboardEditingLayout
    // Modals never get the outer shadow, even outside editing.
    val shouldRenderOuterShadow = !usesKeyboardEditingLayout && step.formFactor !is ModalFormFactor

    // Shadow and border are chained ahead of clip, and the background after it, so the fill
    // follows the rounded corners from cornerRadius.
    Box(
        modifier =
            Modifier
                .fillMaxWidth(1f)
                .then(modifier)
                .then(maxHeightModifier)
                .conditional(shouldRenderOuterShadow) {
                    cssShadow(theme.shadow, cornerRadius)
                }
                .conditional(shouldRenderOuterBorder) {
                    border(1.dp, theme.borderPrimaryColor, cornerRadius)
                }
                .clip(cornerRadius)
                .background(theme.backgroundPrimaryColor),
    ) {
        // Children are told the height is fixed only for a fixed-height card outside keyboard
        // editing.
        val hasFixedHeight = !usesKeyboardEditingLayout && cardHeight != null
        when (step.formFactor.layout) {
            NudgeStepLayout.CLASSIC -> ClassicLayout(step, components, contentModifier, hasFixedHeight = hasFixedHeight)
            NudgeStepLayout.HORIZONTAL -> HorizontalLayout(step, components, contentModifier, hasFixedHeight = hasFixedHeight)
            NudgeStepLayout.VERTICAL -> VerticalLayout(step, components, contentModifier, hasFixedHeight = hasFixedHeight)
            // Showcase reuses the classic layout, with its content placed in the showcase order.
            NudgeStepLayout.SHOWCASE -> ClassicLayout(
                step,
                components,
                contentModifier,
                contentOrder = ContentLayoutOrder.SHOWCASE,
                hasFixedHeight = hasFixedHeight,
            )
            // A step without a layout still draws the framed Box but leaves it empty.
            null -> {}
        }
    }
}

/**
 * Returns null while rendering in inspection mode, so LocalEngagement is not read there; otherwise
 * returns the current LocalEngagement value.
 */
@Composable
private fun previewAwareEngagement(): AmplitudeEngagementImpl? =
    if (LocalInspectionMode.current) {
        null
    } else {
        LocalEngagement.current
    }

/**
 * In inspection mode, returns a SurveyResponseManager remembered at this call site instead of
 * reading LocalSurveyResponse.
 */
@Composable
private fun previewAwareSurveyResponseManager(): SurveyResponseManager =
    if (LocalInspectionMode.current) {
        remember { SurveyResponseManager() }
    } else {
        LocalSurveyResponse.current
    }
