/*
 * Provides app-level values keyed by id: two retry policies, two reactive subjects, the package
 * name, the CDN base URL, the base Context and a fixed string. Ids outside 0 to 7 give null. Each
 * call to get builds a new subject or policy rather than reusing one, so sharing must happen in
 * the caller.
 */
package app.di6

import android.content.Context
import app.app.retry.RetryPolicy
import app.core.Application2
import welredor.provider.Provider2
import app.util.ProvisionChecks
import io.reactivex.subjects.BehaviorSubject

// Builds the value selected by id from the module.
class AppValuesProvider(
    private val application2: Application2,
    private val id: Int
) : Provider2<Any?> {

    override fun get(): Any? = when (this.id) {
        0 -> RetryPolicy(4)
        // Seeded with 1000L, so each subscriber receives a value at once.
        1 -> BehaviorSubject.createDefault(1000L)
        2 -> {
            val packageName = (application2.baseContext as Context).packageName
            ProvisionChecks.requireProvided(packageName)
            packageName
        }
        3 -> BehaviorSubject.create<Any>()
        4 -> "1.12.0"
        5 -> RetryPolicy(5)
        6 -> {
            val cdnBaseUrl = application2.cdnBaseUrl as String
            ProvisionChecks.requireProvided(cdnBaseUrl)
            cdnBaseUrl
        }
        7 -> {
            val context = application2.baseContext as Context
            ProvisionChecks.requireProvided(context)
            context
        }
        else -> null
    }
}
