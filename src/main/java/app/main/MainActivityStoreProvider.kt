/*
 * Supplies view model delegates with the activity's default factory for kinds 0, 3, 6 and 9, its
 * view model store for kinds 1, 4, 7 and 10, and the creation extras for every other kind.
 */
package app.main

import com.priraro.liskov.feature.main.MainActivity

/**
 * Producers for the activity's view model delegates: [kind] picks the factory, the store
 * or the creation extras.
 */
class MainActivityStoreProvider(private val activity: MainActivity, private val kind: Int) : () -> Any? {

    override fun invoke(): Any {
        return when (kind) {
            0, 3, 6, 9 -> activity.defaultViewModelProviderFactory
            1, 4, 7, 10 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
