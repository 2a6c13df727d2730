/*
 * Renders an edition's cover image together with its date, title, audio controls and download or
 * PDF actions, and turns download states into labels, icons and test tags. EditionCover reads the
 * window width class and picks a portrait Column for compact widths or a weighted landscape Row
 * for medium and expanded widths. Both layouts build the same resized image URL and hand all text
 * and actions to EditionCoverTextInfoAction. That composable decides which action rows appear from
 * hasAudio, hasArticles, showBuildAudioQueue, hasPdf and isDownloaded. Each action row goes
 * through RowButtonContainer for click, ripple and accessibility, with IconText drawing the icon
 * and label. Apart from remembered interaction sources, nothing is kept in state: labels and icons
 * are recomputed from the parameters on every recomposition, and callbacks pass straight through.
 */
package app.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ripple
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import coil.compose.AsyncImage
import com.priraro.lamarr.R
import app.task2.DownloadState2
import app.weekly.CoverState
import app.weekly.Downloading
import app.weekly.EditionPart
import app.weekly.Failed
import app.weekly.SingleDownloaded
import app.weekly.Downloaded
import app.weekly.NotDownloaded
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.theme.LiskovThemePreview
import app.typography.Tier1One
import app.typography.Tier1Two
import app.typography.Tier3Six
import app.ui.text2.LiskovText
import app.ui.downloads.DownloadStatusPrimaryIcon
import app.media4.ImageResizer as ImageUrlResizer
import imagestate.ImageRequestArgs as ItemInfoHomeBackground
import app.ui.helper.CachedImageRequest
import app.compose.content.tintedPainter
import designsystem.icon.PlayFilledIcon
import designsystem.icon.PlayRoundedIcon
import designsystem.icon.PauseIcon

/**
 * A composable to show a cover with its name and download actions.
 */
@Composable
fun EditionCover(
    windowSizeClass: WindowSizeClass,
    imageUrl: String,
    datePublished: String,
    title: String,
    hasAudio: Boolean,
    showBuildAudioQueue: Boolean,
    editionDownloadState: DownloadState2,
    progress: Float,
    hasArticles: Boolean,
    audioState: Int,
    onEditionDownloadActionClick: () -> Unit,
    onCoverClick: () -> Unit,
    onBuildAudioQueue: () -> Unit,
    playAllAudioClicked: () -> Unit,
    modifier: Modifier = Modifier,
    hasPdf: Boolean = false,
    isDownloaded: Boolean = false,
    downloadState: DownloadState2? = DownloadState2.NOT_DOWNLOADED,
    onViewPdf: () -> Unit = {},
    onPdfClick: () -> Unit = {},
    onManualDownload: () -> Unit = {},
    coverState: CoverState = NotDownloaded
) {
    // Only the width class matters here; the height class of windowSizeClass is never read.
    val widthSizeClass = windowSizeClass.widthSizeClass
    // Compact windows get the small spacing and every wider class gets the large spacing. Each
    // branch below applies this value to different sides.
    val coverPadding = if (widthSizeClass == WindowWidthSizeClass.Compact) {
        ThemeAccessor.dimen.layout.spacing.small
    } else {
        ThemeAccessor.dimen.layout.spacing.large
    }
    // Compact goes to the portrait layout, and Medium and Expanded go to the landscape layout.
    // This is a statement `when` with no else branch, so any other width class renders nothing at
    // all.
    when (widthSizeClass) {
        WindowWidthSizeClass.Compact -> {
            // Portrait pads start, top and end with coverPadding but uses the larger xLarge
            // spacing at the bottom, which leaves extra room under the action rows.
            EditionCoverPortrait(
                imageUrl = imageUrl,
                datePublished = datePublished,
                title = title,
                hasAudio = hasAudio,
                showBuildAudioQueue = showBuildAudioQueue,
                editionDownloadState = editionDownloadState,
                progress = progress,
                hasArticles = hasArticles,
                audioState = audioState,
                onEditionDownloadActionClick = onEditionDownloadActionClick,
                onCoverClick = onCoverClick,
                onBuildAudioQueue = onBuildAudioQueue,
                playAllAudioClicked = playAllAudioClicked,
                modifier = modifier.padding(
                    start = coverPadding,
                    top = coverPadding,
                    end = coverPadding,
                    bottom = ThemeAccessor.dimen.layout.spacing.xLarge
                ),
                hasPdf = hasPdf,
                isDownloaded = isDownloaded,
                downloadState = downloadState,
                onViewPdf = onViewPdf,
                onPdfClick = onPdfClick,
                onManualDownload = onManualDownload,
                coverState = coverState
            )
        }

        // The landscape layout also receives windowSizeClass, because it arranges its spacers
        // differently for Medium and Expanded.
        WindowWidthSizeClass.Medium, WindowWidthSizeClass.Expanded -> {
            EditionCoverLandscape(
                imageUrl = imageUrl,
                datePublished = datePublished,
                title = title,
                hasAudio = hasAudio,
                showBuildAudioQueue = showBuildAudioQueue,
                editionDownloadState = editionDownloadState,
                progress = progress,
                hasArticles = hasArticles,
                windowSizeClass = windowSizeClass,
                audioState = audioState,
                onEditionDownloadActionClick = onEditionDownloadActionClick,
                onCoverClick = onCoverClick,
                onBuildAudioQueue = onBuildAudioQueue,
                playAllAudioClicked = playAllAudioClicked,
                modifier = if (widthSizeClass == WindowWidthSizeClass.Medium) {
                    // Medium pads all four sides.
                    modifier.padding(coverPadding)
                } else {
                    // Expanded pads only top and bottom. Horizontal space comes from the weighted
                    // spacers inside the landscape Row.
                    modifier.padding(vertical = coverPadding)
                },
                hasPdf = hasPdf,
                isDownloaded = isDownloaded,
                downloadState = downloadState,
                onViewPdf = onViewPdf,
                onPdfClick = onPdfClick,
                onManualDownload = onManualDownload,
                coverState = coverState
            )
        }
    }
}

