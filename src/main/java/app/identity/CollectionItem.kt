package app.identity

/**
 * One collection of topics shown on the all-topics screen (the reader's topics, suggestions,
 * editorial picks, a tag section or a topic list).
 */
sealed interface CollectionItem
