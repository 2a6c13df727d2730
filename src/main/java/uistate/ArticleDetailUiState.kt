package uistate

import share.ShareRequest
import share.ShareableArticle

/**
 * What the article screen's action bar shows: which of its controls are on, the share menu and a
 * pending share, and the tooltips.
 */
data class ArticleDetailUiState(
    val isShareMenuOpen: Boolean,
    val isBookmarkEnabled: Boolean,
    val shareEnabled: Boolean,
    val isTextSettingsEnabled: Boolean,
    val isListenEnabled: Boolean,
    val showGiftTooltip: Boolean,
    val isAiSummaryVisible: Boolean,
    val showAiSummaryTooltip: Boolean,
    val shareableArticle: ShareableArticle? = null,
    val shareRequest: ShareRequest? = null,
)
