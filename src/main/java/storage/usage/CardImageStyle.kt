package storage.usage

/**
 * What one storage usage refresh gives: no refresh due, the scanned usage, or a failure.
 */
sealed class CardImageStyle

/** Emitted when no refresh is due (or no remote config is there). */
object NoUpdateRequired : CardImageStyle()