/**
 * Stacks the cover image above the text and actions in a single Column, filling the available
 * width. The caller's modifier, including its padding, goes on the Column, while the text block
 * gets a fresh wrapContentHeight modifier.
 */
@Composable
private fun EditionCoverPortrait(
    imageUrl: String,
    datePublished: String,
    title: String,
    hasAudio: Boolean,
    showBuildAudioQueue: Boolean,
    editionDownloadState: DownloadState2,
    progress: Float,
    hasArticles: Boolean,
    audioState: Int,
    onEditionDownloadActionClick: () -> Unit,
    onCoverClick: () -> Unit,
    onBuildAudioQueue: () -> Unit,
    playAllAudioClicked: () -> Unit,
    modifier: Modifier = Modifier,
    hasPdf: Boolean = false,
    isDownloaded: Boolean = false,
    downloadState: DownloadState2? = DownloadState2.NOT_DOWNLOADED,
    onViewPdf: () -> Unit = {},
    onPdfClick: () -> Unit = {},
    onManualDownload: () -> Unit = {},
    coverState: CoverState = NotDownloaded
) {
    // The same drawable is used as placeholder, fallback and error in the request arguments below.
    val errorDrawable = R.drawable.img_placeholder
    // Setting testTagsAsResourceId exposes the Compose test tags in this subtree as resource ids,
    // so UI automation tools can find "weekly-cover-portrait" and the tags nested under it.
    Column(
        modifier = modifier
            .semantics { testTagsAsResourceId = true }
            .testTag("weekly-cover-portrait")
    ) {
        // A fixed width in dp, not the measured screen width, so the requested image size is the
        // same on every portrait screen. Only the density changes it.
        val screenWidthDp = 358
        // Multiplying this density by the dp width gives the pixel size. For example, 358 dp at
        // density 3.0 is 1074 px.
        val density = LocalDensity.current.density
        // Int.MAX_VALUE is passed as the width argument, so this call supplies no real texture
        // cap.
        val maxTextureSizePx = Int.MAX_VALUE

        // The resized URL is computed on every recomposition from the original URL, the fixed
        // width and the density. Portrait and landscape use the same inputs.
        val resizedImageUrl = ImageUrlResizer.resizeImageUrl(
            imageUrl = imageUrl,
            desiredWidth = screenWidthDp,
            deviceScaleRate = density,
            width = maxTextureSizePx
        )

        // CachedImageRequest turns the arguments into a request object and hands it to the lambda,
        // which gives it to Coil's AsyncImage as the model.
        CachedImageRequest(
            uiState = ItemInfoHomeBackground(
                url = resizedImageUrl,
                placeholder = errorDrawable,
                fallback = errorDrawable,
                error = errorDrawable
            )
        ) { request ->
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        role = Role.Button,
                        onClick = { onCoverClick() }
                    )
                    .fillMaxWidth()
                    .background(
                        ThemeAccessor.colors.base.coverBackground,
                        RectangleShape
                    )
                    .aspectRatio(3 / 4f)
                    .shadow(
                        elevation = ThemeAccessor.dimen.layout.coverElevation,
                        ambientColor = ThemeAccessor.colors.shadow.cover,
                        spotColor = ThemeAccessor.colors.shadow.cover
                    ),
                placeholder = tintedPainter(
                    painterResource(id = R.drawable.img_placeholder),
                    ColorFilter.tint(ThemeAccessor.colors.base.divider)
                ),
                error = tintedPainter(
                    painterResource(id = R.drawable.img_placeholder),
                    ColorFilter.tint(ThemeAccessor.colors.base.divider)
                ),
                contentScale = ContentScale.FillWidth
            )
        }
        // A small gap between the image and the date line.
        Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.small))
        // Every parameter except onCoverClick is passed through. Only the image reacts to cover
        // clicks, and the text block handles the action callbacks.
        EditionCoverTextInfoAction(
            datePublished = datePublished,
            title = title,
            hasAudio = hasAudio,
            showBuildAudioQueue = showBuildAudioQueue,
            editionDownloadState = editionDownloadState,
            progress = progress,
            hasArticles = hasArticles,
            audioState = audioState,
            onEditionDownloadActionClick = onEditionDownloadActionClick,
            onBuildAudioQueue = onBuildAudioQueue,
            playAllAudioClicked = playAllAudioClicked,
            modifier = Modifier.wrapContentHeight(),
            hasPdf = hasPdf,
            isDownloaded = isDownloaded,
            downloadState = downloadState,
            onViewPdf = onViewPdf,
            onPdfClick = onPdfClick,
            onManualDownload = onManualDownload,
            coverState = coverState
        )
    }
}

