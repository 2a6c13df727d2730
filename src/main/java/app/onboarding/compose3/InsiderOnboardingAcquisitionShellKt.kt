/*
 * Lays out a step-by-step onboarding screen: a centered "step x/y" caption, a horizontal progress
 * bar, the content of the current step, and, on every step except notifications, a divider with a
 * bottom call-to-action button. The shell picks one of four caller-supplied content slots from the
 * current OnboardingState, and it is otherwise stateless, since step numbers, labels and the click
 * handler all come from the caller. The progress bar and bottom bar are separate composables that
 * the shell feeds with a derived fraction, the window width class and the step counters. A preview
 * renders the first step inside the themed wrapper.
 */
package app.onboarding.compose3

import app.ui.theme.ThemeVariant
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import app.onboarding.state.OnboardingState
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.theme.windowSizeClassOf
import app.typography.Tier1Two
import ui.button.primary.PrimaryButton
import ui.button.primary.TextOnlyPrimaryButtonContent
import app.ui.text2.LiskovText
import com.priraro.lamarr.R

@Composable
public fun InsiderOnboardingAcquisitionShell(currentStep: Int, totalSteps: Int, currentScreen: OnboardingState?, onCtaClick: () -> Unit, notificationsConsentContent: @Composable () -> Unit, midaVexContent: @Composable () -> Unit, watchNextContent: @Composable () -> Unit, newslettersContent: @Composable () -> Unit, goHomeCtaLabel: String, modifier: Modifier = Modifier) : Unit {
    val widthSizeClass: WindowWidthSizeClass = windowSizeClassOf(LocalConfiguration.current).widthSizeClass
    // The fraction of the bar to fill, clamped to 0..1; for example, step 1 of 4 gives 0.25 and
    // step 5 of 4 gives 1.
    val currentPosition: Float = (currentStep.toFloat() / totalSteps).coerceIn(0F, 1F)

    // Children stack top to bottom as caption row, progress bar, weighted content box, then the
    // optional divider and bottom bar, so the order of these calls is the visual order.
    Column(modifier = modifier.fillMaxSize().background(ThemeAccessor.colors.neutral.background, RectangleShape)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(Dimens.large),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Raw counters are shown as they are, for example "2/4", and substituted into the
            // localized title string; clamping applies only to the bar.
            val stepLabel: String = "$currentStep/$totalSteps"
            LiskovText(
                AnnotatedString(stringResource(R.string.insider_onboarding_step_title, stepLabel)),
                Tier1Two,
                Modifier.padding(top = Dimens.medium),
                TypographyTheme.primarySansLf.caption,
                ThemeAccessor.colors.neutral.text,
            )
        }

        InsiderOnboardingProgressBar(currentPosition, Dimens.small)

        // The weight gives the content box all height left after the fixed-size rows, which keeps
        // the divider and button pinned at the bottom whatever the content's size.
        Box(modifier = Modifier.weight(1F, fill = true).fillMaxWidth()) {
            // The four states plus null make this when exhaustive; a null screen shows red error
            // text instead of any slot.
            when (currentScreen) {
                OnboardingState.NOTIFICATIONS -> notificationsConsentContent()
                OnboardingState.FOLLOW_SHOWS -> midaVexContent()
                OnboardingState.WATCH_NEXT -> watchNextContent()
                OnboardingState.NEWSLETTERS -> newslettersContent()
                null -> Text("Error: No current screen", color = Color.Red)
            }
        }

        // The notifications step has no bottom bar
        if (currentScreen != OnboardingState.NOTIFICATIONS) {
            HorizontalDivider(
                thickness = ThemeAccessor.dimen.layout.dividerThickness,
                color = ThemeAccessor.colors.neutral.divider,
            )
            StickyBottomBar(widthSizeClass, currentStep, totalSteps, onCtaClick, goHomeCtaLabel)
        }
    }
}

/**
 * Draws a full-width track with a filled box on top whose width is the given fraction of the
 * track; the fraction is clamped again here, so values outside 0..1 passed directly still fill
 * between nothing and the full width.
 */
@Composable
public fun InsiderOnboardingProgressBar(progressState: Float, height: Dp, modifier: Modifier = Modifier, trackColor: Color = ThemeAccessor.colors.neutral.progressTrack, activeColor: Color = ThemeAccessor.colors.brand.progress) : Unit {
    Box(modifier = modifier.fillMaxWidth().height(height).background(trackColor, RectangleShape)) {
        Box(Modifier.fillMaxWidth(progressState.coerceIn(0F, 1F)).height(height).background(activeColor, RectangleShape))
    }
}

/**
 * Step 1 of 4 on the notifications state with empty slots, so the preview shows only the caption,
 * a quarter-filled bar and a blank content area, with no bottom bar.
 */
@Composable
public fun PreviewOnboardingShellStep1() : Unit {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        InsiderOnboardingAcquisitionShell(
            currentStep = 1,
            totalSteps = 4,
            currentScreen = OnboardingState.NOTIFICATIONS,
            onCtaClick = {},
            notificationsConsentContent = {},
            midaVexContent = {},
            watchNextContent = {},
            newslettersContent = {},
            goHomeCtaLabel = "Go to home",
        )
    }
}

@Composable
public fun StickyBottomBar(widthSizeClass: WindowWidthSizeClass, currentStep: Int, totalSteps: Int, onCtaClick: () -> Unit, goHomeCtaLabel: String, modifier: Modifier = Modifier) : Unit {
    // Compact width pads every side; medium and expanded pad only top and bottom, with a larger
    // bottom gap, since the button there has a fixed width and is centered. Any other class falls
    // back to the compact padding.
    val paddingModifier: Modifier = when (widthSizeClass) {
        WindowWidthSizeClass.Compact -> Modifier.padding(Dimens.large)
        WindowWidthSizeClass.Medium, WindowWidthSizeClass.Expanded -> Modifier.padding(top = Dimens.large, bottom = Dimens.extraLarge)
        else -> Modifier.padding(Dimens.large)
    }
    // The button spans the full width on compact screens and takes a fixed themed width on medium
    // and expanded ones; unknown classes behave like compact.
    val buttonModifier: Modifier = when (widthSizeClass) {
        WindowWidthSizeClass.Compact -> Modifier.fillMaxWidth()
        WindowWidthSizeClass.Medium -> Modifier.width(ThemeAccessor.dimen.layout.buttonWidthMedium)
        WindowWidthSizeClass.Expanded -> Modifier.width(ThemeAccessor.dimen.layout.buttonWidthExpanded)
        else -> Modifier.fillMaxWidth()
    }

    Column(
        modifier = modifier.fillMaxWidth().then(paddingModifier),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PrimaryButton(onCtaClick, buttonModifier) {
            // The last step shows the go-home label instead of "continue"
            val continueLabelRes: Int? = if (currentStep == totalSteps) null else R.string.insider_onboarding_step_continue
            val buttonLabel: String = continueLabelRes?.let { stringResource(it) } ?: goHomeCtaLabel
            TextOnlyPrimaryButtonContent(AnnotatedString(buttonLabel))
        }
    }
}
