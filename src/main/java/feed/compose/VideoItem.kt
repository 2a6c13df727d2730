/*
 * One video of the feed's recommended-videos carousel: its thumbnail in the 9:16 frame of the
 * video cards, its title and its duration below. The whole item is one click target, which hands
 * the video and its index in the carousel on to onVideoClick.
 */
package feed.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import app.audio.teaser.CtaFragment
import app.audio.teaser.EpisodeTeaserHeadline
import app.audio.teaser.TeaserImage
import app.model.article.FeaturedVideoData
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme

@Composable
fun VideoItem(
    modifier: Modifier,
    video: FeaturedVideoData,
    index: Int,
    onVideoClick: (FeaturedVideoData, Int) -> Unit,
) {
    Column(
        modifier = modifier
            .testTag("video-carousel-item")
            .width(AppTheme.dimen.videoCard.width)
            .clickable { onVideoClick(video, index) },
    ) {
        TeaserImage(
            url = video.thumbnailUrl,
            variant = CtaFragment.LANDSCAPE,
            modifier = Modifier.fillMaxWidth().aspectRatio(9f / 16f),
        )
        Spacer(Modifier.height(AppDimens.contentSpacing / 2))
        EpisodeTeaserHeadline(headline = video.title, typeScale = Tier1Two, testTag = "video-carousel-title-$index")
        if (video.duration.isNotEmpty()) {
            LiskovText(text = AnnotatedString(video.duration), typeScale = Tier1Two)
        }
    }
}
