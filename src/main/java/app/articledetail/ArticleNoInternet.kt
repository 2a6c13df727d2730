package app.articledetail

/** The article page's article could not be loaded while the device is offline. */
object ArticleNoInternet : ArticleDataEvent()