/**
 * Puts the text block and the cover side by side in a Row, with the text on the left and the image
 * on the right. Column shares come from Row weights. On Expanded the weights are 1/12 spacer, 5/12
 * text, 1/12 spacer, 4/12 image and 1/12 spacer, adding up to the full width. On Medium the outer
 * spacers are dropped and the middle one has a fixed width, so text and image split what remains 5
 * to 4. For example, 900 dp left over gives 500 dp of text and 400 dp of image.
 */
@Composable
private fun EditionCoverLandscape(
    imageUrl: String,
    datePublished: String,
    title: String,
    hasAudio: Boolean,
    showBuildAudioQueue: Boolean,
    editionDownloadState: DownloadState2,
    progress: Float,
    hasArticles: Boolean,
    windowSizeClass: WindowSizeClass,
    audioState: Int,
    onEditionDownloadActionClick: () -> Unit,
    onCoverClick: () -> Unit,
    onBuildAudioQueue: () -> Unit,
    playAllAudioClicked: () -> Unit,
    modifier: Modifier = Modifier,
    hasPdf: Boolean = false,
    isDownloaded: Boolean = false,
    downloadState: DownloadState2? = DownloadState2.NOT_DOWNLOADED,
    onViewPdf: () -> Unit = {},
    onPdfClick: () -> Unit = {},
    onManualDownload: () -> Unit = {},
    coverState: CoverState = NotDownloaded
) {
    // Same placeholder setup as the portrait layout.
    val errorDrawable = R.drawable.img_placeholder
    // Content is centred vertically, so the text block and the image line up on their middles when
    // their heights differ.
    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .semantics { testTagsAsResourceId = true }
            .testTag("weekly-cover-landscape"),
        verticalAlignment = Alignment.CenterVertically
    ){
        // The same fixed width, density and cap as in portrait, so both orientations ask for the
        // same image URL.
        val screenWidthDp = 358
        val density = LocalDensity.current.density
        val maxTextureSizePx = Int.MAX_VALUE

        val resizedImageUrl = ImageUrlResizer.resizeImageUrl(
            imageUrl = imageUrl,
            desiredWidth = screenWidthDp,
            deviceScaleRate = density,
            width = maxTextureSizePx
        )

        // Leading 1/12 margin, used only on Expanded. Medium relies on the padding added by
        // EditionCover.
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded) {
            Spacer(
                Modifier.weight(0.08333333333f)
            )
        }

        // The 5/12 weight gives the text the largest share of the row. fillMaxHeight lets its
        // centred Column spread over the row height.
        EditionCoverTextInfoAction(
            datePublished = datePublished,
            title = title,
            hasAudio = hasAudio,
            showBuildAudioQueue = showBuildAudioQueue,
            editionDownloadState = editionDownloadState,
            progress = progress,
            hasArticles = hasArticles,
            audioState = audioState,
            onEditionDownloadActionClick = onEditionDownloadActionClick,
            onBuildAudioQueue = onBuildAudioQueue,
            playAllAudioClicked = playAllAudioClicked,
            modifier = Modifier
                .fillMaxHeight(1f)
                .weight(0.41666666666f),
            hasPdf = hasPdf,
            isDownloaded = isDownloaded,
            downloadState = downloadState,
            onViewPdf = onViewPdf,
            onPdfClick = onPdfClick,
            onManualDownload = onManualDownload,
            coverState = coverState
        )

        // On Medium the gap between text and image is a fixed xxxLarge width. On Expanded it is
        // another 1/12 weight.
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Medium) {
            Spacer(Modifier.width(ThemeAccessor.dimen.layout.spacing.xxxLarge))
        } else {
            Spacer(
                Modifier.weight(0.08333333333f)
            )
        }

        // The image takes the 4/12 weight. Its height follows from the 3:4 aspect ratio, so a 400
        // dp wide image is 533 dp tall.
        CachedImageRequest(
            uiState = ItemInfoHomeBackground(
                url = resizedImageUrl,
                placeholder = errorDrawable,
                fallback = errorDrawable,
                error = errorDrawable
            )
        ) { request ->
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        role = Role.Button,
                        onClick = { onCoverClick() }
                    )
                    .weight(0.33333333333f)
                    .background(
                        ThemeAccessor.colors.base.coverBackground,
                        RectangleShape
                    )
                    .aspectRatio(3 / 4f)
                    .shadow(
                        elevation = ThemeAccessor.dimen.layout.coverElevation,
                        ambientColor = ThemeAccessor.colors.shadow.cover,
                        spotColor = ThemeAccessor.colors.shadow.cover
                    ),
                placeholder = tintedPainter(
                    painterResource(id = R.drawable.img_placeholder),
                    ColorFilter.tint(ThemeAccessor.colors.base.divider)
                ),
                error = tintedPainter(
                    painterResource(id = R.drawable.img_placeholder),
                    ColorFilter.tint(ThemeAccessor.colors.base.divider)
                ),
                contentScale = ContentScale.FillWidth
            )
        }

        // Trailing 1/12 margin on Expanded, which balances the leading spacer.
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded) {
            Spacer(
                Modifier.weight(0.08333333333f)
            )
        }
    }
}

