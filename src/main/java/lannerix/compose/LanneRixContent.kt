/*
 * The cross-entitlement promo's text: the welcome message in the serif face with the brand name in
 * italics, then three tick-marked benefits (unlock the subscription, listen to podcasts, access
 * the app). Written in Kotlin from its decompiled Java, lannerix/LanneRixContentKt.java.
 */
package lannerix.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.Dp
import app.typography.Tier1Two
import app.typography.Tier3Six
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.lamarr.R
import designsystem.icon.IconType
import designsystem.icon.TickIcon

@Composable
fun LanneRixContent(modifier: Modifier = Modifier) {
    val message = stringResource(R.string.cross_entitlement_promo_welcome_message)
    val brandName = stringResource(R.string.brand_name_highlight)
    Column(modifier = modifier) {
        LiskovText(
            text = buildAnnotatedString {
                append(message)
                // The brand name must stand inside the message; only it is set in italics.
                val start = message.indexOf(brandName)
                addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, start + brandName.length)
            },
            Tier3Six,
            modifier = Modifier.padding(top = AppDimens.titleSpacing).fillMaxWidth(),
            style = AppTypography.primarySerifOsf.body,
            color = AppTheme.colors.base.text,
        )
        BenefitRow(R.string.cross_entitlement_promo_unlock_subscription, AppDimens.sectionSpacing)
        BenefitRow(R.string.cross_entitlement_promo_listen_to_podcasts, AppDimens.itemSpacing)
        BenefitRow(R.string.cross_entitlement_promo_access_economist, AppDimens.itemSpacing)
    }
}

@Composable
private fun BenefitRow(text: Int, topSpacing: Dp) {
    Row(modifier = Modifier.padding(top = topSpacing).fillMaxWidth()) {
        TickIcon(tint = AppTheme.colors.base.accent, iconType = IconType.LEFT_ALIGNED)
        LiskovText(
            AnnotatedString(stringResource(text)),
            Tier1Two,
            style = AppTypography.primarySansOsf.body,
            color = AppTheme.colors.base.text,
        )
    }
}
