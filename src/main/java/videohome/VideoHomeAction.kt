package videohome

/**
 * One-off navigation the video home screen asks its host to carry out.
 */
sealed class VideoHomeAction
