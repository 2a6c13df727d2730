/*
 * Shows a debug screen for choosing a subscription type: a top bar with a back button, a
 * description whose embedded link triggers a login callback, and a radio list of the given
 * options. The screen holds no state of its own. The caller passes in the options, the current
 * selection and whether a subscription exists, and receives the back, login and option taps
 * through callbacks. To see a new choice, the caller must pass the chosen option back as
 * selectedOption. The description text and its link range come from buildAnnotatedDescription,
 * which finds the link text inside the full string resource.
 */
package subscriptiontype

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import button.BackIconButton
import com.example.lamarr.R
import listitem.RadioButtonListItem
import subscription.SubscriptionType
import app.ui.text2.LiskovText
import textstyle.LiskovTextStyle
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.calculateMaxScreenWidth

/**
 * Debug screen: Subscription Type.
 *
 * Lists the available subscription types as radio options, with a description
 * that contains a clickable login link.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SubscriptionTypeDebugScreenRoute(
    hasSubscription: Boolean = false,
    selectedOption: SubscriptionType? = null,
    subscriptionOptions: List<SubscriptionType> = emptyList(),
    onSubscriptionOptionSelected: (SubscriptionType) -> Unit = {},
    onBackClick: () -> Unit = {},
    onLoginClicked: () -> Unit = {},
) {
    // Computed once per composition and used below to cap the width of the content column, so the
    // content does not stretch across a wide screen.
    val maxScreenWidth = calculateMaxScreenWidth()
    // The Scaffold hands its inner padding to the content lambda, and that padding must be applied
    // so the content does not sit under the top bar.
    Scaffold(
        modifier = Modifier,
        topBar = {
            val topAppBarColors =
                TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = AppTheme.colors.base.background,
                    scrolledContainerColor = AppTheme.colors.base.background,
                    navigationIconContentColor = AppTheme.colors.base.foreground,
                    titleContentColor = AppTheme.colors.base.foreground,
                    actionIconContentColor = AppTheme.colors.base.foreground,
                )
            TopAppBar(
                title = {
                    Text(text = "Subscription type")
                },
                navigationIcon = {
                    BackIconButton(onClick = { onBackClick() })
                },
                colors = topAppBarColors,
            )
        },
        containerColor = AppTheme.colors.base.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Scaffold padding is applied first, then the horizontal padding. Align centres
            // this column inside the full-width outer column, and the width is capped at
            // maxScreenWidth.
            Column(
                modifier =
                    Modifier
                        .padding(paddingValues)
                        .padding(horizontal = AppDimens.horizontalPadding)
                        .fillMaxHeight()
                        .align(Alignment.CenterHorizontally)
                        .width(maxScreenWidth),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A fixed gap between the top bar area and the description.
                Spacer(modifier = Modifier.height(28.dp))

                // Description text
                LiskovText(
                    text = buildAnnotatedDescription(onLoginClicked),
                    style = LiskovTextStyle.Body,
                )

                // A fixed gap between the description and the option list.
                Spacer(modifier = Modifier.height(20.dp))

                // Options list
                subscriptionOptions.forEachIndexed { index, option ->
                    val isSelected = selectedOption == option
                    // Selection is decided by equality with selectedOption, so a null selection
                    // marks no row. A tap only reports the option through the callback. Every
                    // row's enabled flag follows hasSubscription.
                    RadioButtonListItem(
                        text = option.label,
                        selected = isSelected,
                        onClick = { onSubscriptionOptionSelected(option) },
                        index = index,
                        enabled = hasSubscription,
                    )
                    // A divider is drawn only between rows. With three options, rows 0 and 1 get
                    // one and row 2 does not. An empty list draws neither rows nor dividers.
                    if (index < subscriptionOptions.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.dp,
                            color = AppTheme.colors.base.divider,
                        )
                    }
                }
            }
        }
    }
}

/**
 * This is marked Composable because it reads string resources and theme colours, which are only
 * available during composition.
 */
@Composable
internal fun buildAnnotatedDescription(onLoginClicked: () -> Unit): AnnotatedString = buildAnnotatedString {
    val baseText = stringResource(R.string.debug_subscription_type_description)
    val linkText = stringResource(R.string.debug_subscription_type_description_link)
    // indexOf returns the first match, or -1 if the link text is absent. For example, with base
    // text "Log in to switch" and link text "Log in", start is 0 and the exclusive end is 6.
    val startIndex = baseText.indexOf(linkText)
    val endIndex = startIndex + linkText.length

    // Append the full text with base style, then overlay a clickable link on the matched range
    withStyle(
        SpanStyle(
            color = AppTheme.colors.base.foreground,
            fontFamily = AppTypography.primarySerifOsf.textStyle.fontFamily,
        ),
    ) {
        // The whole string is appended exactly once, so the indices found in baseText map directly
        // onto the annotated text.
        append(baseText)
    }

    // If the link text is not found, startIndex is -1 and the range would be invalid. In that case
    // the link is skipped and plain text is shown.
    if (startIndex >= 0) {
        // The link overlays the matched range with an underlined link colour. While pressed, it
        // switches to the pressed colour without an underline. A click calls onLoginClicked.
        addLink(
            LinkAnnotation.Clickable(
                tag = "LINK",
                styles =
                    TextLinkStyles(
                        style =
                            SpanStyle(
                                color = AppTheme.colors.base.link,
                                textDecoration = TextDecoration.Underline,
                            ),
                        pressedStyle =
                            SpanStyle(
                                color = AppTheme.colors.base.linkPressed,
                                textDecoration = TextDecoration.None,
                            ),
                    ),
                linkInteractionListener = LinkInteractionListener { onLoginClicked() },
            ),
            start = startIndex,
            end = endIndex,
        )
    }
}
