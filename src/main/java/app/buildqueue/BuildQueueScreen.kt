/*
 * Renders a screen where the user ticks weekly sections and individual audio tracks and then adds
 * the selection to the player queue. BuildQueueScreenRoute reads selection state from
 * BuildQueueViewModel and queue emptiness from PlayerViewModel, then hands both to
 * BuildQueueAppBar. BuildQueueAppBar builds a Scaffold with a title bar, a bottom summary bar and
 * a content slot, and that slot renders BuildQueueScreen with the Scaffold's inner padding. Every
 * tap flows back up as a call on the SelectionListener (selectAll, selectSection, selectTeaser or
 * addToQueue), and the view model passed as that listener publishes new state that recomposes the
 * rows. Each row shows as checked when its own flag is set or when select-all is on.
 */
package app.buildqueue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.content.feed.ArticleTeaser
import app.content.article.ArticleType
import app.model.article.ItemDividerStyle
import app.audio.teaser.ArticleCardFlyTitle
import app.audio.teaser.ArticleCardImage
import app.audio.teaser.ArticleCardTitle
import ui.button.primary.PrimaryButton
import ui.button.primary.TextOnlyPrimaryButtonContent
import app.ui.collection.CollectionHeader
import app.ui.collection.CollectionItemDivider
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.priraro.lamarr.R
import designsystem.icon.TickIcon
import ratio.ImageRatio
import app.player.ui2.PlayerViewModel
import preview.PodcastPreviewData
import app.ui.text2.LiskovText
import app.typography.Tier1Two
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview

/**
 * Fixed sample list of two section items, each followed by track items built from the podcast
 * preview article; the tracks reuse the first string argument of the section they follow.
 */
val sampleQueueItems: List<SectionItem> = listOf(
    SectionHeader("12", "The world this week", trackListIds = emptyList(), isSelected = false),
    Track("12", PodcastPreviewData.article, false, true),
    Track("12", PodcastPreviewData.article, false, false),
    SectionHeader("13", "Hello", trackListIds = emptyList(), isSelected = true),
    Track("13", PodcastPreviewData.article, false, true)
)

/**
 * Shows a tick when the track has been listened to, otherwise the text it is given (the caller
 * passes the duration); the two never appear together.
 */
@Composable
private fun ArticleTeaserFooter(
    listened: Boolean,
    text: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (listened) {
            TickIcon(
                contentDescription = stringResource(R.string.read_listened_ticks_description),
                tint = AppTheme.colors.core.accent
            )
        } else {
            // Capped at two lines so a long duration string cannot make the footer taller.
            Text(
                text = text,
                color = AppTheme.colors.core.secondaryText,
                fontSize = 15.sp,
                lineHeight = 20.sp,
                maxLines = 2,
                style = AppTypography.primarySansLf.bodySmall
            )
        }
        // The filling weighted spacer takes all remaining width, keeping the tick or text pinned
        // to the start of the row.
        Spacer(Modifier.weight(1f, true))
    }
}

/**
 * Scaffold shell for the screen: a pinned title bar on top, the selection summary and add button
 * at the bottom, and caller-supplied content in between that receives the padding the two bars
 * take up.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BuildQueueAppBar(
    buildQueueAction: SelectionListener,
    totalSelected: Int,
    totalTrackDuration: String,
    isQueueEmpty: Boolean,
    buildQueueContent: @Composable (PaddingValues) -> Unit,
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The nested scroll connection has to sit on the Scaffold so the app bar's scroll behaviour
    // sees scrolling in the content; container and scrolled colours are the same, so scrolling
    // changes no colour.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = { BuildQueueDescriptionText() },
                modifier = Modifier.shadow(
                    elevation = AppDimens.spacingXs,
                    ambientColor = AppTheme.colors.core.border,
                    spotColor = AppTheme.colors.core.border
                ),
                navigationIcon = {
                    IconButton(onClick = { onBackPress() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors =
                    TopAppBarDefaults.largeTopAppBarColors(
                        containerColor = AppTheme.colors.core.background,
                        scrolledContainerColor = AppTheme.colors.core.background,
                        navigationIconContentColor = AppTheme.colors.core.primaryText,
                        titleContentColor = AppTheme.colors.core.primaryText,
                        actionIconContentColor = AppTheme.colors.core.primaryText
                    ),
                scrollBehavior = scrollBehavior
            )
        },
        bottomBar = {
            BuildQueueButton(
                totalTrackDuration = totalTrackDuration,
                totalSelected = totalSelected,
                isQueueEmpty = isQueueEmpty,
                buildQueueAction = buildQueueAction
            )
        },
        containerColor = AppTheme.colors.core.background
    ) { innerPadding ->
        buildQueueContent(innerPadding)
    }
}

/**
 * Renders only the description text, which is what the top bar uses as its title.
 */
