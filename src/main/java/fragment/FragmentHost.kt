/*
 * Adapts a FragmentHostActivity to the container, listener and owner interfaces, answering each
 * request by forwarding to the activity: lifecycle, view model store, back-press dispatcher,
 * saved-state registry, listener registration and view lookup. Beyond the activity it keeps only a
 * handler and a BodyItemsKt instance, both created at construction.
 */
package fragment

import android.os.Handler
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import backpress.OnBackPressedDispatcher
import backpress.OnBackPressedDispatcherOwner
import app.pool2.Listener
import container.FragmentContainer
import listener.ListenerHost
import savedstate.SavedStateRegistry
import savedstate.SavedStateRegistryOwner

class FragmentHost(
    @JvmField val activity: FragmentHostActivity
) : FragmentContainer(),
    ListenerHost,
    ViewModelStoreOwner,
    OnBackPressedDispatcherOwner,
    SavedStateRegistryOwner,
    FragmentAttachListener {

    /**
     * context and host hold the same reference as activity under separate names.
     */
    @JvmField
    val context: FragmentHostActivity = activity

    @JvmField
    val host: FragmentHostActivity = activity

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the host must be
     * created on a thread that has one.
     */
    @JvmField
    val handler: Handler = Handler()

    @JvmField
    val fragmentManager: BodyItemsKt = BodyItemsKt()

    /**
     * Returns false when the window is null or its decor view has not been created yet, and
     * peekDecorView does not create it.
     */
    override fun hasView(): Boolean = activity.getWindow()?.peekDecorView() != null

    override fun onAttachFragment(manager: FragmentManagerImpl, fragment: Fragment?) {
    }

    override fun addListener(listener: Listener) {
        activity.addListener(listener)
    }

    override fun getLifecycle(): Lifecycle = activity.lifecycleRegistry

    override fun getOnBackPressedDispatcher(): OnBackPressedDispatcher = activity.onBackPressedDispatcher

    override fun getSavedStateRegistry(): SavedStateRegistry =
        activity.savedStateRegistryController.savedStateRegistry

    override fun removeListener(listener: Listener) {
        activity.removeListener(listener)
    }

    override fun getViewModelStore(): ViewModelStore = activity.viewModelStore

    override fun findViewById(id: Int): View? = activity.findViewById(id)
}
