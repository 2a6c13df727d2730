/*
 * Builds a topic page header as a centred column with an optional rounded image, a title, an
 * optional description, optional introductions and an optional follow button. Each optional
 * section comes with its own leading spacer, so an absent section leaves no gap. Everything shown
 * is read from TopicUiModel and TopicFollowUiState. The caller supplies callbacks for introduction
 * links and following. getHeaderStyle chooses the title typeface from the topic's brand.
 */
package feature.topic.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import coil3.compose.AsyncImage
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.ContentBrand
import topic.ui.TopicUiModel
import ui.compose.button.SelectionButton
import app.layout.VerticalSpacer
import app.ui.text2.LiskovText
import ui.compose.text.style.CompactStyle
import ui.compose.text.style.ExpandedStyle
import ui.compose.text.style.SurfaceStyle

/**
 * The caller's modifier reaches only the inner column. The outer column always gets the theme
 * background and header padding, whatever the caller passes.
 */
@Composable
fun TopicHeader(
    windowWidthSizeClass: WindowWidthSizeClass,
    topic: TopicUiModel,
    onIntroductionLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    followState: TopicFollowUiState? = null,
) {
    val imageUrl = topic.imageUrl
    val brand = topic.brand
    val title = topic.title
    val description = topic.description
    val introductions = topic.introductions
    // Introductions are shown only when this list has at least one entry.
    val hasIntroductions = introductions.isNotEmpty()

    // This modifier chain starts from a fresh Modifier, so caller settings such as size or offset
    // cannot override the header's background or padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.content.background)
            .padding(horizontal = AppTheme.dimen.header.horizontalPadding)
            .padding(top = AppTheme.dimen.header.topPadding, bottom = AppTheme.dimen.header.bottomPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both null and "" skip the image and its spacer, so a topic without artwork starts
            // directly with the title.
            if (!imageUrl.isNullOrEmpty()) {
                // A null contentDescription leaves the image out of accessibility. The same square
                // placeholder is shown while loading and after a failed load, so a broken URL
                // still occupies the image slot.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(RoundedCornerShape(AppTheme.dimen.spacing.scale.imageCornerRadius))
                        .width(AppTheme.dimen.header.imageWidth),
                    placeholder = painterResource(R.drawable.image_placeholder_1_1_ratio),
                    error = painterResource(R.drawable.image_placeholder_1_1_ratio),
                    contentScale = ContentScale.Crop,
                )
                VerticalSpacer(Modifier, AppTheme.dimen.spacing.scale.imageSpacing)
            }
            // Only the Compact width class uses CompactStyle. Medium and Expanded windows both use
            // ExpandedStyle.
            LiskovText(
                text = AnnotatedString(title),
                typeScale = if (windowWidthSizeClass == WindowWidthSizeClass.Compact) CompactStyle else ExpandedStyle,
                modifier = Modifier.semantics {
                    // For a title of "Climate" this yields "topics-header-title:Climate". It is
                    // built from topic.title, which is the same value as the local title.
                    contentDescription = "topics-header-title:${topic.title}"
                },
                style = getHeaderStyle(brand),
                color = AppTheme.colors.content.text,
                textAlign = TextAlign.Center,
            )

            // An empty description drops both the spacer and the text, leaving the title as the
            // inner column's last element.
            if (description.isNotEmpty()) {
                Spacer(Modifier.height(AppTheme.dimen.spacing.scale.descriptionSpacing))
                LiskovText(
                    text = AnnotatedString(description),
                    typeScale = SurfaceStyle,
                    modifier = Modifier.semantics {
                        contentDescription = "topics-header-description:${topic.description}"
                    },
                    style = AppTypography.primarySerifOsf.body,
                    color = AppTheme.colors.content.text,
                    textAlign = TextAlign.Center,
                )
            }
        }

        if (hasIntroductions) {
            Spacer(Modifier.height(AppTheme.dimen.spacing.scale.sectionSpacing))
            TopicIntroductions(
                introductions = introductions,
                onIntroductionLinkClicked = onIntroductionLinkClicked,
            )
        }

        // Without a followState, or with showFollow false, no button or spacer is emitted.
        if (followState != null && followState.showFollow) {
            Spacer(Modifier.height(AppTheme.dimen.spacing.scale.sectionSpacing))
            // The tag names the action the button performs. A followed topic is tagged
            // "unfollow-button" and an unfollowed one "follow-button".
            val followTestTag = if (followState.isFollowing) {
                "unfollow-button"
            } else {
                "follow-button"
            }
            // onFollow is passed unchanged for both states, so the caller's handler must decide
            // whether a click follows or unfollows using its own isFollowing.
            SelectionButton(
                following = followState.isFollowing,
                onClick = followState.onFollow,
                modifier = Modifier.testTag(followTestTag),
                loading = followState.isLoading
            )
        }
    }
}

/**
 * The choice depends on enum ordinal, not on a named constant. Reordering ContentBrand's entries
 * changes which brand gets the alternate headline.
 */
@Composable
fun getHeaderStyle(brand: ContentBrand): TextStyle =
    // The brand at ordinal 2 uses the secondary 1843 typeface, all others the primary sans one.
    when (brand.ordinal) {
        2 -> AppTypography.secondary1843Osf.headline
        else -> AppTypography.primarySansLf.heading
    }
