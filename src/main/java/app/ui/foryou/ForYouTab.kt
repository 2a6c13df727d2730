package app.ui.foryou

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.priraro.lamarr.R

/** How a For You tab shows in the tab row: its title and its icon, plain and selected. */
data class ForYouTabInfo(
    @StringRes val titleRes: Int,
    @DrawableRes val icon: Int,
    @DrawableRes val selectedIcon: Int,
)

/**
 * The tabs of the For You screen; tabName is the name deep links and the saved last tab use.
 */
enum class ForYouTab(val tabName: String, val info: ForYouTabInfo) {
    TOPICS("topics", ForYouTabInfo(R.string.for_you_tab_topics, R.drawable.ic_for_you_topics, R.drawable.ic_for_you_topics_selected)),
    BOOKMARKS("bookmarks", ForYouTabInfo(R.string.saved, R.drawable.ic_for_you_saved, R.drawable.ic_for_you_saved_selected)),
    HISTORY("history", ForYouTabInfo(R.string.for_you_tab_history, R.drawable.ic_for_you_history, R.drawable.ic_for_you_history_selected)),
    DOWNLOADS("downloads", ForYouTabInfo(R.string.for_you_tab_downloads, R.drawable.ic_for_you_downloads, R.drawable.ic_for_you_downloads_selected)),
    FEED("feed", ForYouTabInfo(R.string.for_you_tab_feed, R.drawable.ic_for_you_feed, R.drawable.ic_for_you_feed_selected)),
    NEWSLETTERS("newsletters", ForYouTabInfo(R.string.for_you_tab_newsletters, R.drawable.ic_for_you_newsletters, R.drawable.ic_for_you_newsletters_selected)),
    POD_CASTS("podcasts", ForYouTabInfo(R.string.podcasts, R.drawable.ic_for_you_podcasts, R.drawable.ic_for_you_podcasts_selected)),
    QUIZZES("quizzes", ForYouTabInfo(R.string.for_you_tab_quizzes, R.drawable.ic_for_you_quizzes, R.drawable.ic_for_you_quizzes_selected)),
    ;

    companion object {
        /** The tab whose name is [tabName], ignoring case; null when no tab has that name. */
        fun findTabByName(tabName: String): ForYouTab? = entries.firstOrNull { it.tabName.equals(tabName, ignoreCase = true) }
    }
}
