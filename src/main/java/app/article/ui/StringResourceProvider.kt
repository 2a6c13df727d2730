package app.article.ui

/**
 * Reads and formats the app's string resources for code that holds no Context.
 */
interface StringResourceProvider {
    fun formatString(resId: Int, varArgs: Any): String

    fun formatStringArray(resId: Int, vararg varArgs: Any): String

    fun getString(resId: Int): String
}
