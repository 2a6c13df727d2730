/*
 * Builds the article detail top app bar: a back button, then action icons that each appear only
 * when their handler reports them available or visible. All state and callbacks live in the
 * handler objects passed in. The composable reads flags such as isVisible and isAvailable and
 * passes each handler's lambdas on to its button. Gift and share are settled by one three-way
 * choice, so at most one gift or share control appears.
 */
package feature.articledetail.actionbar

import android.annotation.SuppressLint
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import app.compose.LiskovDropdownMenuItem as DropdownMenuItem
import compose.dropdownmenu.LiskovDropdownMenu
import kotlinx.coroutines.launch
import onboarding.tooltipAnchor
import share.ShareMenuState
import share.ShareState
import tooltip.LiskovTooltip
import tooltip.TextSettingsTooltip
import tooltip.TooltipHandler
import ui.compose.button.AiIconButton
import ui.compose.button.BackIconButton
import ui.compose.button.BookmarkIconButton
import ui.compose.button.GiftIconButton
import ui.compose.button.ShareIconButton
import ui.compose.button.TextSettingsIconButton

/**
 * Actions are laid out in row order: AI summary, text settings, bookmark, then the gift or share
 * control. An action whose flag is false is left out entirely rather than disabled.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun ArticleDetailActionBar(navigateUp: () -> Unit, textSettingsHandler: ArticleDetailActionBarState, shareHandler: ArticleDetailShareAction, shareMenu: ShareMenuState, shareState: ShareState, giftingTooltipHandler: TooltipHandler, aiSummaryHandler: ArticleDetailAiSummaryAction, aiSummaryTooltipHandler: TooltipHandler, modifier: Modifier = Modifier) {
    // Persistent, so the tooltip does not close on a timeout and stays open until it is dismissed.
    // Being remembered, its open state survives recomposition.
    val tooltipState = rememberTooltipState(isPersistent = true)
    // Needed because TooltipState.show() is a suspend function and cannot be called directly from
    // a click lambda. The scope is cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()
    // A share the view model asks for goes to the system's share sheet once, then is consumed.
    val context = LocalContext.current
    LaunchedEffect(shareState.request) {
        shareState.request?.let { request ->
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, request.article.title)
                .putExtra(Intent.EXTRA_TEXT, request.article.url)
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            shareState.onConsumed()
        }
    }
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The title is left empty, so the bar carries only the navigation icon and the actions.
        TopAppBar(
            title = {},
            navigationIcon = {
                BackIconButton(
                    navigateUp,
                    Modifier.semantics { testTagsAsResourceId = true }.testTag("article-detail-action-bar-back_button"),
                    contentDescription = stringResource(R.string.content_desc_back),
                )
            },
            actions = {
                if (aiSummaryHandler.isAvailable) {
                    // Its tooltip is driven by aiSummaryTooltipHandler, which is separate from the
                    // handler used for gifting.
                    LiskovTooltip(aiSummaryTooltipHandler) {
                        AiIconButton(
                            aiSummaryHandler.onClick,
                            Modifier.testTag("article-ai-summary-button"),
                            stringResource(R.string.menu_title_ai_summary),
                        )
                    }
                }
                if (textSettingsHandler.isVisible) {
                    // The tooltip gets the same tooltipState that the button's click shows, so the
                    // two are linked only through that state object. The current size, the list of
                    // sizes and the show, dismiss and change callbacks all come from
                    // textSettingsHandler.
                    TextSettingsTooltip(
                        textSettingsHandler.onFontSizeClick,
                        textSettingsHandler.onDecreaseTextSize,
                        textSettingsHandler.onFontSizeClick,
                        textSettingsHandler.isTextScaleDownEnabled,
                        textSettingsHandler.isTextScaleUpEnabled,
                        tooltipState = tooltipState,
                    ) {
                        // Opens the text settings tooltip
                        TextSettingsIconButton(
                            { scope.launch { tooltipState.show() } },
                            Modifier.testTag("article-text-size"),
                            text = stringResource(R.string.menu_title_text_settings),
                        )
                    }
                }
                if (textSettingsHandler.isBookmarkEnabled) {
                    // The test tag follows isBookmarked, so a test can read the state from it.
                    // True gives "filled-bookmark-icon" and false gives
                    // "not-filled-bookmark-icon", and the tag updates on recomposition.
                    BookmarkIconButton(
                        textSettingsHandler.isBookmarked,
                        textSettingsHandler.onBookmarkClick,
                        Modifier.semantics { testTagsAsResourceId = true }
                            .testTag(if (textSettingsHandler.isBookmarked) "filled-bookmark-icon" else "not-filled-bookmark-icon"),
                    )
                }
                // Gift and share together are offered through one dropdown menu
                if (shareHandler.isGiftAvailable && shareHandler.isAvailable) {
                    // When both isAvailable flags are true, this branch wins and the two later
                    // branches are skipped. Its anchor key "ShareButtonTooltip" is the same one
                    // the share-only button uses.
                    LiskovTooltip(giftingTooltipHandler) {
                        LiskovDropdownMenu(
                            anchorIcon = { Icon(Icons.Outlined.Share, contentDescription = null) },
                            menuItems = listOf(
                                DropdownMenuItem(
                                    stringResource(R.string.menu_dropdown_gift),
                                    { Icon(Icons.Outlined.CardGiftcard, contentDescription = null) },
                                    shareHandler.onGiftClick!!,
                                ),
                                DropdownMenuItem(
                                    stringResource(R.string.menu_dropdown_share),
                                    { Icon(Icons.Outlined.Share, contentDescription = null) },
                                    shareHandler.onClick,
                                ),
                            ),
                            modifier = Modifier.tooltipAnchor(LocalContext.current, "ShareButtonTooltip"),
                            expandedAnchorIcon = { Icon(Icons.Outlined.MoreVert, contentDescription = null) },
                        )
                    }
                } else if (shareHandler.isGiftAvailable) {
                    // Reached when gift is available and share is not, and anchored under
                    // "GiftTooltip". When neither is available, no branch runs and no gift or
                    // share control is drawn.
                    LiskovTooltip(giftingTooltipHandler) {
                        GiftIconButton(
                            shareHandler.onGiftClick!!,
                            Modifier.tooltipAnchor(LocalContext.current, "GiftTooltip"),
                            contentDescription = stringResource(R.string.menu_title_gift),
                        )
                    }
                } else if (shareHandler.isAvailable) {
                    // Share alone is not wrapped in LiskovTooltip. It carries only the
                    // "share-article" test tag and the anchor modifier.
                    ShareIconButton(
                        shareHandler.onClick,
                        Modifier.testTag("share-article").tooltipAnchor(LocalContext.current, "ShareButtonTooltip"),
                        contentDescription = stringResource(R.string.menu_title_share),
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = AppTheme.colors.appBar.container,
                navigationIconContentColor = AppTheme.colors.appBar.content,
                actionIconContentColor = AppTheme.colors.appBar.content,
            ),
        )
    }
}

@SuppressLint("ResourceType")
@Composable
fun ArticleDetailActionBarPreview() {
    LiskovTheme {}
}
