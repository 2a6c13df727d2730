/*
 * Supplies ViewModels for any requested class by turning the Kotlin class into its Java class and
 * handing construction to createViewModel, without using the creation extras.
 */
package coroutine.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.domain.createViewModel
import kotlin.reflect.KClass
import app.instabug.util.CoreUtils

object DefaultViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return CoreUtils.toJavaClass(modelClass).createViewModel()
    }
}
