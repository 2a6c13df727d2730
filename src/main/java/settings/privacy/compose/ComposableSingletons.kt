/*
 * Holds fixed composable lambdas for the privacy settings screen: a title, a back icon, a
 * delete-account button label and a whole screen built from a fixed loaded state. Each lambda is
 * created once as a val of the object and calls the matching composable function declared below
 * it.
 */
package settings.privacy.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier3Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import account.Loaded
import downloadsui.DownloadsUiCallback
import app.player.state.PlayerStateUpdater
import reflect.FenceIds
import ui.button.primary.TextOnlyPrimaryButtonContent
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
object ComposableSingletons {
    val titleLambda: @Composable () -> Unit = { settingsTitle() }
    val backIconLambda: @Composable () -> Unit = { backIcon() }
    val deleteButtonLambda: @Composable ColumnScope.() -> Unit = { deleteButton() }
    val screenContentLambda: @Composable () -> Unit = { screenContent() }

    @Composable
    fun settingsTitle() {
        val title = AnnotatedText(stringResource(R.string.settings_menu_privacy))
        val typography = TypographyTheme.primarySansLf
        val color = ThemeAccessor.colors.text
        // The title is capped at one line and ellipsized when it does not fit.
        LiskovText(
            text = title,
            typeScale = Tier3Two,
            style = typography.textStyle,
            color = color.value,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1)
    }

    @Composable
    fun backIcon() {
        Icon(FenceIds.backArrow(), stringResource(R.string.content_desc_back))
    }

    @Composable
    fun ColumnScope.deleteButton() {
        TextOnlyPrimaryButtonContent(
            AnnotatedText(stringResource(R.string.privacy_delete_account_delete_cta))
        )
    }

    @Composable
    fun screenContent() {
        // A fixed Loaded state is used instead of state from a view model, so this content needs
        // no loading step.
        val uiState = Loaded(url = "", deleteAccountLink = "")
        // remember keeps each handler instance across recompositions rather than creating new ones
        // on every pass.
        PrivacyDeleteAccountScreen(uiState = uiState, eventHandler = remember { DownloadsUiCallback(11) }, subscriptionEventHandler = remember { PlayerStateUpdater(10) }, upgradeEventHandler = remember { PlayerStateUpdater(11) })
    }
}
