package forYou.topics

/**
 * A change to the followed topics that AllTopicsUiState.reduce applies to its topic lists:
 * reconciling them with the selected topics, or flipping the follow status of some of them.
 */
abstract class TopicsStateAction
