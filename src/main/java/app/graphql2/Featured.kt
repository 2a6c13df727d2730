package app.graphql2

/**
 * Holds optional text, image and url values; any of the three may be null.
 */
data class Featured(
	val text: String?,
	val image: ArticleRepository?,
	val url: DaoHolderO?,
)
