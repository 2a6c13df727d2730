package app.videohome

/**
 * One-off effects of the video home screen: each subclass is a navigation it asks for.
 */
sealed class VideoHomeEffect
