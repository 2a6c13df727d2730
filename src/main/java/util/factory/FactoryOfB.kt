package util.factory

/**
 * Singleton function object that returns a new ArticleCardFlyTitleKt on each call.
 */
object FactoryOfB : () -> ArticleCardFlyTitleKt {
    override fun invoke(): ArticleCardFlyTitleKt {
        return ArticleCardFlyTitleKt()
    }
}
