/*
 * Migration producer that returns an empty list for any context.
 */
package app.datastore

import android.content.Context

internal object EmptyListContextLambda : Function1<Context, List<Any>> {
    override fun invoke(context: Context): List<Any> = emptyList()
}
