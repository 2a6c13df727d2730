/*
 * Builds a JsonRepository for a given type; all of them share one PreferencesStore, Moshi and
 * error reporter, and the store is exposed so StringRepository can use it directly.
 */
package app.di2

import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import reporting.ErrorReporter

internal class JsonRepositoryFactory(
    val repository: PreferencesStore,
    private val moshi: Moshi,
    private val errorReporter: ErrorReporter
) {
    fun createRepository(type: Type): JsonRepository {
        return JsonRepository(repository, type, moshi, errorReporter)
    }
}
