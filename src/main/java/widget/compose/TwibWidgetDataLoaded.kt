/*
 * Renders the loaded state of a Glance app widget: a clickable header, a thin divider, and then
 * either a centered message or a lazily built list of article cards. The top-level composable
 * chooses between the message and the list only by whether the item list is empty, and passes the
 * same color set down to every child. Each card gets its click action from the caller's provider.
 * Each card also loads its thumbnail from a local file during composition, and falls back to a
 * bundled drawable when the path is null, the file is missing or over the size limit, decoding
 * fails, or loading throws.
 */
package widget.compose

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.itemsIndexed
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import app.logging4.SubscriberRegistry
import app.widget.twib.WidgetColors
import app.style.WidgetTextStyles
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import com.priraro.lamarr.R
import widget.model.ArticleItem
import java.io.File

/**
 * Holds no state of its own: the caller supplies colors, texts and actions. The passed modifier is
 * applied only to the outer column, and children build fresh modifiers.
 */
@Composable
fun TwibWidgetDataLoaded(
    items: List<ArticleItem>,
    colors: WidgetColors,
    emptyStateText: String,
    headerClickAction: Action,
    articleClickActionProvider: (ArticleItem) -> Action,
    modifier: GlanceModifier = GlanceModifier,
) {
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(colors.background),
    ) {
        // The header's height is fixed by AppDimens.headerPadding, so the vertical padding applied
        // inside WidgetHeader has to fit within that height.
        WidgetHeader(
            colors = colors,
            onClick = headerClickAction,
            modifier =
                GlanceModifier
                    .fillMaxWidth()
                    .height(AppDimens.headerPadding),
        )

        WidgetSeparator(
            colors = colors,
            modifier =
                GlanceModifier
                    .fillMaxWidth()
                    .height(AppDimens.separatorPadding),
        )

        // Content area: article list or empty state
        if (items.isEmpty()) {
            // Shown only when the list has zero items; any non-empty list goes to the lazy list.
            WidgetEmptyState(
                text = emptyStateText,
                colors = colors,
            )
        } else {
            WidgetArticleList(
                items = items,
                colors = colors,
                articleClickActionProvider = articleClickActionProvider,
            )
        }
    }
}

@Composable
fun WidgetHeader(
    colors: WidgetColors,
    onClick: Action,
    modifier: GlanceModifier = GlanceModifier,
) {
    // The whole row, logo and title together, is a single click target, because clickable is added
    // to the caller's modifier after the padding.
    Row(
        modifier =
            modifier
                .padding(horizontal = AppDimens.sectionSpacing, vertical = AppDimens.titleSpacing)
                .clickable(onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The logo is fitted inside a square of logoSize, and its corners are clipped with an
        // itemSpacing radius.
        Image(
            provider = ImageProvider(R.drawable.logo_economist),
            contentDescription = "Harbor Gazette logo",
            modifier =
                GlanceModifier
                    .size(AppTheme.dimen.sizes.logoSize)
                    .cornerRadius(AppDimens.itemSpacing),
            contentScale = ContentScale.Fit,
        )

        Spacer(GlanceModifier.width(AppDimens.sectionSpacing))

        Text(
            text = "The world in brief",
            style = WidgetTextStyles.HeaderTitle.copy(color = ColorProvider(colors.textColor)),
        )
    }
}

@Composable
private fun WidgetSeparator(
    colors: WidgetColors,
    modifier: GlanceModifier = GlanceModifier,
) {
    // The weighted spacer takes all the width left over and is painted with the divider color. The
    // trailing spacer, sectionSpacing wide, has no background, so the line stops short of the
    // right edge.
    Row(modifier = modifier) {
        Spacer(
            modifier =
                GlanceModifier
                    .defaultWeight()
                    .fillMaxHeight()
                    .background(colors.dividerColor),
        )

        Spacer(
            modifier =
                GlanceModifier
                    .width(AppDimens.sectionSpacing)
                    .fillMaxHeight(),
        )
    }
}

@Composable
fun WidgetEmptyState(
    text: String,
    colors: WidgetColors,
    modifier: GlanceModifier = GlanceModifier,
) {
    // Fills the space left below the header and centers the message both ways; longer messages are
    // cut after two lines.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .padding(AppDimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = text,
            style = WidgetTextStyles.ArticleTitle.copy(color = ColorProvider(colors.secondaryTextColor)),
            maxLines = 2,
        )
    }
}

@Composable
private fun WidgetArticleList(
    items: List<ArticleItem>,
    colors: WidgetColors,
    articleClickActionProvider: (ArticleItem) -> Action,
) {
    // Padding is sectionSpacing horizontally and zero vertically, so the gap above the first card
    // comes from hasTopSpacing instead.
    LazyColumn(
        modifier =
            GlanceModifier
                .fillMaxSize()
                .background(colors.background)
                .padding(AppDimens.sectionSpacing, 0.dp),
    ) {
        // The index is used only to flag the first card. The provider is called once for each
        // composed item to build that article's action.
        itemsIndexed(items) { index, article ->
            WidgetArticleCard(
                item = article,
                colors = colors,
                hasTopSpacing = index == 0,
                action = articleClickActionProvider(article),
            )
        }
    }
}

