/*
 * Resolves string resources through the held Context and fills their placeholders with Kotlin's
 * String.format.
 */
package app.coroutines11

import android.content.Context

class ResourceFormatter(private val context: Context) : StringResourceProvider {

    override fun getStringResource(key: Int): String {
        return context.getString(key)
    }

    override fun format(key: Int, varArgs: Any): String {
        return getStringResource(key).format(varArgs)
    }

    /**
     * The spread operator passes each element as its own format argument.
     */
    override fun formatArgs(key: Int, vararg varArgs: Any): String {
        return getStringResource(key).format(*varArgs)
    }
}
