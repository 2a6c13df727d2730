/*
 * Renders a debug screen where the user picks one FeedPlatform from a radio list, under a
 * description paragraph that may contain a tappable login link. SubscriptionTypeDebugScreenRoute
 * holds no state of its own: the caller supplies the options, the current selection, the enabled
 * flag and every callback, and taps are only reported back through onSelected, onBackClick and
 * onLoginClicked. The route lays out a top bar and a width-capped column, and calls
 * buildAnnotatedDescription to turn two string resources into the styled paragraph whose link
 * invokes onLoginClicked.
 */
package fs0

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.theme.calculateMaxScreenWidth
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import feed.FeedPlatform
import com.priraro.lamarr.R
import listitem.previews.RadioButtonListItem
import ui.compose.button.BackIconButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionTypeDebugScreenRoute(
    enabled: Boolean = false,
    selected: FeedPlatform? = null,
    options: List<FeedPlatform> = emptyList(),
    onSelected: (FeedPlatform) -> Unit = { },
    onBackClick: () -> Unit = { },
    onLoginClicked: () -> Unit = { }
) {
    // Width cap for the inner content column, applied after padding and centring so the content
    // stays centred on wide screens.
    val widthDp = calculateMaxScreenWidth()
    Scaffold(
        modifier = Modifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(text = "Subscription type")
                },
                navigationIcon = {
                    BackIconButton(onClick = onBackClick)
                },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = ThemeAccessor.colors.palette.primaryBackgroundColour,
                    scrolledContainerColor = ThemeAccessor.colors.palette.primaryBackgroundColour,
                    navigationIconContentColor = ThemeAccessor.colors.palette.strongForegroundColour,
                    titleContentColor = ThemeAccessor.colors.palette.strongForegroundColour,
                    actionIconContentColor = ThemeAccessor.colors.palette.strongForegroundColour
                )
            )
        },
        containerColor = ThemeAccessor.colors.palette.primaryBackgroundColour,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Modifier order matters: the Scaffold insets are applied first so content clears the
            // top bar, then horizontal padding, then centring within the full-width outer Column,
            // then the width cap.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(horizontal = Dimens.horizontalPadding)
                    .fillMaxHeight()
                    .align(
                        alignment = Alignment.CenterHorizontally
                    )
                    .width(widthDp)
            ) {
                Spacer(modifier = Modifier.height(28.dp))
                // The description comes from buildAnnotatedDescription, so the login link is
                // present only when the link text occurs inside the description string.
                LiskovText(
                    text = buildAnnotatedDescription(onLoginClicked),
                    typeScale = Tier1Two
                )
                Spacer(modifier = Modifier.height(20.dp))
                with(options) {
                    // Each option is shown as selected when it equals the selected value, so a
                    // null selection, or one not in the list, leaves every item unselected.
                    forEachIndexed { index, option ->
                        val optionSelected = selected == option
                        // The index is passed as the item value, but the callback reports the
                        // option itself, and the single enabled flag enables or disables every row
                        // together.
                        RadioButtonListItem(
                            label = option.title,
                            selected = optionSelected,
                            onSelectionChange = {
                                onSelected(option)
                            },
                            value = index,
                            enabled = enabled
                        )
                        // Dividers go only between rows: with 3 options, dividers follow indices 0
                        // and 1 but not 2, and an empty list draws neither rows nor dividers.
                        if (index < size - 1) {
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.dp,
                                color = ThemeAccessor.colors.palette.menuDisableItemColour
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Must run inside composition because it reads string resources; it returns the description text
 * with a clickable span over the link text.
 */
@Composable
fun buildAnnotatedDescription(onLoginClicked: () -> Unit): AnnotatedString {
    val builder = AnnotatedString.Builder()
    val description = stringResource(R.string.debug_subscription_type_description)
    val loginCta = stringResource(R.string.debug_subscription_type_description_link)
    // indexOf matches only the first occurrence and yields -1 when the link text is absent, e.g.
    // description "Log in to switch" with link text "Log in" gives start 0.
    val ctaIndexStart = description.indexOf(loginCta)
    // End is exclusive, so in that example the range 0 until 6 covers exactly "Log in".
    val ctaIndexEnd = ctaIndexStart + loginCta.length

    with(builder) {
        withStyle(
            style = SpanStyle(
                color = ThemeAccessor.colors.palette.strongForegroundColour,
                fontFamily = TypographyTheme.primarySerifOsf.fontFamily
            )
        ) {
            // The whole description gets the serif base style first; the link styling added below
            // is layered over that range.
            append(description)
        }

        // The link is only added when the call to action text is found in the description
        if (ctaIndexStart >= 0) {
            // Adds the clickable annotation over the matched range, underlined normally and not
            // underlined while pressed; a tap calls onLoginClicked.
            addLink(
                LinkAnnotation.Clickable(
                    tag = "LINK",
                    styles = TextLinkStyles(
                        style = SpanStyle(
                            color = ThemeAccessor.colors.palette.linkDefaultColour,
                            textDecoration = TextDecoration.Underline
                        ),
                        pressedStyle = SpanStyle(
                            color = ThemeAccessor.colors.palette.linkHoverColour,
                            textDecoration = TextDecoration.None
                        )
                    ),
                    linkInteractionListener = { onLoginClicked() }
                ),
                start = ctaIndexStart,
                end = ctaIndexEnd
            )
        }
    }

    // Produces the immutable string passed to LiskovText.
    return builder.toAnnotatedString()
}
