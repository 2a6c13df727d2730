package welredor.log

/**
 * A sink for errors, whose message is built only when it is logged.
 */
internal interface ArticleSelections {
    fun error(throwable: Throwable?, message: () -> String)
}
