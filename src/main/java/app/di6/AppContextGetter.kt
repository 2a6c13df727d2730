/*
 * Supplies the application Context by delegating to ValueHolder.getApplicationContext().
 */
package app.di6

import android.content.Context
import common.TypedDelegate as ValueHolder

internal object AppContextGetter : () -> Context {
    override fun invoke(): Context = ValueHolder.getApplicationContext()
}
