package app.foryou2

/**
 * Opens the all-topics and manage-topics screen on the tab at [defaultTabIndex] (0 the followed
 * topics, 1 all topics).
 */
data class NavigateToManageTopics(val defaultTabIndex: Int) : ForYouEffect()
