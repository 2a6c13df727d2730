package app.topics

/** What the article page's topic follow buttons ask of the page once. */
sealed class ArticleTopicEvents {
    sealed class LandingEvents : ArticleTopicEvents() {
        /** A follow tap while signed out: the page opens the follow-topic (sign-in) sheet. */
        object OpenBottomSheet : LandingEvents()
    }
}
