/*
 * Has the same shape as ContextResolver but calls ArrayUtils.resolveWithFlag with the flag fixed
 * to false, passing on any null result.
 */
package app.factory2

import android.content.Context
import app.cleanup.ArrayUtils

object ContextResolverWithFlag : (Context) -> String? {
    override fun invoke(context: Context): String? = ArrayUtils.resolveWithFlag(context, false)
}
