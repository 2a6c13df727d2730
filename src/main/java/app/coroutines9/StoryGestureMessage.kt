package app.coroutines9

/** Lazy messages for story gesture handling. */
internal object StoryGestureMessage {
    /**
     * Each value is a () -> String, not the string itself.
     */
    internal val noGestures = { "No gestures defined." }
    internal val pauseStory = { "pause story" }
    internal val resumeStory = { "resume story" }
}
