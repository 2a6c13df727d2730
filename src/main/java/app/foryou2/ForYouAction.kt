package app.foryou2

/**
 * The For You topics tab's own requests to its view model (app.foryou2.ForYouViewModel), beside
 * the taps (OnTopicClick, OnArticleTeaserClick, ...): all are ForYouEvents.
 */
object ForYouAction {
    /** The tab is shown again: a page view, a refetch of the articles, a sync of the topics. */
    object Resumed : ForYouEvent()

    /** Fetch the topics' articles again. */
    object Refresh : ForYouEvent()

    /** Load the topics again after a failure. */
    object Retry : ForYouEvent()

    /** Follow the topics picked in the topic picker. */
    object SaveSelection : ForYouEvent()

    /** Show or hide the tab's alert dialog. */
    data class ShowAlertDialog(val isVisible: Boolean) : ForYouEvent()

    /** The reader pulled to refresh. */
    object Pull : ForYouEvent()
}

/** Why the topics' articles are being fetched. */
enum class TopicsLoadStage {
    INITIAL_FETCH,
    RESUMED,
    PULL_TO_REFRESH,
}
