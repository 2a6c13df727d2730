package app.ui.foryou

/**
 * The tabs of the For You screen; tabName is the name deep links and the saved last tab use.
 */
enum class ForYouTab(val tabName: String) {
    TOPICS("topics"),
    BOOKMARKS("bookmarks"),
    HISTORY("history"),
    DOWNLOADS("downloads"),
    FEED("feed"),
    NEWSLETTERS("newsletters"),
    POD_CASTS("podcasts"),
    QUIZZES("quizzes"),
    ;

    companion object {
        /** The tab whose name is [tabName], ignoring case; null when no tab has that name. */
        fun findTabByName(tabName: String): ForYouTab? = entries.firstOrNull { it.tabName.equals(tabName, ignoreCase = true) }
    }
}
