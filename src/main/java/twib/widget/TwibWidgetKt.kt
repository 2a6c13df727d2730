/*
 * Renders a home-screen widget that shows a clickable header, a thin separator, and then either a
 * centred empty-state message or a scrolling list of article cards. TwibWidgetDataLoaded chooses
 * between the empty state and the list based only on whether items is empty. Each card loads its
 * thumbnail from a local file path during composition and falls back to the bundled placeholder
 * drawable on any problem. The caller supplies colours, the header action and a per-article action
 * factory, and these are passed down unchanged to the child composables.
 */
package twib.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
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
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import app.logging.Logger
import app.ui.theme.AppTheme
import app.ui.theme.Spacing
import app.widget.twib.GlanceColorScheme
import app.widget.twib.WidgetThemes
import app.widget.twib.data.WidgetArticle
import com.priraro.lamarr.R
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import java.io.File

/**
 * Entry point for the loaded state; an empty list still shows the header and separator, with the
 * empty text below instead of the list.
 */
@Composable
fun TwibWidgetDataLoaded(
    items: List<WidgetArticle>,
    colors: GlanceColorScheme,
    emptyStateText: String,
    headerClickAction: Action,
    articleClickActionProvider: (WidgetArticle) -> Action,
    modifier: GlanceModifier = GlanceModifier,
) {
    // The outer column paints backgroundSecondary, which the list and the card wrappers repeat, so
    // the gaps between cards show the same colour.
    Column(
        modifier = modifier.fillMaxSize().background(colors.backgroundSecondary),
    ) {
        // Header
        WidgetHeader(
            colors = colors,
            onClick = headerClickAction,
            modifier = GlanceModifier.fillMaxWidth().height(Spacing.headerHeight),
        )
        // The separator gets its thickness from this height; WidgetSeparator itself only sets
        // widths.
        WidgetSeparator(
            colors = colors,
            modifier = GlanceModifier.fillMaxWidth().height(Spacing.separatorHeight),
        )
        // Article list
        if (items.isEmpty()) {
            // Empty state
            WidgetEmptyState(
                text = emptyStateText,
                colors = colors,
            )
        } else {
            // Articles
            WidgetArticleList(
                items = items,
                colors = colors,
                articleClickActionProvider = articleClickActionProvider,
            )
        }
    }
}

/**
 * Draws one article as a rounded backgroundPrimary panel holding a thumbnail and a headline of at
 * most three lines; the whole row triggers articleClickAction.
 */
@Composable
private fun WidgetArticleCard(
    item: WidgetArticle,
    colors: GlanceColorScheme,
    isFirst: Boolean,
    articleClickAction: Action,
) {
    // Only the first card gets top padding
    val cardTopPadding = if (isFirst) {
        Spacing.medium
        } else { 0.dp }
    // Every card adds medium space below it, and only the first adds medium space above, so the
    // list gets one medium gap at the top and one between each pair of cards, never two stacked.
    Column(
        modifier = GlanceModifier
            .fillMaxWidth()
            .background(colors.backgroundSecondary)
            .padding(
                start = 0.dp,
                top = cardTopPadding,
                end = 0.dp,
                bottom = Spacing.medium
            )
    ) {
        // Content with clip and background
        Column(
            modifier = GlanceModifier
                .fillMaxWidth()
                .background(colors.backgroundPrimary)
                .cornerRadius(Spacing.xSmall)
                .padding(Spacing.small)
                ,
        ) {
            // The click target is this inner row, so the rounded panel's small padding and the
            // outer gaps do not respond to taps.
            Row(modifier = GlanceModifier
                .fillMaxWidth()
                .clickable(articleClickAction),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Thumbnail image or placeholder
                val imageProvider = when (val imagePath = item.imagePath) {
                    // A null path goes straight to the placeholder without touching the file
                    // system.
                    null -> {
                        // No image available, use placeholder
                        ImageProvider(R.drawable.ic_twa)
                    }

                    else -> {
                        // Try to load the actual image
                        try {
                            // The file is read synchronously during composition, so each
                            // recomposition repeats these checks and the decode.
                            val file = File(imagePath)

                            if (!file.exists()) {
                                Logger.instance.warn(
                                    "Image file does not exist: $imagePath"
                                )
                                // Fallback to placeholder
                                ImageProvider(R.drawable.ic_twa)
                            } else {
                                // Integer division rounds down: 512,000 bytes gives 500 and is
                                // decoded, while 513,024 bytes gives 501 and falls back to the
                                // placeholder.
                                val fileSizeKb = file.length() / 1024

                                // Skip files larger than 500 KB
                                if (fileSizeKb > 500) {
                                    Logger.instance.warn(
                                        "Image file too large: $fileSizeKb KB, path: $imagePath"
                                    )
                                    // Fallback to placeholder
                                    ImageProvider(R.drawable.ic_twa)
                                } else {
                                    // A file that exists but cannot be decoded returns null here
                                    // rather than throwing, which is why null needs its own
                                    // fallback branch.
                                    val bitmap = BitmapFactoryInstrumentation.decodeFile(imagePath)
                                    if (bitmap != null) {
                                        // byteCount is the decoded in-memory size, not the file
                                        // size; for example, 480,000 bytes logs as 468 KB.
                                        val bitmapSizeKb = bitmap.byteCount / 1024
                                        Logger.instance.debug(
                                            "Loaded bitmap for ${item.id}: ${bitmap.width}x${bitmap.height}, size: $bitmapSizeKb KB"
                                        )
                                        ImageProvider(bitmap)
                                    } else {
                                        Logger.instance.warn(
                                            "Failed to decode bitmap from: $imagePath"
                                        )
                                        // Fallback to placeholder
                                        ImageProvider(R.drawable.ic_twa)
                                    }
                                }
                            }
                        } catch (e: OutOfMemoryError) {
                            // OOM when loading image - fall back to placeholder
                            Logger.instance.error(
                                e,
                                "OOM loading image: $imagePath"
                            )
                            // OutOfMemoryError is an Error, not an Exception, so the generic catch
                            // below would not intercept it, and it needs this separate clause.
                            ImageProvider(R.drawable.ic_twa)
                        } catch (e: Exception) {
                            // Handle any other exceptions
                            Logger.instance.error(
                                e,
                                "Error loading image from: $imagePath"
                            )
                            // Any other failure, such as a security or I/O exception from the file
                            // checks, also ends with the placeholder, so the card always has an
                            // image.
                            ImageProvider(R.drawable.ic_twa)
                        }
                    }
                }

                // Fit scales the picture to stay inside the fixed thumbnail box; any leftover area
                // shows backgroundSecondary.
                Image(
                    provider = imageProvider,
                    contentDescription = "Article thumbnail",
                    modifier = GlanceModifier
                        .width(AppTheme.dimen.sizes.thumbnailWidth)
                        .height(AppTheme.dimen.sizes.thumbnailHeight)
                        .background(colors.backgroundSecondary),
                    contentScale = ContentScale.Fit,
                )

                // Spacer
                Spacer(
                    modifier = GlanceModifier.width(Spacing.medium)
                )

                // Headline
                Text(
                    text = item.headline,
                    style = WidgetThemes.body.copy(
                        color = ColorProvider(colors.textPrimary)
                    ),
                    maxLines = 3,
                )
            }
        }
    }
}

