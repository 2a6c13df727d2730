/*
 * Builds a bottom sheet as a centred vertical column whose sections appear top to bottom: close
 * button, image, subtitle, headline, body, primary button, footer and text button. Apart from the
 * headline, each section is drawn only when its argument is non-null, and the close button only
 * when closeVisible is true. The window width size class sets both the primary button width and
 * the side padding of most text rows. The system dark theme setting chooses between two text
 * button styles, and isLoading both disables the primary button and puts a spinner before its
 * label.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.compose.text.BaseStyledTextButton
import app.compose.text.LondonStyledTextButton
import app.compose.text.TextOnlyTextButtonContent
import app.loading.SmallLoadingIndicator
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyAccessor
import app.ui.text.BodyTextRole
import app.ui.text.HeadingTextRole as HeadlineTextRole
import app.ui.text2.LiskovText
import ui.button.primary.PrimaryButton
import ui.button.primary.TextOnlyPrimaryButtonContent

/**
 * Bottom sheet with an optional close button, image, subtitle, body texts, primary button and text button.
 *
 * @param headline Main headline text.
 * @param header Optional image at the top.
 * @param subtitle Optional text shown above the headline.
 * @param body Optional text below the headline.
 * @param isLoading When true, the primary button is disabled and shows a loading indicator.
 * @param footer Optional text below the primary button.
 * @param sizeClass Window width size class that sets the primary button width and the horizontal padding.
 */