/**
 * Lays out the date line, the title of at most three lines, and then one of two action sections.
 * When hasAudio is true it shows the play/pause row (only if hasArticles), the build-queue row
 * (only if showBuildAudioQueue), and then either the PDF rows (if hasPdf) or the plain edition
 * download row. When hasAudio is false it shows only an optional view-PDF row and a fixed "coming
 * soon" message, with no download row.
 */
@Composable
private fun EditionCoverTextInfoAction(
    datePublished: String,
    title: String,
    hasAudio: Boolean,
    showBuildAudioQueue: Boolean,
    editionDownloadState: DownloadState2,
    progress: Float,
    hasArticles: Boolean,
    audioState: Int,
    onEditionDownloadActionClick: () -> Unit,
    onBuildAudioQueue: () -> Unit,
    playAllAudioClicked: () -> Unit,
    modifier: Modifier = Modifier,
    hasPdf: Boolean = false,
    isDownloaded: Boolean = false,
    downloadState: DownloadState2? = DownloadState2.NOT_DOWNLOADED,
    onViewPdf: () -> Unit = {},
    onPdfClick: () -> Unit = {},
    onManualDownload: () -> Unit = {},
    coverState: CoverState = NotDownloaded
) {
    // Content is centred vertically. This matters in landscape, where the parent stretches the
    // Column to the row height.
    Column(modifier = modifier,
    verticalArrangement = Arrangement.Center
    ) {
        // The date is shown as given, without any formatting, in the secondary text colour.
        LiskovText(
            text = AnnotatedString(datePublished),
            typeScale = Tier1One,
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .testTag("published-date-for-edition"),
            style = TypographyTheme.primarySansSc.regular,
            color = ThemeAccessor.colors.base.textSecondary
        )
        // A very small gap separates the date from the title.
        Spacer(Modifier.height(ThemeAccessor.dimen.layout.spacing.xxSmall))
        // The title is limited to three lines, so long titles cannot push the action rows far
        // down.
        LiskovText(text = AnnotatedString(title),
            typeScale = Tier3Six,
            style = TypographyTheme.primarySerifLf.semiBold,
            color = ThemeAccessor.colors.base.textPrimary,
            maxLines = 3)
        // The audio branch is the only place where the play, queue and download controls appear.
        // Without audio, a downloaded PDF can still be opened below.
        if (hasAudio) {
            Spacer(Modifier.height(ThemeAccessor.dimen.layout.spacing.xLarge))
            // SpaceBetween spreads the rows only if this Column is given more height than its
            // content. Here it wraps its content, so the rows sit one after another.
            Column(
                modifier = Modifier
                    .semantics { testTagsAsResourceId = true }
                    .testTag("weekly-cover-info-and-audio"),
                verticalArrangement = Arrangement.SpaceBetween
            ) {

                // Determine the play/pause icon and text
                if (hasArticles) {
                    // States 0 and 2 both show the "play all" label, and 1 shows "pause". Any
                    // other value gives an empty label, which RowButtonContainer then uses as the
                    // content description.
                    val playPauseText = when (audioState) {
                        0 -> stringResource(R.string.weekly_play_all_audio)

                        1 -> stringResource(R.string.weekly_pause_audio)

                        2 -> stringResource(R.string.weekly_play_all_audio)

                        else -> ""
                    }

                    // Only state 1 gets the pause tag. States 0, 2 and any unknown value all share
                    // the play tag.
                    val playPauseTestTag =
                        if (audioState == 1) "pause-all-audio-button" else "play-all-audio-button"

                    // Passing enabled = true here draws a divider under the row. It does not
                    // affect whether the row can be clicked.
                    RowButtonContainer(
                        tag = playPauseTestTag,
                        enabled = true,
                        onClick = playAllAudioClicked,
                        contentDescription = playPauseText) {
                        // The icon follows the same 0/1/2 mapping as the label. An unknown state
                        // leaves only the spacer before the text.
                        IconText(
                            text = playPauseText,
                            prefix = {
                                val iconTint = ThemeAccessor.colors.icon.primary
                                when (audioState) {
                                    // State 0 uses the rounded play icon and state 2 the filled
                                    // one, so the two play states look different while sharing one
                                    // label.
                                    0 -> PlayRoundedIcon(
                                        tint = iconTint
                                    )
                                    1 -> PauseIcon(
                                        tint = iconTint
                                    )
                                    2 -> PlayFilledIcon(
                                        tint = iconTint
                                    )
                                    else -> {}
                                }
                            }
                        )
                    }
                }
                // The build-queue row can appear even without articles, because it checks only its
                // own flag.
                if (showBuildAudioQueue) {
                    // This one string is used both as the visible label and as the accessibility
                    // description.
                    val contentDescription =
                        stringResource(R.string.weekly_build_audio_queue)
                    RowButtonContainer(
                        tag = "build-audio-queue-button",
                        enabled = true,
                        onClick = onBuildAudioQueue,
                        contentDescription = contentDescription
                    ) {
                        IconText(
                            text = contentDescription,
                            prefix = {}
                        )
                    }
                }

                // When hasPdf is true, the manual download row replaces the edition download row.
                // The editionDownloadState and progress parameters are then unused.
                if (hasPdf) {
                    // The view-PDF row and its divider appear only when isDownloaded is true. The
                    // manual download row below appears whether or not it is downloaded.
                    if (isDownloaded) {
                        ViewPdfRow(downloadState, onPdfClick, onViewPdf)
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(1f),
                            color = ThemeAccessor.colors.base.divider
                        )
                    }
                    // The manual download row takes its state from coverState, not from
                    // downloadState or editionDownloadState.
                    ManualDownloadRow(coverState, onManualDownload)
                } else {
                    // Without a PDF, the edition download state and progress drive the label and
                    // the progress icon.
                    EditionDownloadRowButton(
                        downloadState = editionDownloadState,
                        progress = progress,
                        onClick = onEditionDownloadActionClick
                    )
                }
            }
        } else {
            // Outside the audio branch, a PDF row needs both hasPdf and isDownloaded, and it gets
            // no divider after it.
            if (hasPdf && isDownloaded) {
                Spacer(Modifier.height(ThemeAccessor.dimen.layout.spacing.xLarge))
                ViewPdfRow(downloadState, onPdfClick, onViewPdf)
            }

            // The "coming soon" message is always shown when there is no audio, even after a
            // view-PDF row.
            Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.medium))
            LiskovText(
                text = AnnotatedString(stringResource(R.string.weekly_download_and_actor_narrated_coming_soon)),
                typeScale = Tier1Two,
                style = TypographyTheme.primarySansOsf.regular,
                color = ThemeAccessor.colors.base.textSecondary,
                maxLines = 3)
        }
    }
}

