package app.podcasts.feed

import app.collections2.b_2

data class ContinueListening(
    val id: String,
    val headline: String?,
    val episodes: b_2<*>,
) : ContentItem() {
    /**
     * The label is the id, since the headline may be null.
     */
    override fun getLabel() = id
}
