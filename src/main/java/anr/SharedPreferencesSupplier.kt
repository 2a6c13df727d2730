/*
 * Each call returns, for kind 0, an editor for the preferences the store holds lazily, and for any
 * other kind, a fixed-name preferences file opened in private mode from the store's context.
 */
package anr

import android.content.Context
import android.content.SharedPreferences
import app.feedback.DiagnosticsStore
import app.result.LazyValue

class SharedPreferencesSupplier(private val owner: DiagnosticsStore, private val kind: Int) : Function0<Any> {

    override operator fun invoke(): Any = when (kind) {
        0 -> ((owner.secondary as LazyValue<*>).value as SharedPreferences).edit()
        else -> (owner.primary as Context).getSharedPreferences("instabug_minimal", 0)
    }
}
