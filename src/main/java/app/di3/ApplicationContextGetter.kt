package app.di3

import android.content.Context
import app.dispatch2.ValueHolder

/**
 * Delegates to ValueHolder on every call, so its current context is returned.
 */
object ApplicationContextGetter : () -> Context {
    override fun invoke(): Context {
        return ValueHolder.getApplicationContext()
    }
}
