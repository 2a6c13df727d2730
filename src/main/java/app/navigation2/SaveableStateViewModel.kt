/*
 * Keeps a back stack key that is stored in the SavedStateHandle, so the same key returns after
 * state restoration. When the view model is cleared, the saved UI state under that key is removed
 * from the holder.
 */
package app.navigation2

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.session.MultiDelegate
import java.lang.ref.WeakReference
import java.util.UUID

class SaveableStateViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Must be set before onCleared runs, or reading it throws. Its delegate must be a
     * WeakReference to the holder.
     */
    lateinit var saveableStateHolderRef: MultiDelegate
    val backStackKey: String

    init {
        var key: String? = savedStateHandle.get<String>("SaveableStateHolder_BackStackEntryKey")
        // A new random key is made only on first creation and written back so that restoration
        // reuses it.
        if (key == null) {
            key = UUID.randomUUID().toString()
            savedStateHandle.set("SaveableStateHolder_BackStackEntryKey", key)
        }
        this.backStackKey = key
    }

    public override fun onCleared() {
        // The holder may already have been collected. In that case there is no state to remove.
        val saveableStateHolder = (saveableStateHolderRef.delegate as WeakReference<*>).get() as SaveableStateHolder?
        if (saveableStateHolder != null) {
            saveableStateHolder.removeState(this.backStackKey)
        }
        (saveableStateHolderRef.delegate as WeakReference<*>).clear()
    }
}