/**
 * Maps one DownloadState2 to a visible label, an accessibility description and a test tag, then
 * draws them with the status icon in a RowButtonContainer. Two-part states show the second part in
 * the brand colour, separated by two spaces, while the description joins the same parts with " -
 * ". A null onClick still leaves the row clickable, but a tap does nothing.
 */
@Composable
private fun EditionDownloadRowButton(
    downloadState: DownloadState2,
    progress: Float,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {

    // These three vals are assigned exactly once in each branch of the `when` below. The compiler
    // rejects any branch that leaves one of them unset.
    val tag: String
    val text: AnnotatedString

    val contentDescription: String
    when (downloadState) {
        // Not downloaded: the plain label doubles as the description.
        DownloadState2.NOT_DOWNLOADED -> {
            contentDescription = stringResource(R.string.weekly_download_edition)
            text = AnnotatedString(contentDescription)
            tag = "download-edition-button"
        }

        // Queued for wifi: the status is followed by a brand-coloured cancel action. It shares its
        // tag with the else branch.
        DownloadState2.QUEUED_WAITING_FOR_WIFI -> {
            val queuedWaitingForWifi =
                stringResource(R.string.weekly_download_waiting_for_wifi)
            val indicator =
                stringResource(R.string.weekly_cancel_edition_download)
            text = buildDownloadStatusText(
                ThemeAccessor.colors.base.brand,
                queuedWaitingForWifi,
                indicator
            )
            // For example, status "S" and action "C" give the description "S - C", while the
            // visible text is "S  C".
            contentDescription = "$queuedWaitingForWifi - $indicator"
            tag = "cancel-edition-download-button"
        }

        // Downloaded: the status is followed by a brand-coloured delete action.
        DownloadState2.DOWNLOADED -> {
            val archive = stringResource(R.string.weekly_edition_downloaded)
            val delete = stringResource(R.string.weekly_delete_edition_downloaded)
            text = buildDownloadStatusText(
                ThemeAccessor.colors.base.brand,
                archive,
                delete
            )
            contentDescription = "$archive - $delete"
            tag = "delete-edition-button"
        }

        // Failed: the status is followed by a brand-coloured retry action.
        DownloadState2.FAILED -> {
            val edition = stringResource(R.string.weekly_edition_download_failed)
            val retry = stringResource(R.string.weekly_retry_edition_download)
            text = buildDownloadStatusText(
                ThemeAccessor.colors.base.brand,
                edition,
                retry
            )
            contentDescription = "$edition - $retry"
            tag = "retry-edition-download-button"
        }

        else -> {
            // Every other DownloadState2 value falls through here and shows a plain cancel label
            // with the same tag as the wifi-queued state.
            contentDescription = stringResource(R.string.weekly_cancel_download)
            text = AnnotatedString(contentDescription)
            tag = "cancel-edition-download-button"
        }
    }
    // Passing enabled = false means no divider is drawn. The row stays clickable and forwards the
    // tap to onClick when it is not null.
    RowButtonContainer(
        modifier = modifier,
        tag = tag,
        onClick = { onClick?.invoke() },
        enabled = false,
        contentDescription = contentDescription
    ) {
        // The label is passed as annotatedText, so its brand-coloured span is kept. The icon
        // receives both the state and the progress.
        IconText(annotatedText = text, prefix = {
            DownloadStatusPrimaryIcon(
                downloadState = downloadState,
                progress = progress
            )
        })
    }
}

/**
 * Reduces a CoverState to the DownloadState2 and progress that the status icon expects, and to the
 * label from manualDownloadRowText. Both `when` expressions must be exhaustive, so adding a
 * CoverState subtype needs matching branches here and in manualDownloadRowText.
 */
@Composable
private fun ManualDownloadRow(
    coverState: CoverState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only Downloading passes its own state and progress through. The finished states use progress
    // 1f, and not-downloaded and failed use 0f. SingleDownloaded reports DOWNLOADED even though
    // only one part is finished.
    val (downloadState, progress) = when (coverState) {
        NotDownloaded -> DownloadState2.NOT_DOWNLOADED to 0f
        is Downloading -> coverState.downloadState to coverState.progress
        Downloaded -> DownloadState2.DOWNLOADED to 1f
        is SingleDownloaded -> DownloadState2.DOWNLOADED to 1f
        is Failed -> DownloadState2.FAILED to 0f
    }

    // The description is the plain text of the label, with the styling dropped. It keeps the
    // two-space separator rather than the " - " used by EditionDownloadRowButton.
    val text = manualDownloadRowText(coverState)
    // One tag, "manual-download-row", covers every cover state. Tests must read the description to
    // tell the states apart.
    RowButtonContainer(
        modifier = modifier,
        tag = "manual-download-row",
        enabled = false,
        onClick = onClick,
        contentDescription = text.text,
    ) {
        IconText(
            annotatedText = text,
            prefix = {
                DownloadStatusPrimaryIcon(
                    downloadState = downloadState,
                    progress = progress,
                )
            },
        )
    }
}

/**
 * Chooses the label for each CoverState. Downloading while queued for wifi shows the status with a
 * cancel action. Other downloading states show a plain "downloading articles/audio" or
 * "downloading PDF" label, picked by part, with no action part. Failed, Downloaded and
 * SingleDownloaded show a status followed by a brand-coloured action.
 */
@Composable
private fun manualDownloadRowText(coverState: CoverState): AnnotatedString {
    // Read once, so every styled branch uses the same brand colour.
    val brandColor = ThemeAccessor.colors.base.brand
    return when (coverState) {
        NotDownloaded ->
            AnnotatedString(stringResource(R.string.weekly_download_edition))
        is Downloading -> if (coverState.downloadState == DownloadState2.QUEUED_WAITING_FOR_WIFI) {
            // The wifi check comes before the part check, so a queued download always shows the
            // cancel label, whichever part it is for.
            buildDownloadStatusText(
                brandColor,
                stringResource(R.string.weekly_download_waiting_for_wifi),
                stringResource(R.string.weekly_cancel_edition_download),
            )
        } else {
            // EditionPart has two values here, so this `when` needs no else branch.
            when (coverState.part) {
                EditionPart.ARTICLES_AUDIO -> AnnotatedString(stringResource(R.string.weekly_downloading_articles_audio))
                EditionPart.PDF -> AnnotatedString(stringResource(R.string.weekly_downloading_pdf))
            }
        }
        is Failed -> buildDownloadStatusText(
            brandColor,
            stringResource(R.string.weekly_edition_download_failed),
            stringResource(R.string.weekly_retry_edition_download),
        )
        // Downloaded offers delete, while SingleDownloaded below offers the manage action instead.
        Downloaded -> buildDownloadStatusText(
            brandColor,
            stringResource(R.string.weekly_edition_downloaded),
            stringResource(R.string.weekly_delete_edition_downloaded),
        )
        is SingleDownloaded -> {
            // The label names the part that finished downloading.
            val downloadedLabel = when (coverState.part) {
                EditionPart.ARTICLES_AUDIO -> stringResource(R.string.weekly_articles_audio_downloaded)
                EditionPart.PDF -> stringResource(R.string.weekly_pdf_downloaded)
            }
            // The second part uses a string resource from the for_you group, not the weekly group.
            buildDownloadStatusText(
                brandColor,
                downloadedLabel,
                stringResource(R.string.for_you_downloads_manage),
            )
        }
    }
}

/**
 * Draws a "view PDF" row whose tap depends on downloadState. DOWNLOADED calls onViewPdf, and any
 * other value, including null, calls onPdfClick. The label and the "download-pdf-button" tag stay
 * the same in both cases.
 */
@Composable
private fun ViewPdfRow(
    downloadState: DownloadState2?,
    onPdfClick: () -> Unit,
    onViewPdf: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Used both as the label and as the accessibility description.
    val viewPdf = stringResource(R.string.weekly_view_pdf)
    // The click target is chosen when the tap happens, from the downloadState captured at the last
    // recomposition.
    RowButtonContainer(
        modifier = modifier,
        tag = "download-pdf-button",
        enabled = false,
        onClick = {
            if (downloadState == DownloadState2.DOWNLOADED) onViewPdf() else onPdfClick()
        },
        contentDescription = viewPdf,
    ) {
        IconText(
            text = viewPdf,
            prefix = {}
        )
    }
}

/**
 * Draws an optional leading icon, a small gap and one line of text. When annotatedText is not null
 * it wins over text, so callers pass one or the other.
 */
@Composable
private fun IconText(
    modifier: Modifier = Modifier,
    text: String = "",
    annotatedText: AnnotatedString? = null,
    prefix: @Composable () -> Unit,
) {
    // The icon and the text are centred against each other vertically.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty prefix draws nothing, but the gap after it is still added, so text-only rows
        // are shifted slightly to the right.
        prefix()
        Spacer(Modifier.width(ThemeAccessor.dimen.layout.spacing.xxSmall))
        Column(modifier = Modifier) {
            // With neither argument given, an empty string is drawn.
            LiskovText(
                text = annotatedText ?: AnnotatedString(text),
                typeScale = Tier1Two,
                style = TypographyTheme.primarySansOsf.regular,
                color = ThemeAccessor.colors.base.textPrimary
            )
        }
    }
}

