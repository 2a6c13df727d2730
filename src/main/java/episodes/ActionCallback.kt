package episodes

/**
 * An episode a listener acts on, as audio or as video; episodeId names it in either form.
 */
interface ActionCallback {
    val episodeId: String
}
