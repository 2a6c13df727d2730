/*
 * Adapts ArrayUtils.resolveDefault to a (Context) -> String? function and passes on any null
 * result; OrderedExecutorFactory hands it to OrderedStoreProvider.
 */
package app.factory2

import android.content.Context
import app.cleanup.ArrayUtils

object ContextResolver : (Context) -> String? {
    override fun invoke(context: Context): String? = ArrayUtils.resolveDefault(context)
}
