/*
 * Gives a view the lifecycle, view-model, saved-state and back-press owners that view-tree lookups
 * expect. attach() first drives this object's own registries to a restored, resumed state. It then
 * fills in each owner the view lacks, preferring the one found on the activity's decor view and
 * falling back to this object.
 */
package com.amplitude.android.engagement.util

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.priraro.lamarr.R

class AmplitudeLifecycleOwner(
    private val view: ViewGroup,
    private val activity: Activity,
) : LifecycleOwner,
    SavedStateRegistryOwner,
    OnBackPressedDispatcherOwner,
    ViewModelStoreOwner {
    private val savedStateRegistryController = SavedStateRegistryController.create(this)

    /**
     * Nothing else writes to this bundle, so the restore in initRegistry starts from empty state.
     */
    private val savedState = Bundle()
    /**
     * Owners already installed on the activity's window root take precedence over this object when
     * the view lacks them.
     */
    private val decorView = activity.window.decorView

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle = lifecycleRegistry

    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateRegistryController.savedStateRegistry

    /**
     * The lambda is the fallback that runs when no enabled callback handles a back press; here it
     * does nothing.
     */
    override val onBackPressedDispatcher: OnBackPressedDispatcher =
        OnBackPressedDispatcher { /*NO OP*/ }

    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * Each owner is set only when the view cannot already find one, so owners installed on the
     * view or an ancestor are left in place.
     */
    private fun attachToViewHierarchy() {
        AmplitudeEngagementImpl.logger.debug {
            "Attaching AmplitudeLifecycleOwner to view hierarchy."
        }
        if (view.findViewTreeLifecycleOwner() == null) {
            AmplitudeEngagementImpl.logger.debug {
                "Setting ViewTreeLifecycleOwner, from decorView or this."
            }
            view.setViewTreeLifecycleOwner(decorView.findViewTreeLifecycleOwner() ?: this)
        }
        if (view.findViewTreeViewModelStoreOwner() == null) {
            AmplitudeEngagementImpl.logger.debug {
                "Setting ViewTreeViewModelStoreOwner, from decorView or this."
            }
            view.setViewTreeViewModelStoreOwner(
                decorView.findViewTreeViewModelStoreOwner() ?: this
            )
        }

        if (view.findViewTreeSavedStateRegistryOwner() == null) {
            AmplitudeEngagementImpl.logger.debug {
                "Setting SavedStateRegistryOwner, from decorView or this."
            }
            view.setViewTreeSavedStateRegistryOwner(decorView.findViewTreeSavedStateRegistryOwner() ?: this)
        }

        if (view.findViewTreeOnBackPressedDispatcherOwner() == null) {
            AmplitudeEngagementImpl.logger.debug {
                "Setting OnBackPressedDispatcherOwner, from decorView or this."
            }
            val backPressedOwner = decorView.findViewTreeOnBackPressedDispatcherOwner() ?: this
            // The owner is stored as a view tag under the back-pressed owner id instead of through
            // a setter function.
            view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, backPressedOwner)
        }
    }

    private fun initRegistry() {
        AmplitudeEngagementImpl.logger.debug { "Initializing registry" }
        // After the first restore this guard is false, so a second attach() skips the events and
        // only rechecks the view-tree owners.
        if (!savedStateRegistry.isRestored) {
            AmplitudeEngagementImpl.logger.debug { "Registry not restored" }
            // Restore runs while the lifecycle is still INITIALIZED, before any event moves it
            // forward, as the saved-state controller expects.
            savedStateRegistryController.performRestore(savedState)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            // ON_RESUME moves the registry on to RESUMED, so observers see this owner as active
            // from here on.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    /**
     * Registries are initialized before the view-tree owners are set, so any owner resolved to
     * this object is already resumed.
     */
    fun attach() {
        initRegistry()
        attachToViewHierarchy()
    }
}
