/*
 * Holds composable pieces for the About settings screen: a one-line title, a back-arrow icon,
 * cancel and confirm labels for the passcode dialog, and two preview entry points. Each piece
 * reads its string from resources and its colours, sizes and spacing from ThemeAccessor and
 * TypographyTheme at composition time. The only state kept is in the preview functions, which
 * build their callbacks with remember.
 */
package settings.about.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.common.AppHelpers
import app.lambdas2.Icon
import app.lambdas2.TextComponents
import app.player.queue.IndexedSupplier
import androidx.compose.ui.res.stringResource
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier3Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import insider.event.StateMapper
import androidx.compose.ui.Modifier as ModifierCompanion
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

internal object AboutScreenSingletons {
    @Composable
    fun aboutText() {
        // The title is capped at one line, so a longer translation is cut off with an ellipsis
        // rather than wrapping.
        LiskovText(annotatedText =
            AnnotatedText(
                stringResource(R.string.settings_menu_about),
            ),
            textStyle = TypographyTheme.getPrimarySansLf().textStyle,
            color = ThemeAccessor.getColors().surface.primary,
            richTextRenderer = Tier3Two,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

    @Composable
    fun backIcon() {
        // The content description comes from a resource so that accessibility services can
        // announce the back action, and AppHelpers builds the arrow vector.
        Icon(
            contentDescription =
                stringResource(
                    R.string.navigation_back_content_description,
                ),
            imageVector = AppHelpers.buildArrowBackIcon(),
        )
    }

    /**
     * This is declared on RowScope, so it can only be called inside a Row's content, but it reads
     * nothing from that scope. Its padding and style are identical to the confirm label, and only
     * the string resource differs.
     */
    @Composable
    fun RowScope.aboutScreenPasscodeCancel() {
        TextComponents.Text(
            modifier = ModifierCompanion.padding(ThemeAccessor.getDimen().spacing),
            text =
                stringResource(
                    R.string.settings_about_passcode_cancel,
                ),
            style =
                TypographyTheme.getPrimarySansLf().body.copy(
                    color = ThemeAccessor.getColors().highlight.primary,
                    fontSize = ThemeAccessor.getFontSize().fontSizeNote,
                    textAlign = TextAlign.Center,
                    lineHeight = ThemeAccessor.getFontSize().fontSizeCaption,
                ),
        )
    }

    @Composable
    fun RowScope.aboutScreenPasscodeConfirm() {
        // The text style copies the body style with the highlight colour and centred note-sized
        // text, and it uses the caption size as its line height.
        TextComponents.Text(
            modifier = ModifierCompanion.padding(ThemeAccessor.getDimen().spacing),
            text =
                stringResource(
                    R.string.settings_about_passcode_confirm,
                ),
            style =
                TypographyTheme.getPrimarySansLf().body.copy(
                    color = ThemeAccessor.getColors().highlight.primary,
                    fontSize = ThemeAccessor.getFontSize().fontSizeNote,
                    textAlign = TextAlign.Center,
                    lineHeight = ThemeAccessor.getFontSize().fontSizeCaption,
                ),
        )
    }

    @Composable
    fun aboutScreenContentPreview() {
        // Each callback is created once by remember, so recomposing the preview passes the same
        // instances again instead of building new ones.
        AboutScreenContentPreview(
            modifier = PaddingValues(),
            appVersion = remember { StateMapper(14) },
            deviceId = remember { StateMapper(15) },
            onErrorDismissed = remember { IndexedSupplier(28) },
        )
    }

    @Composable
    fun passcodeDialogViewPreview() {
        // As in the screen preview, the dismiss and passcode callbacks are remembered so that they
        // survive recomposition.
        PasscodeDialogViewPreview(
            onDismissed = remember { IndexedSupplier(29) },
            onPasscodeEntered = remember { StateMapper(13) },
        )
    }
}