@Composable
fun GenericBottomSheet(
    headline: String,
    modifier: Modifier = Modifier,
    header: ImageVector? = null,
    subtitle: String? = null,
    body: AnnotatedString? = null,
    onAction: ((Int) -> Unit)? = null,
    actionLabel: String? = null,
    isLoading: Boolean = false,
    onConfirm: () -> Unit = {},
    footer: AnnotatedString? = null,
    onFooterAction: ((Int) -> Unit)? = null,
    textButtonLabel: String? = null,
    onTextButtonClick: () -> Unit = {},
    closeVisible: Boolean? = true,
    onIconClose: () -> Unit = {},
    sizeClass: WindowWidthSizeClass = WindowWidthSizeClass.Compact
) {
    // Read once here so the text button branch further down can use it; the value follows the
    // system setting, not the app theme.
    val isDarkTheme = isSystemInDarkTheme()
    // Despite the name, this is the primary button width. Expanded gives 384 dp and Medium 264 dp.
    // Compact and any other class use the device width from the configuration, so a 360 dp wide
    // phone gives a 360 dp button before padding.
    val screenWidthDp = when (sizeClass) {
        WindowWidthSizeClass.Expanded -> 384.dp
        WindowWidthSizeClass.Medium -> 264.dp
        else -> LocalConfiguration.current.screenWidthDp.dp
    }
    // Expanded and Medium share the wide spacing, and everything else uses standard. It pads the
    // headline, body, footer and text button rows, but not the subtitle row or the primary button.
    val horizontalPadding = when (sizeClass) {
        WindowWidthSizeClass.Expanded, WindowWidthSizeClass.Medium -> ThemeAccessor.dimen.layout.spacing.wide
        else -> ThemeAccessor.dimen.layout.spacing.standard
    }

    // The inset padding comes before the background in the chain, so the sheet colour fills only
    // the area inside the navigation bar inset.
    Column(
        modifier = modifier.navigationBarsPadding().fillMaxWidth().background(ThemeAccessor.colors.base.background, RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Top row: optional close icon button.
        if (closeVisible == true) {
            // A full-width row with End arrangement pushes the single close button to the trailing
            // edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                IconButton(
                    onClick = onIconClose,
                    modifier = Modifier.padding(Dimens.iconPadding),
                    content = {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                )
            }
        }

        // Main image.
        header?.let {
            // The image has a fixed 112 dp size whatever the size class.
            Image(
                imageVector = it,
                contentDescription = null,
                modifier = Modifier.size(
                    size = 112.dp
                ),
            )

            // This gap exists only when an image is shown, so without a header the content starts
            // right below the close row.
            Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.afterImage))
        }

        // Optional subtitle above the headline.
        subtitle?.let {
            // Unlike the headline, this row gets no horizontal padding.
            Row {
                // The plain string is wrapped into an AnnotatedString so it can use the same text
                // composable as the body and footer.
                LiskovText(
                    buildAnnotatedString { append(it) },
                    BodyTextRole.Default,
                    color = ThemeAccessor.colors.base.text,
                    style = TypographyAccessor.primarySansSc.body,
                    textAlign = TextAlign.Center,
                )
            }
            // A tight gap keeps the subtitle visually grouped with the headline below it.
            Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.tight))
        }

        // Headline.
        Row(
            modifier = Modifier.padding(horizontal = horizontalPadding)
        ) {
            // The headline is the one section that is always drawn, in bold serif heading type.
            LiskovText(
                buildAnnotatedString { append(headline) },
                HeadlineTextRole.Default,
                color = ThemeAccessor.colors.base.text,
                style = TypographyAccessor.primarySerifLf.heading,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        // This standard gap follows the headline even when nothing comes after it.
        Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.standard))

        // Optional body text.
        body?.let {
            Row(
                modifier = Modifier.padding(horizontal = horizontalPadding)
            ) {
                // The body keeps its own annotations, and onAction is passed on unchanged as the
                // text's click handler, which is null by default.
                LiskovText(
                    it,
                    BodyTextRole.Default,
                    color = ThemeAccessor.colors.base.text,
                    style = TypographyAccessor.primarySansOsf.body,
                    textAlign = TextAlign.Center,
                    onClick = onAction,
                )
            }
            // The body is followed by its own afterBody spacing rather than the standard gap.
            Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.afterBody))
        }

        // Primary action area.
        actionLabel?.let {
            // The whole primary block depends only on actionLabel, so passing onConfirm without a
            // label draws no button; the preview below does exactly that.
            PrimaryButton(
                onClick = onConfirm,
                modifier = Modifier.width(screenWidthDp).fillMaxWidth()
                    .padding(horizontal = ThemeAccessor.dimen.layout.spacing.standard)
                    .semantics { role = Role.Button },
                enabled = !isLoading,
                content = {
                    if (isLoading) {
                        // The spinner is placed before the label, so the label stays visible while
                        // loading.
                        SmallLoadingIndicator()
                        // A tight gap separates the spinner from the label.
                        Spacer(modifier = Modifier.width(Dimens.tight))
                    }
                    TextOnlyPrimaryButtonContent(text = buildAnnotatedString { append(it) })
                }
            )

            Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.standard))
        }

        // Optional text below the primary action.
        footer?.let {
            // Like the body, the footer keeps its annotations and forwards onFooterAction as its
            // click handler.
            Row(
                modifier = Modifier.padding(horizontal = horizontalPadding)
            ) {
                LiskovText(
                    it,
                    BodyTextRole.Default,
                    color = ThemeAccessor.colors.base.text,
                    style = TypographyAccessor.primarySansOsf.body,
                    textAlign = TextAlign.Center,
                    onClick = onFooterAction,
                )
            }
            Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.standard))
        }

        // Optional text button, styled by the system theme.
        textButtonLabel?.let {
            // A dark system theme selects the London-styled button, and otherwise the base style
            // is used. Both branches share the same click handler, padding and content.
            if (isDarkTheme) {
                LondonStyledTextButton(
                    onClick = onTextButtonClick,
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    content = {
                        TextOnlyTextButtonContent(text = buildAnnotatedString { append(it) })
                    }
                )
            } else {
                BaseStyledTextButton(
                    onClick = onTextButtonClick,
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    content = {
                        TextOnlyTextButtonContent(text = buildAnnotatedString { append(it) })
                    }
                )
            }
            // A trailing gap follows the text button even when it is the last item in the sheet.
            Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.standard))
        }
    }
}

/**
 * The preview shows the close button, header image, subtitle, headline, footer and text button. It
 * has no body, and no primary button because actionLabel is not set.
 */
@Preview()
@Composable
fun GenericBottomSheetPreview() {
    // The sheet is wrapped in the app theme so the theme and typography accessors it reads have
    // values to show.
    LiskovTheme {
        GenericBottomSheet(
            headline = "Create new account",
            subtitle = "Sign up to save your audit history and track suggested fixes.",
            header = Icons.Default.AccountCircle,
            footer = AnnotatedString("Hey There"),
            textButtonLabel = "Continue with email",
            closeVisible = true,
            onConfirm = { },
        )
    }
}
