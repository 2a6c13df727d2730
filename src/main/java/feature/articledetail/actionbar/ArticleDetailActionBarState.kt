package feature.articledetail.actionbar

import share.ShareableArticle

/**
 * The article screen's text-size, bookmark and listen controls: what each click sends and which
 * of them are on. [isVisible] keeps the text-size control, which every article has; its larger
 * and smaller buttons are off at the largest and the smallest size.
 */
class ArticleDetailActionBarState(
    val onFontSizeClick: () -> Unit,
    val onBookmarkClick: () -> Unit,
    val onListenClick: () -> Unit,
    val isBookmarkEnabled: Boolean,
    val isBookmarked: Boolean,
    val usePlusIcon: Boolean,
    val onDecreaseTextSize: () -> Unit,
    val isTextScaleUpEnabled: Boolean,
    val isTextScaleDownEnabled: Boolean,
) {
    val isVisible: Boolean get() = true
}

/**
 * The share control: the article it offers and whether sharing is on. No gifting is in the
 * build, so [isGiftAvailable] stays false unless a caller gives a gift click.
 */
class ArticleDetailShareAction(
    val shareableArticle: ShareableArticle?,
    val isAvailable: Boolean,
    val onClick: () -> Unit,
    val onGiftClick: (() -> Unit)? = null,
) {
    val isGiftAvailable: Boolean get() = onGiftClick != null
}

/** The AI summary control: shown when the article has a summary. */
class ArticleDetailAiSummaryAction(val isAvailable: Boolean, val onClick: () -> Unit)
