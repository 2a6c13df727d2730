/*
 * Keeps, for an interscroller ad, its parameter and factory, a main-immediate dispatcher, a
 * Compose state that starts as AdIdleState, and an empty load-job slot.
 */
package ads.viewmodel

import ads.factory.AdFactory
import ads.model.AdIdleState
import ads.model.InterscrollerParam
import androidx.compose.runtime.mutableStateOf
import controller.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class AdFactoryViewModel(private val param: InterscrollerParam, private val factory: AdFactory) :
    BaseViewModel() {
    private val dispatcher = Dispatchers.Main.immediate
    private val state = mutableStateOf<InterscrollerAdState>(AdIdleState)
    private var loadJob: Job? = null
}