@Composable
private fun WidgetArticleCard(
    item: ArticleItem,
    colors: WidgetColors,
    hasTopSpacing: Boolean,
    action: Action,
) {
    // The first card gets itemSpacing above and below it, while each later card gets only the
    // bottom itemSpacing. Consecutive cards are therefore separated by exactly one itemSpacing
    // rather than two.
    val topPadding = if (hasTopSpacing) AppDimens.itemSpacing else 0.dp
    Column(
        modifier =
            GlanceModifier
                .fillMaxWidth()
                .background(colors.background)
                .padding(
                    start = 0.dp,
                    top = topPadding,
                    end = 0.dp,
                    bottom = AppDimens.itemSpacing,
                ),
    ) {
        // The inner column draws the rounded surface card and insets its content by
        // sectionSpacing. The outer column only supplies the gaps between cards, in the list
        // background color.
        Column(
            modifier =
                GlanceModifier
                    .fillMaxWidth()
                    .background(colors.surface)
                    .cornerRadius(AppDimens.titleSpacing)
                    .padding(AppDimens.sectionSpacing),
        ) {
            // Thumbnail and title
            Row(
                modifier =
                    GlanceModifier
                        .fillMaxWidth()
                        .clickable(action),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Load image from local file path or fallback to default
                val imageProvider =
                    item.localImagePath?.let { imagePath ->
                        try {
                            // Decoding runs on the composing thread each time the card is
                            // composed. A null path skips this block, and the elvis fallback
                            // supplies the default drawable.
                            val imageFile = File(imagePath)
                            if (!imageFile.exists()) {
                                SubscriberRegistry.logger.warn("Image file does not exist: $imagePath")
                                ImageProvider(R.drawable.ic_twa)
                            } else {
                                // Check file size before loading
                                val fileSizeKb = imageFile.length() / 1024
                                // Integer division truncates the size, so a 512,999-byte file
                                // counts as 500 KB and passes. A 513,024-byte file counts as 501
                                // KB and falls back. The limit applies to the file's size on disk,
                                // not to the decoded bitmap, which can be far larger.
                                if (fileSizeKb > 500) {
                                    SubscriberRegistry.logger.warn("Image file too large: $fileSizeKb KB, path: $imagePath")
                                    ImageProvider(R.drawable.ic_twa)
                                } else {
                                    // decodeFile returns null rather than throwing when the data
                                    // cannot be decoded, hence the null branch below.
                                    val bitmap =
                                        BitmapFactory.decodeFile(imagePath)
                                    if (bitmap != null) {
                                        // byteCount is the decoded pixel memory. At four bytes per
                                        // pixel, a 400x300 bitmap is 480,000 bytes, logged as 468
                                        // KB.
                                        val bitmapSizeKb = bitmap.byteCount / 1024L
                                        SubscriberRegistry.logger.debug("Loaded bitmap for ${item.tegId}: ${bitmap.width}x${bitmap.height}, size: $bitmapSizeKb KB")
                                        ImageProvider(bitmap)
                                    } else {
                                        SubscriberRegistry.logger.warn("Failed to decode bitmap from: $imagePath")
                                        ImageProvider(R.drawable.ic_twa)
                                    }
                                }
                            }
                        } catch (e: OutOfMemoryError) {
                            // OutOfMemoryError is an Error, not an Exception, so it needs its own
                            // catch. Both catches return the default drawable, so a bad image file
                            // falls back to the default thumbnail instead of throwing out of
                            // composition.
                            SubscriberRegistry.logger.error(e, "OOM loading image: $imagePath")
                            ImageProvider(R.drawable.ic_twa)
                        } catch (e: Exception) {
                            SubscriberRegistry.logger.error(e, "Error loading image from: $imagePath")
                            ImageProvider(R.drawable.ic_twa)
                        }
                    } ?: ImageProvider(R.drawable.ic_twa)

                // The thumbnail box has a fixed width and height taken from the theme sizes. Fit
                // keeps the image's aspect ratio, and the background color shows in any space the
                // image leaves inside the box.
                Image(
                    provider = imageProvider,
                    contentDescription = "Article thumbnail",
                    modifier =
                        GlanceModifier
                            .size(
                                AppTheme.dimen.sizes.imageWidth,
                                AppTheme.dimen.sizes.imageHeight,
                            ).background(colors.background),
                    contentScale = ContentScale.Fit,
                )

                Spacer(GlanceModifier.width(AppDimens.itemSpacing))

                // The title takes at most three lines next to the thumbnail, separated from it by
                // the itemSpacing spacer above.
                Text(
                    text = item.title,
                    style = WidgetTextStyles.ArticleTitle.copy(color = ColorProvider(colors.textColor)),
                    maxLines = 3,
                )
            }
        }
    }
}
