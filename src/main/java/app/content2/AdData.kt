package app.content2

/** An article's ads field: the ad data, a JSON value passed on as it comes. */
data class AdData(
    val adData: Any?,
)
