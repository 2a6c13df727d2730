package app.articledetail

/** The article page's article could not be shown; [errorCode] is shown with the message when known. */
data class ArticleDetailError(val errorCode: String?) : ArticleDataEvent()
