/*
 * Renders the feed's top header from a greeting string and an optional organization name.
 * FeedHeader returns early when the greeting is blank. Otherwise it picks a message string
 * resource and gets a FeedHeaderTypography from feedHeaderTypography, which depends on the window
 * width class. It stacks the greeting, the message and, when the organization name is non-blank,
 * an icon-and-name row in a padded full-width column. The three private composables wrap
 * FeedHeader in LiskovTheme with a named, an empty and a null organization.
 */
package feed.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Business
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

import androidx.compose.material3.Icon

import app.ui.text2.LiskovText

import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.theme.computeWindowSizeClass

import com.priraro.lamarr.R

import app.typography.Tier1Two as AppBarDefaults
import app.typography.Tier1Three as ComfortableMode
import app.typography.Tier3Six as Defaults
import app.typography.Tier3Five as SurfaceStyle

/**
 * Feed header composable.
 * Displays a greeting with a contextual message and, for B2B users, the organization name.
 *
 * @param greeting Greeting text shown as the title. A blank value hides the header.
 * @param orgName Organization name for B2B users. Null or blank for B2C.
 */
@Composable
fun FeedHeader(
    greeting: String,
    orgName: String?,
    modifier: Modifier = Modifier
) {
    // Don't show the header if greeting is blank
    if (greeting.isBlank()) {
        // Blank includes whitespace-only text such as "  ". Nothing is emitted, and the typography
        // and string lookups below are skipped.
        return
    }

    val typography = feedHeaderTypography()

    // Determine message based on whether org is provided
    val messageRes = if (orgName != null && orgName.isNotBlank()) {
        R.string.feed_greeting_message_b2b
    } else {
        R.string.feed_greeting_message_b2c
    }
    val message = stringResource(messageRes)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimen.spacing.horizontal),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Greeting
        LiskovText(
            text = AnnotatedString(greeting),
            typeScale = typography.greetingTypeScale,
            style = typography.greetingStyle,
            color = AppTheme.colors.primary.text,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(AppTheme.dimen.spacing.fixed.greetingSpacing))

        // Contextual message (B2B or B2C)
        LiskovText(
            text = AnnotatedString(message),
            typeScale = typography.subMessageTypeScale,
            style = typography.subMessageStyle,
            color = AppTheme.colors.primary.text,
            textAlign = TextAlign.Center
        )

        // Organization name with business icon (B2B only)
        if (orgName != null && orgName.isNotBlank()) {
            // Inside this branch orgName is smart-cast to non-null, which lets it be passed
            // straight to AnnotatedString below.
            Spacer(modifier = Modifier.height(AppTheme.dimen.spacing.fixed.orgSpacing))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimen.spacing.fixed.iconSpacing)
            ) {
                // A null contentDescription marks the icon as decorative for accessibility. The
                // organization name text beside it carries the meaning.
                Icon(
                    imageVector = Icons.Outlined.Business,
                    contentDescription = null,
                    tint = AppTheme.colors.primary.text
                )

                // Organization name
                LiskovText(
                    text = AnnotatedString(orgName),
                    typeScale = Defaults,
                    style = typography.orgNameStyle,
                    color = AppTheme.colors.primary.text,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Typography configuration for FeedHeader, chosen by the window width.
 */
@Composable
private fun feedHeaderTypography(): FeedHeaderTypography {
    // Reading LocalConfiguration makes this composable recompose when the configuration changes,
    // so a resize or rotation can switch the typography.
    val windowSizeClass = computeWindowSizeClass(LocalConfiguration.current)

    return when (windowSizeClass.widthSizeClass) {
        // A width of 0 selects ComfortableMode for the greeting and Defaults for the message. Any
        // other width uses AppBarDefaults and SurfaceStyle. The text styles are the same in both
        // branches; only the type scales differ.
        WindowWidthSizeClass.Compact -> FeedHeaderTypography( // COMPACT
            greetingTypeScale = ComfortableMode,
            greetingStyle = AppTypography.primarySerifLf.headline,
            subMessageTypeScale = Defaults,
            subMessageStyle = AppTypography.primarySerifOsf.body,
            orgNameTypeScale = Defaults,
            orgNameStyle = AppTypography.primarySansLf.label
        )
        else -> FeedHeaderTypography( // wider windows
            greetingTypeScale = AppBarDefaults,
            greetingStyle = AppTypography.primarySerifLf.headline,
            subMessageTypeScale = SurfaceStyle,
            subMessageStyle = AppTypography.primarySerifOsf.body,
            orgNameTypeScale = Defaults,
            orgNameStyle = AppTypography.primarySansLf.label
        )
    }
}

/**
 * Shows the full B2B layout: the B2B message followed by the spacer and the icon-and-organization
 * row.
 */
@Composable
private fun FeedHeaderB2BWithOrgPreview() {
    LiskovTheme {
        FeedHeader(greeting = "Hello, Alex", orgName = "Example Corp")
    }
}

/**
 * An empty organization name takes the same path as null: the B2C message and no organization row.
 */
@Composable
private fun FeedHeaderB2BNoOrgPreview() {
    LiskovTheme {
        FeedHeader(greeting = "Hello, Alex", orgName = "")
    }
}

/**
 * A null organization name gives the greeting and the B2C message only.
 */
@Composable
private fun FeedHeaderB2CPreview() {
    LiskovTheme {
        FeedHeader(greeting = "Alex", orgName = null)
    }
}
