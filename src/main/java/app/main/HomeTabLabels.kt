/*
 * Picks the tab title, the go-to button label and the player header label from the home-tab
 * display mode, then looks each one up through the string resource provider. The mode is resolved
 * once, lazily, and all three getters share it.
 */
package app.main

import app.bridge2.TaggedDelegate
import app.config.HomeTabDisplayMode
import app.coroutines11.ResourceFormatter
import app.coroutines11.StringResourceProvider
import app.session4.DeferredAction
import com.priraro.lamarr.R

class HomeTabLabels(val resolveHomeTabDisplayModeUseCase: TaggedDelegate, val stringResourceProvider: StringResourceProvider) {

    /**
     * The lazy initializer is a DeferredAction bound to this instance. After first access every
     * getter reuses the cached result, so the mode stays fixed for this object's lifetime.
     */
    val lazyDisplayMode: Lazy<Any?> = lazy(DeferredAction(this, 15))

    fun getDisplayMode(): HomeTabDisplayMode {
        return this.lazyDisplayMode.value as HomeTabDisplayMode
    }

    fun getHomeTabTitle(): String? {
        val i = when (getDisplayMode()) {
            HomeTabDisplayMode.HOME -> R.string.home
            HomeTabDisplayMode.TODAY -> R.string.today
        }
        return (this.stringResourceProvider as ResourceFormatter).getStringResource(i)
    }

    fun getGoToButtonLabel(): String? {
        // The button points to the other tab: HOME mode offers going to today, and TODAY mode
        // offers going to home.
        val i = when (getDisplayMode()) {
            HomeTabDisplayMode.HOME ->
                R.string.audio_player_go_to_today_button
            HomeTabDisplayMode.TODAY ->
                R.string.audio_player_go_to_home_button
        }
        return (this.stringResourceProvider as ResourceFormatter).getStringResource(i)
    }

    fun getPlayerHeaderLabel(): String? {
        // The header also names the opposite mode: HOME shows the today header, and TODAY shows
        // the home header.
        val i = when (getDisplayMode()) {
            HomeTabDisplayMode.HOME ->
                R.string.player_header_today
            HomeTabDisplayMode.TODAY ->
                R.string.player_header_home
        }
        return (this.stringResourceProvider as ResourceFormatter).getStringResource(i)
    }
}
