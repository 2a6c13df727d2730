/*
 * Builds the top app bar for an article detail screen, with a back button as the navigation icon
 * and a row of action buttons, each shown only when its handler's flag allows it.
 * ArticleDetailActionBar remembers one coroutine scope and one persistent tooltip state and hands
 * them, along with every handler, to actionBarItems, which decides which buttons appear and in
 * what order. The text-settings button opens its tooltip by launching show() on that shared state
 * in that scope. Gift and share merge into one dropdown when both are enabled and otherwise appear
 * alone.
 */
package actionbar

import analytics.amplitudeViewTag
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import button.AiIconButton
import ui.compose.button.BackIconButton
import ui.compose.button.BookmarkIconButton
import ui.compose.button.GiftIconButton
import ui.compose.button.ShareIconButton
import ui.compose.button.TextSettingsIconButton
import com.priraro.lamarr.R
import dropdown.LiskovDropdownMenu
import app.compose.LiskovDropdownMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.snackbar.ActionBarGift
import app.snackbar.ActionBarShare
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import tooltip.LiskovTooltip
import tooltip.TextSettingsTooltip
import tooltip.TooltipHandler

/**
 * Setting testTagsAsResourceId exposes the test tag as a resource id to UI automation. The button
 * receives the same modifier that ArticleDetailActionBar applies to its Column.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun backIconButtonContent(modifier: Modifier, navigateUp: () -> Unit) {
    BackIconButton(
        onClick = navigateUp,
        modifier = modifier.semantics { testTagsAsResourceId = true }.testTag("article-detail-action-bar-back_button"),
        contentDescription = stringResource(R.string.content_desc_back)
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArticleDetailActionBar(
    navigateUp: () -> Unit,
    textSettingsHandler: ActionBarTextSettings,
    bookmarkHandler: ActionBarBookmark,
    giftHandler: ActionBarGift,
    shareHandler: ActionBarShare,
    giftingTooltipHandler: TooltipHandler,
    aiSummaryHandler: ActionBarAiSummary,
    aiSummaryTooltipHandler: TooltipHandler,
    modifier: Modifier = Modifier
) {
    // The scope is tied to this composition, so a tooltip show() launched from the text-settings
    // button is cancelled if the bar leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // A persistent tooltip is not dismissed on a timeout; it stays open until dismissed. That
    // suits the text-size controls shown inside it.
    val tooltipState = rememberTooltipState(isPersistent = true)

    Column(
        modifier = modifier,
    ) {
        // The navigation and action icons both use topBar.content as their color, so they always
        // match each other against the container color.
        TopAppBar(
            title = ArticleDetailActionBarSingletons.emptyContent,
            navigationIcon = { backIconButtonContent(modifier, navigateUp) },
            actions = {
                actionBarItems(
                    aiSummaryHandler,
                    aiSummaryTooltipHandler,
                    textSettingsHandler,
                    tooltipState,
                    bookmarkHandler,
                    modifier,
                    giftHandler,
                    shareHandler,
                    giftingTooltipHandler,
                    coroutineScope
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = LiskovTheme.colors.topBar.container,
                navigationIconContentColor = LiskovTheme.colors.topBar.content,
                actionIconContentColor = LiskovTheme.colors.topBar.content
            )
        )
    }
}

/**
 * The buttons are laid out left to right in a fixed order: AI summary, text settings, bookmark,
 * then gift or share. Each flag is read during composition, so when a handler's flag changes,
 * recomposition adds or removes that button.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
private fun RowScope.actionBarItems(
    aiSummaryHandler: ActionBarAiSummary,
    aiSummaryTooltipHandler: TooltipHandler,
    textSettingsHandler: ActionBarTextSettings,
    tooltipState: TooltipState,
    bookmarkHandler: ActionBarBookmark,
    modifier: Modifier,
    giftHandler: ActionBarGift,
    shareHandler: ActionBarShare,
    giftingTooltipHandler: TooltipHandler,
    coroutineScope: CoroutineScope
) {
    if (aiSummaryHandler.showAiSummary) {
        LiskovTooltip(
            tooltipHandler = aiSummaryTooltipHandler,
            anchorComposable = { aiSummaryIconButtonContent(aiSummaryHandler = aiSummaryHandler) },
        )
    }
    // The decrease and increase size buttons inside the tooltip are enabled separately, so one can
    // be greyed out at a scale limit while the other still works.
    if (textSettingsHandler.isTextSettingsEnabled) {
        TextSettingsTooltip(
            onTextSettings = textSettingsHandler.onTextSettings,
            onDecreaseTextSize = textSettingsHandler.onDecreaseTextSize,
            onIncreaseTextSize = textSettingsHandler.onIncreaseTextSize,
            decreaseTextSizeEnabled = textSettingsHandler.isTextScaleDownEnabled,
            increaseTextSizeEnabled = textSettingsHandler.isTextScaleUpEnabled,
            tooltipState = tooltipState,
            anchorComposable = { textSettingsIconButtonContent(coroutineScope, tooltipState) },
        )
    }
    // The test tag switches with isBookmarked, so UI tests can tell the filled and unfilled icons
    // apart.
    if (bookmarkHandler.isBookmarkEnabled) {
        BookmarkIconButton(
            bookmarked = bookmarkHandler.isBookmarked,
            onClick = bookmarkHandler.onBookmark,
            modifier = modifier.semantics { testTagsAsResourceId = true }
                .testTag(if (bookmarkHandler.isBookmarked) "filled-bookmark-icon" else "not-filled-bookmark-icon")
        )
    }
    // The cases work out as follows. With gift and share both enabled, the result is one dropdown
    // holding both actions. With gift only, it is a gift button inside the gifting tooltip. With
    // share only, it is a plain share button with no tooltip. With neither, nothing is shown.
    // giftingTooltipHandler is used only when gift is enabled.
    if (giftHandler.isGiftEnabled && shareHandler.isShareEnabled) {
        LiskovTooltip(
            tooltipHandler = giftingTooltipHandler,
            anchorComposable = { dropdownMenuContent(giftHandler, shareHandler) },
        )
    } else if (giftHandler.isGiftEnabled) {
        LiskovTooltip(
            tooltipHandler = giftingTooltipHandler,
            anchorComposable = { giftIconButtonContent(giftHandler) },
        )
    } else if (shareHandler.isShareEnabled) {
        // Unlike the bookmark button, this one builds a fresh Modifier, so the caller's modifier
        // and testTagsAsResourceId do not apply to it.
        ShareIconButton(
            onClick = shareHandler.onShare,
            modifier = Modifier.testTag("share-article"),
            contentDescription = stringResource(R.string.menu_title_share)
        )
    }
}

@Composable
private fun aiSummaryIconButtonContent(aiSummaryHandler: ActionBarAiSummary) {
    AiIconButton(
        onClick = aiSummaryHandler.onAiSummary,
        modifier = Modifier.testTag("article-ai-summary-button"),
        contentDescription = stringResource(R.string.menu_title_ai_summary)
    )
}

/**
 * TooltipState.show() is a suspend function, so the click handler launches it in the remembered
 * scope instead of calling it directly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun textSettingsIconButtonContent(coroutineScope: CoroutineScope, tooltipState: TooltipState) {
    TextSettingsIconButton(
        onClick = { coroutineScope.launch { tooltipState.show() } },
        modifier = Modifier.testTag("article-text-size"),
        contentDescription = stringResource(R.string.menu_title_text_settings)
    )
}

@Composable
private fun giftIconButtonContent(giftHandler: ActionBarGift) {
    // amplitudeViewTag takes a Context, which is read from LocalContext at composition time.
    val context = LocalContext.current
    GiftIconButton(
        onClick = giftHandler.onGift,
        modifier = Modifier.amplitudeViewTag(context, "GiftTooltip"),
        contentDescription = stringResource(R.string.menu_title_gift)
    )
}

@Composable
private fun dropdownMenuContent(giftHandler: ActionBarGift, shareHandler: ActionBarShare) {
    // The menu lists gift first and share second. The shareFilled icon serves as the anchor, and
    // the offset is the negated Dimens.dropdownMenuOffset.
    LiskovDropdownMenu(
        content = listOf(
            LiskovDropdownMenuItem(
                text = stringResource(R.string.menu_dropdown_gift),
                iconComposable = ArticleDetailActionBarSingletons.giftIconContent,
                onItemClick = giftHandler.onGift
            ),
            LiskovDropdownMenuItem(
                text = stringResource(R.string.menu_dropdown_share),
                iconComposable = ArticleDetailActionBarSingletons.shareRoundedIconContent,
                onItemClick = shareHandler.onShare
            )
        ),
        offset = -Dimens.dropdownMenuOffset,
        tooltipComposable = ArticleDetailActionBarSingletons.shareRoundedTooltipContent,
        iconComposable = ArticleDetailActionBarSingletons.shareFilledIconContent
    )
}

@Composable
@SuppressLint("ResourceType")
fun ArticleDetailActionBarPreview() {
    LiskovTheme(content = ArticleDetailActionBarSingletons.previewContent)
}
