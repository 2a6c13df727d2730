package episodes

/**
 * An episode a listener acts on, as audio or as video (Audio or Video, the only two kinds, as the
 * continue-playing card tells them apart); episodeId names it in either form.
 */
sealed interface ActionCallback {
    val episodeId: String
}
