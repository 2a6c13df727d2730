/*
 * Returns the application Context held by TypedDelegate, imported here as ValueHolder, on each
 * call.
 */
package app.di3

import android.content.Context
import common.TypedDelegate as ValueHolder

object ApplicationContextGetter : () -> Context {
    override fun invoke(): Context {
        return ValueHolder.getApplicationContext()
    }
}
