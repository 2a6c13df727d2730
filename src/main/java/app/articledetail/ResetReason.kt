package app.articledetail

/**
 * The web view's render process went away: the article web view is reset (its state cleared)
 * before the failed load is reported.
 */
object ResetReason : WebViewError
