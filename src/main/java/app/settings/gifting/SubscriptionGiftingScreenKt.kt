/*
 * Builds the gift-subscriptions settings screen in Jetpack Compose. SubscriptionGiftingScreen
 * binds three view-model handlers to the stateless SubscriptionGiftingSettingsScreen. That screen
 * reads the window size class from the current configuration and picks either a side-by-side
 * layout or a stacked one. Both layouts share TextContent, a heading with an italic brand name and
 * a description whose inline link opens the learn-more page, followed by a primary button that
 * opens the gifting page. No state is held here, and each user action goes straight to a callback.
 */
package app.settings.gifting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.liskov.htmltext.getTextWithInlineLink
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.LiskovThemeTokens
import app.theme.TypographyTheme
import app.theme.windowSizeClassOf
import app.typography.Tier1Two
import app.typography.Tier3Six
import app.ui.text2.LiskovText

import com.bumptech.glide.createFeatureSet
import com.priraro.lamarr.R

import ui.button.primary.PrimaryButton
import ui.compose.button.BackIconButton

/**
 * Passes view-model method references, so each tap calls the view model directly and this
 * composable keeps no state of its own.
 */
@Composable
fun SubscriptionGiftingScreen(
    viewModel: SubscriptionGiftingViewModel,
    modifier: Modifier = Modifier,
    ) {
    SubscriptionGiftingSettingsScreen(
        onOpenLearnMorePage = viewModel::onLearnMoreClicked,
        onOpenGiftingPage = viewModel::onGiftButtonClicked,
        onNavBackClicked = viewModel::onNavBackClicked,
        modifier = modifier,
    )
}


/**
 * Renders the stateless screen inside the app theme with no-op callbacks, so it can be previewed
 * without a view model.
 */
@Preview(showBackground = true)
@Composable
private fun SubscriptionGiftingSettingsPreview() {
    LiskovTheme {
        SubscriptionGiftingSettingsScreen(
            onOpenLearnMorePage = {},
            onNavBackClicked = {},
            onOpenGiftingPage = {},
        )
    }
}

/**
 * Lays out the top bar, text, image and gift button, choosing the arrangement from the window
 * width class on every recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionGiftingSettingsScreen(
    onNavBackClicked: () -> Unit,
    onOpenLearnMorePage: () -> Unit,
    onOpenGiftingPage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read from the current configuration, so a rotation or resize recomposes the screen and can
    // switch between the two layouts below.
    val windowSizeClass = LocalConfiguration.current.windowSizeClassOf()
    val windowFeatures = windowSizeClass.createFeatureSet()
    // Only a width class of exactly 1 gets the narrower button cap; every other class, including
    // the one that selects the side-by-side layout, gets the wide cap.
    val buttonMaxWidth = if (windowSizeClass.widthSizeClass == 1) {
        LiskovThemeTokens.dimen.layout.buttonColumnMaxWidth
    } else {
        LiskovThemeTokens.dimen.layout.buttonColumnMaxWidthWide
    }
    // In dark theme the body uses the same surface colour as the top bar, so the two blend; in
    // light theme a separate container colour sits under the surface-coloured bar.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxSize()
            .background(if (isSystemInDarkTheme()) LiskovThemeTokens.colors.level2.surface2 else LiskovThemeTokens.colors.level2.containers1, RectangleShape),
    ) {
        TopAppBar(
            title = { Text(text = stringResource(R.string.settings_gift_subscriptions)) },
            navigationIcon = { BackIconButton(onBackClicked = onNavBackClicked) },
            colors = TopAppBarDefaults.topAppBarColors().copy(containerColor = LiskovThemeTokens.colors.level2.surface2),
        )

        // Wide layout: image and text side by side
        if (windowSizeClass.widthSizeClass == 2) {
                    // Scroll is applied before padding, so the vertical padding lies inside the
                    // scrolled content; the row is capped at 792 dp and fills the height so the
                    // vertically centred content sits mid-screen.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
                        modifier = Modifier
                            .fillMaxHeight()
                            .widthIn(max = 792.dp)
                            .verticalScroll(rememberScrollState(), enabled = true, reverseScrolling = false)
                            .padding(vertical = Dimens.contentPadding)
                    ) {
                        // Fixed at 384 by 232 dp so the image keeps its size beside the text
                        // column; the null contentDescription marks it as decorative for
                        // accessibility services.
                        Image(
                            painter = painterResource(R.drawable.img_gift_subscriptions),
                            contentDescription = null,
                            modifier = Modifier.height(232.dp).width(384.dp)
                        )
                        Column {
                            // The link callback ignores the string it is given and only opens the
                            // learn-more page.
                            TextContent(onLinkClicked = { onOpenLearnMorePage() })
                            Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
                            // Caps the button width while the text above can use the full column
                            // width.
                            Column(modifier = Modifier.widthIn(max = buttonMaxWidth)) {
                                PrimaryButton(
                                    onClick = onOpenGiftingPage,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(Dimens.contentPadding),
                                    content = {
                                        Text(text = stringResource(R.string.settings_share_gift_button_text))
                                    },
                                )
                            }
                        }

                    }
                } else {
                    // Stacked layout: the scrolling content on top, then a divider and the button
                    // below it.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {

                        // weight(1f) gives this column all the height the divider and button leave
                        // over, which keeps the button at the bottom while only the image and text
                        // scroll; padding comes before scroll here, so it stays outside the
                        // scrolling viewport.
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .weight(1f)
                                .widthIn(max = windowFeatures.content.maxWidth())
                                .padding(Dimens.contentPadding)
                                .verticalScroll(rememberScrollState(), enabled = true, reverseScrolling = false)
                        ) {
                            Image(
                                painter = painterResource(R.drawable.img_gift_subscriptions),
                                contentDescription = null,
                            )
                            // Same link handling as the side-by-side layout: the received string
                            // is dropped and the learn-more page opens.
                            TextContent(onLinkClicked = { onOpenLearnMorePage() })
                        }
                        // Marks the boundary between the scrolling area and the button area, which
                        // stays in place.
                        HorizontalDivider(color = LiskovThemeTokens.colors.level2.dividerGray)
                        Column(modifier = Modifier.widthIn(max = buttonMaxWidth)) {
                            PrimaryButton(
                                onClick = onOpenGiftingPage,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(Dimens.contentPadding),
                                content = {
                                    Text(text = stringResource(R.string.settings_share_gift_button_text))
                                },
                            )
                        }
                    }
                }
    }
}

/**
 * Renders the heading and the linked description, both centred and full width, with the
 * description spaced below the heading.
 */
