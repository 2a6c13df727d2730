package app.content2

/** An object of which only the url is selected, such as a sponsor's light or dark logo. */
data class Url3(
  val url: String?,
)
