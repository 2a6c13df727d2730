/*
 * Keeps shared composable content lambdas for the preference header area in one object, so the
 * same instances are reused across compositions. They cover the enable-notifications button text,
 * a fixed "Daily updates" section header, and a header that shows a toggle.
 */
package app.preference.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.player.ui2.MainNavEvent
import app.resources.stringResource
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.ui.buttons.TextOnlyPrimaryButtonContent
import com.priraro.lamarr.R

internal object PreferenceHeaderSingletons {

    val enableNotificationsContent: @Composable RowScope.() -> Unit = {
        TextOnlyPrimaryButtonContent(
            text = AnnotatedText(stringResource(R.string.enable_notifications))
        )
    }

    val dailyUpdatesHeaderContent: @Composable () -> Unit = {
        PreferenceSectionHeader(text = "Daily updates")
    }

    /**
     * remember keeps one MainNavEvent instance across recompositions, so PreferenceHeader receives
     * the same text object every time; the toggle is shown and starts off.
     */
    val headerWithToggleContent: @Composable () -> Unit = {
        PreferenceHeader(
            text = remember { MainNavEvent(29) },
            initialToggleValue = false,
            isToggleShown = true,
        )
    }
}