/**
 * Wraps one action row as a single full-width clickable target with a ripple. Its semantics are
 * replaced by just the given test tag and content description. The enabled flag only adds a
 * divider under the row. It never turns clicking off, and a null onClick gives a clickable row
 * that does nothing.
 */
@Composable
private fun RowButtonContainer(
    modifier: Modifier = Modifier,
    tag: String? = null,
    enabled: Boolean = false,
    onClick: (() -> Unit)? = null,
    contentDescription: String? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // The clickable is applied before the semantics modifiers, so the whole padded Column, spacers
    // included, reacts to taps.
    Column(
        modifier = modifier
            .fillMaxWidth(1f)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onClick?.invoke() }
            )
            .semantics(mergeDescendants = true) {
                // Makes the tag set below visible as a resource id to UI automation tools.
                testTagsAsResourceId = true
            }
            .clearAndSetSemantics {
                // clearAndSetSemantics removes the child semantics, so the visible label is not
                // announced. The row is announced by contentDescription alone. Passing null leaves
                // the row without a description.
                if (tag != null) testTag = tag
                if (contentDescription != null) this.contentDescription = contentDescription
            }
    ) {
        // xSmall spacers above and below the content form the row's vertical padding inside the
        // touch area.
        Spacer(Modifier.height(ThemeAccessor.dimen.layout.spacing.xSmall))
        content()
        Spacer(Modifier.height(ThemeAccessor.dimen.layout.spacing.xSmall))
        // The divider lies inside the clickable Column, so it sits below the bottom spacer and is
        // part of the touch area.
        if (enabled) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(1f),
                color = ThemeAccessor.colors.base.divider
            )
        }
    }
}