@Composable
private fun BuildQueueAppBarPreview() {
    LiskovThemePreview {
        BuildQueueDescriptionText()
    }
}

/**
 * Bottom bar with the count of selected tracks, their total duration and the add-to-queue button,
 * centred and held to the reading column width.
 */
@Composable
private fun BuildQueueButton(
    totalTrackDuration: String,
    totalSelected: Int,
    isQueueEmpty: Boolean,
    buildQueueAction: SelectionListener,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .width(AppTheme.dimen.bottomBar.width)
            .background(AppTheme.colors.core.background)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalDivider(
            thickness = AppTheme.dimen.common.dividerThickness,
            color = AppTheme.colors.core.divider
        )
        Spacer(Modifier.height(AppDimens.spacingL))
        Column(Modifier.padding(horizontal = AppTheme.dimen.readingColumn.horizontalPadding)) {
            // Both texts have weight 1f and split the row evenly, with the count aligned to the
            // start and the duration to the end.
            Row(modifier = Modifier.widthIn(max = AppTheme.dimen.readingColumn.maxWidth)) {
                // The plural-free format string receives totalSelected as its argument, so 0 is
                // shown as a number rather than hidden.
                LiskovText(
                    AnnotatedString(stringResource(R.string.build_queue_total_selected, totalSelected)),
                    Tier1Two,
                    Modifier
                        .weight(1f)
                        .testTag("build-audio-queue-total-tracks-selected"),
                    AppTypography.primarySansLf.bodySmall,
                    AppTheme.colors.core.primaryText,
                    textAlign = TextAlign.Start
                )
                LiskovText(
                    AnnotatedString(totalTrackDuration),
                    Tier1Two,
                    Modifier
                        .weight(1f)
                        .testTag("build-audio-queue-total-duration-selected"),
                    AppTypography.primarySansLf.bodySmall,
                    AppTheme.colors.core.primaryText,
                    textAlign = TextAlign.End
                )
            }
            Spacer(Modifier.height(AppDimens.spacingM))
            Column(
                Modifier
                    .widthIn(max = AppTheme.dimen.readingColumn.maxWidth)
                    .align(Alignment.CenterHorizontally)
            ) {
                // The click passes isQueueEmpty from the player state so the listener can act
                // differently on an empty queue. The same totalSelected > 0 check is given to the
                // button and to its content, so with nothing selected both appear disabled.
                PrimaryButton(
                    { buildQueueAction.onBuildQueue(isQueueEmpty) },
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .testTag("build-queue-add-to-queue-button"),
                    totalSelected > 0
                ) {
                    TextOnlyPrimaryButtonContent(
                        AnnotatedString(stringResource(R.string.add_to_queue)),
                        enabled = totalSelected > 0
                    )
                }
            }
        }
        Spacer(Modifier.height(AppDimens.spacingL))
    }
}

/**
 * Serif body text used as the top bar title and in the preview.
 */
@Composable
private fun BuildQueueDescriptionText(modifier: Modifier = Modifier) {
    LiskovText(
        AnnotatedString(stringResource(R.string.weekly_build_audio_queue_desc)),
        Tier1Two,
        modifier,
        AppTypography.primarySerifOsf.body,
        AppTheme.colors.core.primaryText
    )
}

/**
 * Header row for one section; tapping the row or its checkbox reports the new state along with the
 * section id.
 */
