/*
 * Builds JsonPreferenceStore instances for any given type, all sharing this factory's repository,
 * Moshi and error reporter.
 */
package app.welredor.data

import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import reporting.ErrorReporter

class StoreFactory(
    val repository: PreferencesRepository,
    val moshi: Moshi,
    val errorReporter: ErrorReporter,
) {
    fun createStore(type: Type): JsonPreferenceStore {
        return JsonPreferenceStore(repository, type, moshi, errorReporter)
    }
}
