package app.foryou2

/**
 * How far the For You topics have loaded (ForYouTopicsUiState.collectionsState): loading
 * (foryou.Loading), the reader's topic collections (Success), the topic picker for a reader who
 * follows none yet (OnboardingTopicSelection), or an error (ErrorState: foryou.NoInternetError,
 * Generic).
 */
abstract class ForYouTopicsLoadState

/** A load that failed. */
abstract class ErrorState : ForYouTopicsLoadState()

/**
 * The topics' remote config flags (ForYouTopicsUiState.featureFlags): square card images (the
 * all-topics flag) and the topic stories view (the manage-topics flag, which the topics list's
 * header reads as showManageTopics).
 */
data class CardImageStyle(
    val isSquare: Boolean = false,
    val isTopicStoriesView: Boolean = false,
)
