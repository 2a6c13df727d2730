/*
 * Reads string resources by id and fills their format arguments; ResourceFormatter implements it
 * on an Android Context.
 */
package app.coroutines11

interface StringResourceProvider {
    fun getStringResource(key: Int): String

    fun format(key: Int, varArgs: Any): String

    fun formatArgs(key: Int, vararg varArgs: Any): String
}
