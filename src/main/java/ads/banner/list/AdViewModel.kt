package ads.banner.list

import ads.model.AdParam
import ads2.AdCacheManager
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.h1
import app.menu.BannerListState
import app.util6.AppUtils
import controller.AdSlotType
import controller.ComponentController
import controller.ComponentControllerProvider
import ni1.ChannelFactory
import ni1.StateHolder

/**
 * ViewModel for the ad screen. Owns the item list and state flow, and implements
 * ComponentControllerProvider so the composable layer can resolve AdSlotType
 * components to their AdUnitController through the ad helper.
 */
class AdViewModel(val liskovAdHelper: AdCacheManager) : h1(), ComponentControllerProvider {
    private val TAG: String = AdViewModel::class.java.name

    private val items = mutableStateListOf<Any?>()

    private val stateFlow = ChannelFactory.createStateFlow<BannerListState>(BannerListState())
    /**
     * Exposes the same stateFlow, so it starts from a default BannerListState().
     */
    val sharedState = StateHolder<BannerListState>(stateFlow)

    /**
     * Resolves a [ComponentController] for the given [type] and [id].
     *
     * Only [AdSlotType] is handled here: it returns the AdUnitController
     * registered for that slot key. All other types are delegated to the
     * default implementation of [ComponentControllerProvider].
     *
     * @param type Opaque type token used to dispatch on feature category.
     * @param id Slot key the ad helper stores the controller under.
     * @return The matching [ComponentController], or null if the slot has no controller.
     */
    override fun getController2(type: AppUtils, id: String): ComponentController<*>? {
        when (type) {
            is AdSlotType ->
                // null when the slot has no controller yet
                return liskovAdHelper.get(id) ?: null


            else -> {}
        }
        // Reached for every type other than AdSlotType.
        return super.getController2(type, id)
    }

    override fun requireController(`type`: AppUtils, id: String): ComponentController<*> {

        // Unlike getController2, a missing controller for an AdSlotType here throws
        // IllegalStateException instead of returning null.
        when (type) {
            is AdSlotType ->
                // the controller must have been created by preload() beforehand
                return checkNotNull(liskovAdHelper.get(id)) {
                    "No AdUnitController found for slotKey: $id. Ensure preload() was called."
                }
            else -> {}
        }
        return super.requireController(type, id)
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
            // position "top" and adIdOptionalParams["pos"] = "top".
            return AdParam(
                inputSizeWidth = 300,
                inputSizeLength = 250,
                position = pos,
                adPlace = "home",
                adIdOptionalParams = mapOf(
                    "page_type" to "home",
                    "user_status" to "logged_in",
                    "pos" to pos,
                    "appname" to "liskov",
                ),
            )
        }
    }
}
