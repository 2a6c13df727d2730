/*
 * Builds the header area of a preferences screen and the smaller header shown above each of its
 * sections. PreferenceHeader always shows a heading. It adds a push-notification prompt when
 * notifications are off and a create-account banner when asked. Its controls change no state
 * themselves; each hands a PreferenceUiAction to the caller's onUIAction, so the caller owns the
 * flags and decides what happens. PreferenceSectionHeader stacks a divider, spacing and a title
 * marked as an accessibility heading.
 */
package torlalia.collections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import banner.BannerInfo
import ui.button.primary.PrimaryButton
import com.priraro.lamarr.R
import bravovel.PreferenceUiAction
import app.ui.text2.LiskovText
import app.typography.Tier1Two
import app.typography.Tier3Three
import app.ui.theme.AppDimens
import app.ui.theme.LiskovThemePreview
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography

@Composable
fun PreferenceHeader(
    onUIAction: (PreferenceUiAction) -> Unit,
    pushNotificationsEnabled: Boolean,
    shouldShowCreateAccountBanner: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {

        LiskovText(
            text = AnnotatedString(stringResource(R.string.preference_header_text)),
            style = AppTypography.primarySerifLf.heading,
            typeScale = Tier1Two,
            color = AppTheme.colors.content.primary
        )

        // The prompt and its button show only while pushNotificationsEnabled is false. Once the
        // caller handles EnablePushNotifications and passes true, the whole block leaves the
        // composition.
        if (!pushNotificationsEnabled) {
            Spacer(Modifier.height(AppDimens.large))
            LiskovText(
                text = AnnotatedString(stringResource(R.string.your_push_notifications_are_disabled)),
                style = AppTypography.primarySansOsf.body,
                typeScale = Tier1Two,
                color = AppTheme.colors.content.primary,
                modifier = Modifier.padding(vertical = AppDimens.small)
            )
            Spacer(Modifier.height(AppDimens.small))
            // Role.Button is set in the semantics so accessibility services announce this control
            // as a button.
            PrimaryButton(
                onClick = { onUIAction(PreferenceUiAction.EnablePushNotifications) },
                modifier = Modifier.fillMaxWidth().semantics { role = Role.Button }
            ) {
                Text(text = stringResource(R.string.push_notification_banner_button))
            }
        }

        // This check does not depend on the push block. With notifications off and the banner flag
        // on, both show, push prompt first, each after its own large spacer.
        if (shouldShowCreateAccountBanner) {
            Spacer(Modifier.height(AppDimens.large))
            CreateAccountBannerInfo(
                onClick = { onUIAction(PreferenceUiAction.CreateAccount) }
            )
        }
    }
}

@Composable
@Preview
private fun PreferenceHeaderPreview() {
    LiskovThemePreview {
        // Both optional sections are switched on so the preview renders the fullest layout.
        PreferenceHeader(
            onUIAction = {},
            pushNotificationsEnabled = false,
            shouldShowCreateAccountBanner = true,
        )
    }
}

@Composable
fun PreferenceSectionHeader(
    sectionTitle: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
    ) {
        HorizontalDivider(
            thickness = AppTheme.dimen.base.spacing.dividerThickness,
            color = AppTheme.colors.content.primary
        )

        Spacer(Modifier.height(AppTheme.dimen.base.spacing.small))

        // heading() lets screen-reader users jump between sections by their titles. The end
        // padding keeps long titles short of the right edge.
        LiskovText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = AppTheme.dimen.base.spacing.extraLarge)
                .semantics { heading() },
            typeScale = Tier3Three,
            text = AnnotatedString(sectionTitle),
            style = AppTypography.primarySansLf.subheading,
            color = AppTheme.colors.content.primary
        )

        Spacer(Modifier.height(AppTheme.dimen.base.spacing.medium))
    }
}

@Composable
@Preview
private fun PreferenceSectionHeaderPreview() {
    LiskovThemePreview {
        PreferenceSectionHeader("")
    }
}

/**
 * Wraps BannerInfo so that the call to action is a link inside the description rather than a
 * separate button.
 */
@Composable
private fun CreateAccountBannerInfo(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The localized button label becomes the link text. Any link tap calls onClick without looking
    // at the link itself, and PreferenceHeader maps that call to CreateAccount.
    BannerInfo(
        title = stringResource(R.string.preference_center_create_account_title),
        // Link markup in the form [label](url).
        description = "[${stringResource(R.string.cross_entitlement_promo_create_account_button)}](https://www.news.example).",
        onLinkClick = { onClick() },
        modifier = modifier,
        false,
        backgroundColor = AppTheme.colors.info.background
    )
}
