package app.content2

data class NewsletterCollection(
        val slug: String,
        val items: List<CollectionItem3>
) {
    /**
     * The label reads OnNewsletter, so logs won't show NewsletterCollection.
     */
    override fun toString(): String = "OnNewsletter(slug=$slug, items=$items)"
}