@Composable
private fun TextContent(
    onLinkClicked: (String) -> Unit,
    ) {
    Column {
        val annotatedString = buildAnnotatedString {
            val headerText = stringResource(R.string.settings_gift_subscriptions_give_the_gift)
            val highlightedText = stringResource(R.string.brand_name_highlight)
            // Only the first occurrence of the brand string is styled, and endIndex is exclusive:
            // a 6-character brand found at index 10 is italicised from 10 up to 16.
            val startIndex = headerText.indexOf(highlightedText)
            val endIndex = startIndex + highlightedText.length
            append(headerText)
            // Italicise the brand name within the heading
            addStyle(style = SpanStyle(fontStyle = FontStyle.Italic), start = startIndex, end = endIndex)
        }

        // Passes the base style with an override style and colour, so the heading uses the serif
        // body face in dark gray.
        LiskovText(
            text = annotatedString,
            style = Tier3Six,
            overrideStyle = TypographyTheme.primarySerifOsf.body,
            overrideColor = LiskovThemeTokens.colors.level2.darkGrayText,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = Dimens.titleTopPadding).fillMaxWidth(),
        )

        // The description uses the sans body face with the same colour and alignment as the
        // heading.
        LiskovText(
            text = giftingDescription(onLinkClicked = onLinkClicked),
            style = Tier1Two,
            overrideStyle = TypographyTheme.primarySansOsf.body,
            overrideColor = LiskovThemeTokens.colors.level2.darkGrayText,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = Dimens.bodyTopPadding).fillMaxWidth(),
        )

    }
}

/**
 * Formats the help URL into the description string resource as its argument, then
 * getTextWithInlineLink turns the result into annotated text whose link taps go to onLinkClicked;
 * that text is appended to an otherwise empty builder.
 */
@Composable
private fun giftingDescription(onLinkClicked: (String) -> Unit): AnnotatedString = buildAnnotatedString {
    append(
        getTextWithInlineLink(
            text = stringResource(
                R.string.settings_gift_subscriptions_give_the_gift_description,
                "https://help.example/articles/gift-subscriptions"
            ),
            onLinkClicked = onLinkClicked
        )
    )
}
