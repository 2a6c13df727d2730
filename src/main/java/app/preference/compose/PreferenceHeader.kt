/*
 * Composables for the top of a preference screen: a page title, a notice with an enable button
 * when push notifications are off, and a create-account banner when reflows is true. Neither
 * header keeps any state; the caller supplies the flags, and every tap goes back out as a
 * PreferenceEvent through onUIAction. PreferenceSectionHeader draws a divider above a section
 * title. The private previews render both headers inside LiskovThemePreview.
 */
package app.preference.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import app.torlalia.compose.PreferenceEvent
import banner.BannerInfo
import app.ui.button.PrimaryButton
import app.ui.model.BannerType
import app.ui.text2.LiskovText
import app.ui.text2.role.HeaderTextRole
import app.ui.text2.role.SectionTitleTextRole
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R

/**
 * The title is always shown, and the two flags add blocks independently. For example,
 * isPushEnabled = false with reflows = true shows the title, then the notice, the button and the
 * banner. With isPushEnabled = true and reflows = false, only the title is shown.
 */
@Composable
fun PreferenceHeader(
    onUIAction: (PreferenceEvent) -> Unit,
    isPushEnabled: Boolean,
    reflows: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LiskovText(
            AnnotatedString(stringResource(R.string.preference_header_text)),
            HeaderTextRole,
            color = AppTheme.colors.content.primary,
            style = AppTypography.primarySerifLf.heading,
        )

        // Notifications are off: explain and offer a button to turn them on
        if (!isPushEnabled) {
            // The gap between the notice text and the button is its vertical textSpacing padding
            // plus the textSpacing spacer below it.
            Spacer(modifier = Modifier.height(AppDimens.blockSpacing))
            LiskovText(
                AnnotatedString(stringResource(R.string.your_push_notifications_are_disabled)),
                HeaderTextRole,
                color = AppTheme.colors.content.primary,
                style = AppTypography.primarySansOsf.body,
                modifier = Modifier.padding(vertical = AppDimens.textSpacing)
            )
            Spacer(modifier = Modifier.height(AppDimens.textSpacing))
            // The button fills the column width. Its Button role is set explicitly in semantics so
            // accessibility services announce it as a button.
            PrimaryButton(
                onPress = { onUIAction(PreferenceEvent.EnableNotifications) },
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { role = Role.Button }
            ) {
                Text(text = stringResource(R.string.enable_notifications))
            }
        }

        // The blockSpacing spacer is inside this branch, so no stray gap is left when the banner
        // is hidden.
        if (reflows) {
            Spacer(modifier = Modifier.height(AppDimens.blockSpacing))
            CreateAccountBannerInfo(
                onClick = { onUIAction(PreferenceEvent.CreateAccount) }
            )
        }
    }
}

@Composable
private fun PreferenceHeaderPreview() {
    LiskovThemePreview {
        // Passing false for isPushEnabled makes this preview show the notice branch. It does not
        // show the banner.
        PreferenceHeader(onUIAction = {}, isPushEnabled = false, reflows = false)
    }
}

/**
 * The title fills the width but keeps titleEndPadding clear at its end. Spacing here comes from
 * AppTheme.dimen rather than AppDimens.
 */
@Composable
fun PreferenceSectionHeader(
    sectionTitle: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(
            thickness = AppTheme.dimen.layout.spacing.dividerThickness,
            color = AppTheme.colors.content.primary
        )
        Spacer(modifier = Modifier.height(AppTheme.dimen.layout.spacing.textSpacing))
        LiskovText(
            AnnotatedString(sectionTitle),
            SectionTitleTextRole,
            color = AppTheme.colors.content.primary,
            style = AppTypography.primarySansLf.label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = AppTheme.dimen.layout.spacing.titleEndPadding)
                .semantics { heading() },
        )
        // The bottom spacer separates the title from the section content that follows.
        Spacer(modifier = Modifier.height(AppTheme.dimen.layout.spacing.sectionBottomSpacing))
    }
}

@Composable
private fun PreferenceSectionHeaderPreview() {
    LiskovThemePreview {
        PreferenceSectionHeader(sectionTitle = "Subscription")
    }
}

@Composable
private fun CreateAccountBannerInfo(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BannerInfo(
        bannerTitle = stringResource(R.string.preference_center_create_account_title),
        bannerBody = "[" +
            stringResource(R.string.cross_entitlement_promo_create_account_button) +
            "](https://www.publisher.example).",
        type = BannerType.CreateAccount,
        showShimmer = false,
        onClick = { onClick() },
        modifier = modifier,
    )
}
