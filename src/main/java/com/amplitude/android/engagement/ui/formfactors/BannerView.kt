/*
 * Shows one nudge step as a banner card pinned to the top or bottom of the screen, with four
 * possible inner arrangements. BannerView reads the device configuration to pick tablet,
 * landscape-phone or portrait-phone, and reads the step's form factor for position and vertical
 * layout. It then builds a full-screen Box that holds an inset-padded, shadowed, rounded card.
 * Header, markdown, actions and close all come from one NudgeLayoutComponents, so every
 * arrangement uses the same onClose.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.BannerFormFactor
import com.amplitude.android.engagement.types.BannerPosition
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.NudgeStepLayout
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutComponents
import com.amplitude.android.engagement.ui.theme.NudgeTheme

/**
 * Both previews render the first step of the same sample nudge, so which branch they show depends
 * on that step's layout and the preview device, not on the preview name.
 */
@Preview(name = "Classic - Price Updated")
@Composable
fun BannerClassicPreview() {
    val nudge = BannerPreviewConstants.backendContentWithShadowAndClose
    // first() throws if the sample has no steps.
    val step = nudge.steps.first()

    // BannerView reads NudgeTheme.theme, so it has to be composed inside NudgeTheme.
    NudgeTheme {
        BannerView(
            nudge = nudge,
            step = step,
            onClose = {},
        )
    }
}

@Preview(name = "Vertical - Price Updated")
@Composable
fun BannerVerticalPreview() {
    val nudge = BannerPreviewConstants.backendContentWithShadowAndClose
    val step = nudge.steps.first()

    NudgeTheme {
        BannerView(
            nudge = nudge,
            step = step,
            onClose = {},
        )
    }
}

/**
 * Banner form factor implementation for Nudge
 *
 * @param nudge The Nudge data to display
 * @param step The step of the Nudge to display
 * @param onClose Function to call when banner is closed
 */
@Composable
fun BannerView(
    nudge: Nudge,
    step: NudgeStep,
    onClose: () -> Unit,
) {
    // The configuration is read on every recomposition, so a rotation or resize switches the
    // arrangement.
    val configuration = LocalConfiguration.current

    // One components instance serves every branch below, including the separate close overlay.
    val components = NudgeLayoutComponents(nudge, step, onClose = onClose)

    val theme = NudgeTheme.theme
    val padding = theme.padding
    val gaps = theme.gaps
    val cornerShape = RoundedCornerShape(theme.cornerRadius)

    // The tablet test runs first, so a landscape device with smallestScreenWidthDp 800 is TABLET,
    // while one with 411 in landscape is PHONE_LANDSCAPE.
    val displayType = when {
        configuration.smallestScreenWidthDp >= 600 -> DisplayType.TABLET
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> DisplayType.PHONE_LANDSCAPE
        else -> DisplayType.PHONE
    }

    // The safe cast yields null for a non-banner form factor, and position then falls back to
    // BOTTOM.
    val formFactor = step.formFactor as? BannerFormFactor
    val position = formFactor?.position ?: BannerPosition.BOTTOM
    // The layout comes from step.formFactor itself, so the vertical flag still applies when the
    // cast above fails.
    val isVertical = step.formFactor.layout == NudgeStepLayout.VERTICAL
    val alignment = when (position) {
        BannerPosition.TOP -> Alignment.TopCenter
        BannerPosition.BOTTOM -> Alignment.BottomCenter
    }
    // Only the screen edge the banner is attached to needs insets
    val insets = when (position) {
        BannerPosition.TOP -> WindowInsets.safeDrawing.only(WindowInsetsSides.Top)
        BannerPosition.BOTTOM -> WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)
    }
    // The outer box fills the screen so that align can pin the card to the chosen edge.
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Insets are applied before the theme padding, so the card clears the status or navigation
        // bar and then keeps its margin. Unbounded wrapContentHeight measures the card at its own
        // height even when it is taller than the space left.
        Box(
            modifier = Modifier
                .align(alignment)
                .windowInsetsPadding(insets)
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Top, unbounded = true)
                .padding(padding),
        ) {
            // The shadow comes before the clip so the clip does not cut it off, and the background
            // is clipped to the rounded shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(5.dp, shape = cornerShape)
                    .clip(cornerShape)
                    .background(MaterialTheme.colorScheme.surface),
            ) {
                // A vertical layout overrides the display type, so the landscape and tablet
                // arrangements never run for it.
                if (isVertical) {
                    // Vertical stack layout
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(padding),
                        verticalArrangement = Arrangement.spacedBy(gaps),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        components.Header(
                            modifier = Modifier.fillMaxWidth(),
                        )
                        // Only this arrangement caps the markdown, at four lines.
                        components.Markdown(maxLines = 4)
                        // The actions stretch to full width but no wider than 280dp, and are
                        // centred when the card is wider.
                        Box(
                            modifier = Modifier.widthIn(max = 280.dp).fillMaxWidth(),
                            contentAlignment = Alignment.Center,
                        ) {
                            components.Actions(fillWidth = true)
                        }
                    }
                } else if (displayType == DisplayType.PHONE_LANDSCAPE) {
                    // The text column takes the width left after the actions box and close, but
                    // with fill = false it shrinks to its content.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(padding),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(
                            modifier = Modifier.weight(1f, fill = false),
                            verticalArrangement = Arrangement.spacedBy(gaps),
                        ) {
                            components.Header()
                            components.Markdown()
                        }
                        // The actions box is 30% of the screen width, for example 240dp on an
                        // 800dp screen, and the 16dp start padding sits inside that width.
                        Box(
                            modifier = Modifier
                                .width((configuration.screenWidthDp * 0.3f).dp)
                                .padding(start = 16.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            components.Actions()
                        }
                        // In the row arrangements the close control is inline, so the overlay
                        // below skips them.
                        components.Close()
                    }
                } else if (displayType == DisplayType.TABLET) {
                    // Tablet layout
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(Alignment.Top, unbounded = true)
                            .padding(padding),
                        horizontalArrangement = Arrangement.spacedBy(gaps),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // With fill = false the weights cap each box at its share of the leftover
                        // width. For 1000dp left, the header gets up to about 275dp (0.38/1.38)
                        // and the markdown up to about 725dp.
                        Box(
                            modifier = Modifier
                                .weight(0.38f, fill = false),
                        ) {
                            components.Header()
                        }
                        Box(
                            modifier = Modifier
                                .weight(1f, fill = false),
                        ) {
                            components.Markdown()
                        }
                        // The padding comes after widthIn, so the 22% cap includes it. On a 1280dp
                        // screen the box is at most 281.6dp, with 16dp of that taken by horizontal
                        // padding.
                        Box(
                            modifier = Modifier
                                .widthIn(max = (configuration.screenWidthDp * 0.22f).dp)
                                .padding(horizontal = 8.dp),
                            contentAlignment = Alignment.TopCenter,
                        ) {
                            components.Actions()
                        }
                        components.Close()
                    }
                } else if (displayType == DisplayType.PHONE) {
                    // Mobile portrait layout with content above
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(padding),
                        verticalArrangement = Arrangement.spacedBy(gaps),
                    ) {
                        components.Header()
                        components.Markdown()
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center,
                        ) {
                            components.Actions()
                        }
                    }
                }
            }
            // Portrait-phone and vertical arrangements have no inline close, so it is overlaid at
            // the card's top-end corner. It is declared after the card so it draws above it.
            if (displayType == DisplayType.PHONE || isVertical) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(16.dp),
                ) {
                    components.Close()
                }
            }
        }
    }
}