/**
 * Lays the cards out in a lazy, scrollable column with small horizontal inset and no vertical
 * padding, leaving vertical spacing to the cards themselves.
 */
@Composable
private fun WidgetArticleList(
    items: List<WidgetArticle>,
    colors: GlanceColorScheme,
    articleClickActionProvider: (WidgetArticle) -> Action,
) {
    LazyColumn(modifier = GlanceModifier
        .fillMaxSize()
        .background(colors.backgroundSecondary)
        .padding(
            horizontal = Spacing.small,
            vertical = 0.dp,
        )
    ) {
        // Iterating by index rather than by element makes the position available, which is needed
        // to mark only the first card.
        items(items.size) { index ->
            val article = items[index]
            // The provider is called once per item each time the list composes, so it should build
            // the action from the article alone.
            val clickAction = articleClickActionProvider(article)
            WidgetArticleCard(
                item = article,
                colors = colors,
                isFirst = index == 0,
                articleClickAction = clickAction,
            )
        }
    }
}
/**
 * Centres the message both ways inside the space left below the header and separator.
 */
@Composable
fun WidgetEmptyState(
    text: String,
    colors: GlanceColorScheme,
    modifier: GlanceModifier = GlanceModifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Text longer than two lines is cut off.
        Text(
            text = text,
            style = WidgetThemes.body
                .copy(
                    color = ColorProvider(colors.textSecondary)
                ),
            maxLines = 2,
        )
    }
}

/**
 * A row with a square logo, a small gap and a fixed title; onClick applies to the whole padded
 * row.
 */
@Composable
fun WidgetHeader(
    colors: GlanceColorScheme,
    onClick: Action,
    modifier: GlanceModifier = GlanceModifier,
) {
    Row(
        modifier = modifier
            .padding(
                horizontal = Spacing.small,
                vertical = Spacing.xSmall,
            )
            .clickable(onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Logo
        val logoSize = AppTheme.dimen.sizes.logo
        // The logo is square at the theme's logo size, and the medium corner radius rounds its
        // edges.
        Image(
            provider = ImageProvider(R.drawable.logo_economist),
            contentDescription = "Example News logo",
            modifier = GlanceModifier.width(logoSize).height(logoSize)
                .cornerRadius(Spacing.medium),
            contentScale = ContentScale.Fit,
        )

        // Spacer
        Spacer(modifier = GlanceModifier.width(Spacing.small))

        // Title
        Text(
            text = "The world in brief",
            style = WidgetThemes.title
                .copy(
                    color = ColorProvider(colors.textPrimary)
                ),
        )
    }
}

/**
 * Draws a horizontal rule in the separator colour that starts at the left edge and stops a small
 * distance short of the right edge.
 */
@Composable
private fun WidgetSeparator(colors: GlanceColorScheme, modifier: GlanceModifier = GlanceModifier) {
    Row(modifier = modifier) {
        // defaultWeight makes this coloured spacer take all the width the fixed spacer after it
        // does not use.
        Spacer(
            modifier = GlanceModifier
                .defaultWeight()
                .fillMaxHeight()
                .background(colors.separator)
        )
        // This uncoloured spacer leaves a small-width gap at the end of the line, matching the
        // header's small horizontal padding.
        Spacer(
            modifier = GlanceModifier.width(Spacing.small).fillMaxHeight()
        )
    }
}
