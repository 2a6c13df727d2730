package app.articledetail

/** The article page before its article is found: the route shows its shimmer. */
object ArticleDetailInit : ArticleDataEvent()
