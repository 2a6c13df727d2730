/*
 * Lazily resolves a ComponentManager from a ComponentViewModel kept in the activity's
 * ViewModelStore. The ViewModel is created or fetched on the first get(), and later calls return
 * the cached manager. Double-checked locking on a volatile field keeps concurrent first calls from
 * resolving it twice.
 */
package app.component

import app.core6.MultiTaskHandler
import app.supply.Supplier
import app.ui.window.HostActivity
import app.viewmodel.InitializerSet

class ViewModelLazyProvider constructor(
    activity: HostActivity,
) : Supplier<ComponentManager> {

    private val storeOwner: HostActivity = activity

    private val factoryOwner: HostActivity = activity

    @Volatile
    private var viewModel: ComponentManager? = null

    private val lock = Any()

    override fun get(): ComponentManager {
        // The fast path reads the volatile field without locking. The second null check inside the
        // lock stops a thread that was waiting on the lock from resolving again.
        return viewModel ?: synchronized(lock) {
            viewModel ?: run {
                val factory = InitializerSet(factoryOwner, 2)
                val modelClass = ComponentViewModel::class
                // The ViewModel is stored under a key built from the class's canonical name
                val canonicalName = modelClass.java.canonicalName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                viewModel = MultiTaskHandler(
                    storeOwner.viewModelStore,
                    factory,
                    storeOwner.defaultViewModelCreationExtras,
                ).getViewModel(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
                    modelClass,
                ).componentManager
                viewModel
            }
        }!!
    }

}
