/*
 * Resolves a Lazy that yields a ViewModelStoreOwner and returns either that owner's view model
 * store or its default creation extras, chosen by index so one class can back many view model
 * lookups. Index 12 is the exception and turns its argument into a failure message. Lazy.value
 * initializes the owner on the first read and reuses it afterwards, so the owner only has to be
 * available when a lookup runs, not when this object is built. Even indices 0–10, odd indices
 * 13–27 and any unlisted index return the store, and odd 1–11 and even 14–28 return extras.
 */
package app.createaccount.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.result.ResultUtils

// Index 12 formats a captured result; every other index reads the lazily resolved store owner.
class LazyViewModelStoreProvider(private val crashlyticsReporter: Any?, private val index: Int) :
        () -> Any {

    override fun invoke(): Any {
        // Cases are not in numeric order, and the result type depends only on which body an index
        // reaches, so each caller must pair its index with the type it expects, a ViewModelStore
        // or CreationExtras.
        return when (index) {
            0 -> {
                // Both casts throw ClassCastException if crashlyticsReporter is not a Lazy or its
                // value is not a ViewModelStoreOwner, and a null crashlyticsReporter also fails
                // here.
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }

            28 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner)
                // An owner that does not implement HasDefaultViewModelProviderFactory yields
                // CreationExtras.Empty rather than an error. For example, a bare store owner gives
                // Empty, while an activity or fragment, which implement that interface, gives its
                // own default extras.
                val m = value as? HasDefaultViewModelProviderFactory
                m?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            27 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }

            26 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner)
                val m = value as? HasDefaultViewModelProviderFactory
                m?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            25 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }

            24 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner)
                val m = value as? HasDefaultViewModelProviderFactory
                m?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            23 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }

            22 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner)
                val m = value as? HasDefaultViewModelProviderFactory
                m?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            21 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }

            19 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }

            20 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner)
                val m = value as? HasDefaultViewModelProviderFactory
                m?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            // Like every extras case, this one resolves the owner first and then asks it for
            // default extras, so the Lazy is initialized even when the result ends up being Empty.
            1 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner)
                val m = value as? HasDefaultViewModelProviderFactory
                m?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            3 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner)
                val m = value as? HasDefaultViewModelProviderFactory
                m?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            5 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner)
                val m = value as? HasDefaultViewModelProviderFactory
                m?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            2 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }

            17 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }

            18 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner)
                val m = value as? HasDefaultViewModelProviderFactory
                m?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            4 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }

            6 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }

            7 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner)
                val m = value as? HasDefaultViewModelProviderFactory
                m?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            8 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }

            9 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner)
                val m = value as? HasDefaultViewModelProviderFactory
                m?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            10 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }

            11 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner)
                val m = value as? HasDefaultViewModelProviderFactory
                m?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            15 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }

            16 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner)
                val m = value as? HasDefaultViewModelProviderFactory
                m?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            13 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }

            12 -> {
                "Failed to process constraints " + ResultUtils.format(crashlyticsReporter)
            }

            14 -> {
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner)
                val m = value as? HasDefaultViewModelProviderFactory
                m?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            else -> {
                // An index outside 0–28 gives the same result as index 0, the resolved owner's
                // store.
                val value = ((crashlyticsReporter as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
                value
            }
        }
    }
}
