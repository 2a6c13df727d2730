/*
 * One row of the video home: the collection's name as its header above a horizontal list of its
 * playlist's videos, each a card with the video's name; a tap hands the video and its position on.
 */
package videohome

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.liskov.core.network.model.video.Video
import com.priraro.liskov.core.network.model.video.VideoCollection

@Composable
internal fun VideoCollectionRow(
    collection: VideoCollection,
    onVideoClick: (Video, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        LiskovText(
            text = AnnotatedString(collection.name),
            modifier = Modifier
                .testTag("video-collection-header_" + collection.name)
                .padding(horizontal = AppDimens.spacingMedium, vertical = AppDimens.spacingSmall),
            style = AppTypography.primarySansLf.headline,
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = AppDimens.spacingMedium),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        ) {
            itemsIndexed(collection.playlist.videos) { index, video ->
                LiskovText(
                    text = AnnotatedString(video.name),
                    modifier = Modifier
                        .testTag("video-carousel-item")
                        .width(AppTheme.dimen.videoCard.width)
                        .clickable { onVideoClick(video, index) },
                    style = AppTypography.primarySansLf.label,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
