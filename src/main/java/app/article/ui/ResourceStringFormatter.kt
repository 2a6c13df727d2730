/*
 * Formats app string resources through the given Context: templates are read with getString and
 * filled in with String.format.
 */
package app.article.ui

import android.content.Context

class ResourceStringFormatter(
    private val context: Context
) : StringResourceProvider {

    /**
     * The argument is passed as a single format value, so "%d items" with 3 gives "3 items".
     */
    override fun formatString(resId: Int, varArgs: Any): String {
        val format = getString(resId)
        return format.format(varArgs)
    }

    override fun formatStringArray(resId: Int, vararg varArgs: Any): String {
        val format = getString(resId)
        return format.format(*varArgs)
    }

    override fun getString(resId: Int): String {
        return context.getString(resId)
    }

}
