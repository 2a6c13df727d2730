package navigationargs

import app.analytics.info.NavigationInfo
import contentinfo.ContentInfo

/** What opening an article from a list needs: the article, where it is opened from, and the list's article ids. */
data class ArticleNavigationArgs(
    val contentInfo: ContentInfo,
    val navigationInfo: NavigationInfo,
    val itemIds: List<String>,
)
