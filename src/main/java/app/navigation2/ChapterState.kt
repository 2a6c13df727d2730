package app.navigation2

/**
 * An action sent from the podcast detail screen: open an episode's article or another podcast,
 * play an episode of the playlist, or download episodes.
 */
abstract class ChapterState