@Composable
private fun BuildQueueItemSectionHeader(
    showTopSpacing: Boolean,
    sectionHeader: SectionHeader,
    selected: Boolean,
    onSelectionChange: (Boolean, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The row's click lambda reads this delegate, so it always negates the latest selected value
    // instead of one captured in an earlier composition.
    val currentSelected by rememberUpdatedState(selected)
    Column(modifier = modifier) {
        // BuildQueueScreen passes index > 0, so only a section that is not the first list entry
        // gets the extra gap above it.
        if (showTopSpacing) {
            Spacer(Modifier.height(AppDimens.spacingXxl))
        }
        // A thick rule in the primary text colour, hidden from screen readers because it is only
        // decoration.
        HorizontalDivider(
            modifier = Modifier
                .semantics { hideFromAccessibility() }
                .testTag("divider"),
            thickness = AppDimens.spacingXxs,
            color = AppTheme.colors.core.primaryText
        )
        Spacer(Modifier.height(AppDimens.spacingM))
        // Row and checkbox both call onSelectionChange with the section id. The row sends
        // !currentSelected and the checkbox sends the toggled value it reports, so both produce
        // the same result.
        Row(
            modifier = Modifier
                .clickable { onSelectionChange(!currentSelected, sectionHeader.id) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CheckboxWithCustomOutline(
                checked = selected,
                testTag = "build-audio-queue-article-section-checkbox-" + sectionHeader.id,
                onCheckedChange = { checked -> onSelectionChange(checked, sectionHeader.id) }
            )
            Spacer(Modifier.width(AppDimens.spacingM))
            CollectionHeader(
                sectionHeader.title,
                showTopDivider = false,
                showCloseButton = false
            )
        }
    }
}

/**
 * One track row: a checkbox with fly title and title, an optional image on the right, and a footer
 * with either a listened tick or the duration.
 */
@Composable
private fun BuildQueuePlayerItem(
    listened: Boolean,
    article: ArticleTeaser,
    selectable: Boolean,
    selected: Boolean,
    onSelectionChange: (Boolean, String) -> Unit,
    modifier: Modifier = Modifier
) {
    val currentSelected by rememberUpdatedState(selected)
    Column(modifier = modifier) {
        Column {
            // The divider is indented by the 24dp checkbox width plus spacingSm, so it starts at
            // the text column rather than under the checkbox.
            if (selectable) {
                Row {
                    Spacer(Modifier.width(24.dp))
                    Spacer(Modifier.width(AppDimens.spacingSm))
                    CollectionItemDivider(
                        Modifier.padding(top = AppTheme.dimen.common.gutter),
                        ItemDividerStyle.FULL
                    )
                }
            }
        }
        // The ripple is created here and shared with the clickable below, which supplies its own
        // remembered interaction source.
        val ripple = ripple()
        // In-brief teasers are highlighted, all others sit on a transparent background
        val backgroundColor = if (article.type == ArticleType.IN_BRIEF) {
            AppTheme.colors.core.highlight
        } else {
            Color.Transparent
        }
        // Inside composed the remember call runs per element, so the interaction source survives
        // recomposition of this row. Tapping anywhere in the row toggles the track using the
        // latest selected value.
        Column(
            Modifier
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple
                    ) { onSelectionChange(!currentSelected, article.id) }
                }
                .background(color = backgroundColor)
        ) {
            Spacer(Modifier.height(AppTheme.dimen.common.gutter))
            // In-brief teasers get wider padding so their content sits inset from the highlight
            // background; other teasers get almost none.
            val teaserPadding = if (article.type == ArticleType.IN_BRIEF) {
                AppDimens.spacingM
            } else {
                AppDimens.spacingXxxs
            }
            Column(
                modifier = Modifier
                    .padding(teaserPadding)
                    .semantics { isTraversalGroup = true }
                    .testTag("build-queue-section-teaser")
            ) {
                Row {
                    // With an image, the text column (weight 2) and the image (weight 1) share the
                    // row two to one and the gutter separates them; without an image the text
                    // column is the only weighted child and takes the full width.
                    val endPadding = if (article.imageUrl != null) AppTheme.dimen.common.gutter else 0.dp
                    Column(
                        Modifier
                            .weight(2f)
                            .padding(end = endPadding)
                    ) {
                        Row {
                            Spacer(Modifier.width(24.dp))
                            Spacer(Modifier.width(AppDimens.spacingSm))
                            // The fly title is skipped for the EIGHTEEN_FORTY_THREE template and
                            // whenever it is empty, which also drops its trailing spacer.
                            if (article.type != ArticleType.EIGHTEEN_FORTY_THREE && article.flyTitle.isNotEmpty()) {
                                ArticleCardFlyTitle(
                                    article.flyTitle,
                                    article.subFlyTitle,
                                    article.theme,
                                    Modifier.testTag("build-audio-queue-article-track-fly-title-" + article.id)
                                )
                                Spacer(Modifier.height(AppDimens.spacingXxs))
                            }
                        }
                        Spacer(Modifier.height(AppDimens.spacingSm))
                        Row(verticalAlignment = Alignment.Top) {
                            // The checkbox and title sit in a top-aligned row, so a multi-line
                            // title grows downwards next to the checkbox.
                            CheckboxWithCustomOutline(
                                checked = selected,
                                testTag = "build-audio-queue-article-track-checkbox-" + article.id,
                                onCheckedChange = { checked -> onSelectionChange(checked, article.id) }
                            )
                            Spacer(Modifier.width(AppDimens.spacingSm))
                            // TWIB_ZINGER teasers use their subheadline as the title; every other
                            // template uses the headline.
                            ArticleCardTitle(
                                if (article.type == ArticleType.TWIB_ZINGER) article.subFlyTitle else article.title,
                                article.flyTitle,
                                article.theme,
                                Modifier
                                    .padding(top = 2.dp)
                                    .testTag("build-audio-queue-article-track-title-" + article.id)
                            )
                        }
                    }
                    if (article.imageUrl != null) {
                        // Image column with weight 1 and a small top offset, holding a 16:9 image.
                        Column(
                            Modifier
                                .testTag("build-audio-queue-article-track-image-" + article.id)
                                .weight(1f)
                                .padding(top = AppDimens.spacingS)
                        ) {
                            ArticleCardImage(article.imageUrl, ImageRatio.RATIO_16_9)
                        }
                    }
                }
                Spacer(Modifier.height(AppDimens.spacingM))
                // The footer carries the same 24dp plus spacingSm indent as the fly title, so the
                // tick or duration lines up with the title text.
                Row {
                    Spacer(Modifier.width(24.dp))
                    Spacer(Modifier.width(AppDimens.spacingSm))
                    ArticleTeaserFooter(
                        listened = listened,
                        text = article.playbackDuration
                    )
                }
            }
        }
    }
}

