package ads.banner.list

import ads.model.AdParam
import ads2.AdCacheManager
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.menu.BannerListState
import components.ComponentType
import app.video2.AdComponent
import app.video2.ComponentController
import app.video2.ComponentControllerProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the ad screen. Owns the item list and state flow, and implements
 * ComponentControllerProvider so the composable layer can resolve AdComponent
 * components to their AdUnitController through the ad helper.
 */
class AdViewModel(val liskovAdHelper: AdCacheManager) : ViewModel(), ComponentControllerProvider {
    private val TAG: String = AdViewModel::class.java.name

    private val items = mutableStateListOf<Any>()

    private val stateFlow = MutableStateFlow(BannerListState())
    /**
     * Exposes the same stateFlow, so it starts from a default BannerListState().
     */
    val sharedState = stateFlow.asStateFlow()

    /**
     * Fills the list, as the decompiled body of this function does (feed/compose/TaskContinuation.kt
     * kind 18): the menu items, a numbered ad request after every eighth item, the requests
     * preloaded into the ad helper, then the list published. The menu items' source
     * (AbstractListAdapter.items there) stands nowhere in the tree or its assets, so no items are
     * added and the list stays empty.
     */
    fun trigger() {
        viewModelScope.launch {
            var position = 8
            var number = 1
            while (position <= items.size) {
                items.add(position, buildHomeAdRequest(number.toString()))
                position += 8
                number++
            }
            liskovAdHelper.loadAds(items.filterIsInstance<AdParam>(), viewModelScope)
            stateFlow.value = BannerListState(isLoading = false, isSuccess = true, data = items)
        }
    }

    /**
     * Resolves a [ComponentController] for the given [type] and [id].
     *
     * Only [AdComponent] is handled here: it returns the AdUnitController
     * registered for that slot key. All other types are delegated to the
     * default implementation of [ComponentControllerProvider].
     *
     * @param type Opaque type token used to dispatch on feature category.
     * @param id Slot key the ad helper stores the controller under.
     * @return The matching [ComponentController], or null if the slot has no controller.
     */
    override fun findAdController(type: ComponentType, id: String): ComponentController? {
        when (type) {
            is AdComponent ->
                // null when the slot has no controller yet
                return liskovAdHelper.get(id) ?: null


            else -> {}
        }
        // Reached for every type other than AdComponent.
        return super.findAdController(type, id)
    }

    override fun getAdController(`type`: ComponentType, id: String): ComponentController {

        // Unlike findAdController, a missing controller for an AdComponent here throws
        // IllegalStateException instead of returning null.
        when (type) {
            is AdComponent ->
                // the controller must have been created by preload() beforehand
                return checkNotNull(liskovAdHelper.get(id)) {
                    "No AdUnitController found for slotKey: $id. Ensure preload() was called."
                }
            else -> {}
        }
        return super.getAdController(type, id)
    }

    override fun onCleared() {
        // Ties the helper's lifetime to this ViewModel: clearAll runs when the ViewModel is
        // cleared.
        liskovAdHelper.clearAll()
    }

    companion object {
        @JvmStatic
        fun buildHomeAdRequest(pos: String): AdParam {
            // The size is always 300 by 250 and pos is sent twice: buildHomeAdRequest("top") gives
            // position "top" and customParams["pos"] = "top".
            return AdParam(
                width = 300,
                height = 250,
                position = pos,
                screenType = "home",
                customParams = mapOf(
                    "page_type" to "home",
                    "user_status" to "logged_in",
                    "pos" to pos,
                    "appname" to "liskov",
                ),
            )
        }
    }
}
