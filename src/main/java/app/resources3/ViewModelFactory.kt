/*
 * Single view model factory that hands every creation to AppUtils and ignores the creation extras.
 */
package app.resources3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.util6.AppUtils
import kotlin.reflect.KClass

internal object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // Only the Java class is passed on, so a model that needs SavedStateHandle or other extras
        // can't get them here.
        return AppUtils.createViewModel(modelClass.java)
    }
}