/**
 * Shows the text block with fixed sample values and the caller's three callbacks. The other
 * callbacks keep their empty defaults. With audio, articles, a downloaded PDF and state 0, it
 * draws the play-all row, the build-queue row, the view-PDF row with its divider, and the manual
 * download row in its downloaded form.
 */
@Composable
fun showEditionCoverTextInfoActionSample(
    onEditionDownloadActionClick: () -> Unit,
    onBuildAudioQueue: () -> Unit,
    playAllAudioClicked: () -> Unit,
) {
    // Because hasPdf is true, the manual download row is used, so editionDownloadState and
    // progress here never reach the screen.
    EditionCoverTextInfoAction(
        datePublished = "mar 30th 2024",
        title = "The AI doctor will see you... eventually",
        hasAudio = true,
        showBuildAudioQueue = true,
        editionDownloadState = DownloadState2.DOWNLOADED,
        progress = .8f,
        hasArticles = true,
        audioState = 0,
        onEditionDownloadActionClick = onEditionDownloadActionClick,
        onBuildAudioQueue = onBuildAudioQueue,
        playAllAudioClicked = playAllAudioClicked,
        modifier = Modifier,
        hasPdf = true,
        isDownloaded = true,
        downloadState = DownloadState2.DOWNLOADED,
        coverState = Downloaded,
    )
}

/**
 * Runs the sample inside the theme wrapper with no-op callbacks, so the ThemeAccessor values it
 * reads are provided.
 */
@Composable
private fun EditionCoverTextInfoActionPreview() {
    // The theme wrapper must enclose the content, because every colour, dimension and text style
    // here comes from ThemeAccessor or TypographyTheme.
    LiskovThemePreview {
        showEditionCoverTextInfoActionSample({}, {}, {})
    }
}

/**
 * Builds an annotated string with [leadingText] followed by a two space separator and
 * [indicatorText] drawn in [brandColor].
 */
fun buildDownloadStatusText(
    brandColor: Color,
    leadingText: String,
    indicatorText: String
): AnnotatedString {
    // For example, leading text "Failed" and indicator "Retry" produce "Failed  Retry", 13
    // characters long, with only the last five characters, "Retry", in brandColor.
    return buildAnnotatedString {
        // The leading text carries no span of its own, so it takes whatever colour the text
        // composable applies, such as textPrimary in IconText.
        append(leadingText)

        // Separate with two spaces.
        append("  ")

        // The span covers only the indicator text. The separator and the leading text stay
        // unstyled.
        withStyle(SpanStyle(color = brandColor)) {
            append(indicatorText)
        }
    }
}
