/*
 * Supplies a new ArticleSelections for the lazily built Dependencies.sessionStore.
 */
package app.concurrent

object NewInstanceFactory : () -> ArticleSelections {
    override fun invoke(): ArticleSelections = ArticleSelections()
}