/**
 * Scrolling list that starts with a select-all row and follows with one entry per queue item, each
 * capped at the reading column width and centred.
 */
@Composable
fun BuildQueueScreen(
    allSelected: Boolean,
    queueItems: List<SectionItem>,
    buildQueueAction: SelectionListener,
    modifier: Modifier = Modifier,
) {
    Box(contentAlignment = Alignment.Center) {
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimen.common.gutter)
                .testTag("build-audio-queue-lazy-column"),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Spacer(
                    Modifier
                        .widthIn(max = AppTheme.dimen.readingColumn.maxWidth)
                        .height(AppDimens.spacingXl)
                )
                BuildQueueSelectAll(
                    allSelected,
                    onSelectionChange = buildQueueAction::setAllSelected,
                    modifier = Modifier.widthIn(max = AppTheme.dimen.readingColumn.maxWidth)
                )
            }
            // Items get no keys, so the lazy list tracks them by position. A section header at
            // index 0 gets no top spacing; later headers do.
            queueItems.forEachIndexed { index, queueItem ->
                item {
                    when (queueItem) {
                        is SectionHeader -> BuildQueueItemSectionHeader(
                            showTopSpacing = index > 0,
                            sectionHeader = queueItem,
                            selected = queueItem.isSelected || allSelected,
                            onSelectionChange = { selected, id -> buildQueueAction.onSectionHeaderSelected(id, selected) },
                            modifier = Modifier
                                .widthIn(max = AppTheme.dimen.readingColumn.maxWidth)
                                .testTag("build-audio-queue-section-header_" + queueItem.id)
                        )

                        is Track -> BuildQueuePlayerItem(
                            listened = queueItem.listened,
                            article = queueItem.articleTeaser,
                            selectable = true,
                            selected = queueItem.isSelected || allSelected,
                            onSelectionChange = { selected, id -> buildQueueAction.onTeaserSelected(id, selected) },
                            modifier = Modifier
                                .widthIn(max = AppTheme.dimen.readingColumn.maxWidth)
                                .testTag("build-audio-queue-track-header_" + queueItem.articleTeaser.id)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Entry point that wires state to the UI. The queue view model defaults to a Mavericks-scoped
 * instance, and it is also passed as the SelectionListener for every selection action.
 */
@Composable
fun BuildQueueScreenRoute(
    playerViewModel: PlayerViewModel,
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
    buildQueueViewModel: BuildQueueViewModel = mavericksViewModel<BuildQueueViewModel, BuildQueueState>()
) {
    // Collect the states
    val isQueueEmpty by playerViewModel.collectAsState { it.activeItem == null && it.queue.nextItems.isEmpty() }
    // Each state field is collected on its own, so a change to one field only invalidates the
    // reads of that field.
    val allSelected by buildQueueViewModel.collectAsState(BuildQueueState::allSelected)
    val queueItems by buildQueueViewModel.collectAsState(BuildQueueState::buildQueueItems)
    val totalSelected by buildQueueViewModel.collectAsState(BuildQueueState::totalSelected)
    val totalTrackDuration by buildQueueViewModel.collectAsState(BuildQueueState::totalDuration)

    // The caller's modifier is applied to the list inside the Scaffold together with innerPadding,
    // not to the Scaffold itself.
    BuildQueueAppBar(
        buildQueueAction = buildQueueViewModel,
        totalSelected = totalSelected,
        totalTrackDuration = totalTrackDuration,
        isQueueEmpty = isQueueEmpty,
        buildQueueContent = { innerPadding ->
            BuildQueueScreen(
                allSelected,
                queueItems,
                buildQueueAction = buildQueueViewModel,
                modifier.padding(innerPadding)
            )
        },
        onBackPress = onBackPress
    )
}

/**
 * Select-all row with the same row and checkbox toggling as the section header; it reports only
 * the boolean, because it applies to every item.
 */
@Composable
private fun BuildQueueSelectAll(
    selected: Boolean,
    onSelectionChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The click lambda reads the latest value through this delegate, so each tap sends the
    // opposite of what is currently shown.
    val currentSelected by rememberUpdatedState(selected)
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .clickable { onSelectionChange(!currentSelected) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CheckboxWithCustomOutline(
                testTag = "build-audio-queue-article-track-checkbox-select-all",
                checked = selected,
                onCheckedChange = { checked -> onSelectionChange(checked) }
            )
            Spacer(Modifier.width(AppDimens.spacingM))
            CollectionHeader(
                stringResource(R.string.select_all),
                showTopDivider = false,
                showCloseButton = false
            )
        }
        Spacer(Modifier.height(AppDimens.spacingL))
    }
}

/**
 * Checkbox held in a fixed 24dp box, the width that the track and divider indents in this file
 * match. The scale changes only drawing, so the checkbox still occupies the full box.
 */
@Composable
fun CheckboxWithCustomOutline(
    modifier: Modifier = Modifier,
    checked: Boolean,
    testTag: String,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    Box(modifier.size(24.dp)) {
        Checkbox(
            checked = checked,
            onCheckedChange = { onCheckedChange(it) },
            modifier = Modifier
                .testTag(testTag)
                .fillMaxSize()
                .scale(0.9f),
            colors = CheckboxDefaults.colors(
                checkedColor = AppTheme.colors.checkbox.checked,
                uncheckedColor = AppTheme.colors.checkbox.unchecked,
                checkmarkColor = AppTheme.colors.checkbox.checkmark,
            ).copy(
                checkedBorderColor = AppTheme.colors.checkbox.checked,
                uncheckedBorderColor = AppTheme.colors.checkbox.uncheckedBorder
            )
        )
    }
}
