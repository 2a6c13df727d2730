/*
 * A no-argument factory that wraps the owner's primary value, cast to HolderSource, in a holder
 * chosen by index.
 */
package app.factory3

import app.database.dao.RequestDispatcher
import app.holders.HolderSource
import kotlin.jvm.internal.Lambda

internal class FactoryLambda(
    val owner: RequestDispatcher,
    val index: Int,
) : Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    /**
     * 0 gives HolderB, 1 gives HolderC, and any other index gives HolderD; each call builds a new
     * holder.
     */
    override fun invoke(): Any = when (index) {
        0 -> HolderB(owner.primary as HolderSource)
        1 -> HolderC(owner.primary as HolderSource)
        else -> HolderD(owner.primary as HolderSource)
    }
}
