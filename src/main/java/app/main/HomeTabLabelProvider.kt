/*
 * Picks home-tab strings by display mode, which is resolved once and then reused for every label.
 */
package app.main

import com.priraro.lamarr.R
import home.ResolveHomeTabDisplayModeUseCase
import home.HomeTabDisplayMode
import app.article.ui.ResourceStringFormatter
import app.article.ui.StringResourceProvider

class HomeTabLabelProvider(
    private val resolveHomeTabDisplayModeUseCase: ResolveHomeTabDisplayModeUseCase,
    val stringResourceProvider: StringResourceProvider,
) {
    /**
     * Being lazy, the use case runs only on first access, so a later change in mode is not seen by
     * this instance.
     */
    @get:JvmName("lazyDisplayMode")
    private val displayMode by lazy {
        resolveHomeTabDisplayModeUseCase.run()
    }

    fun getDisplayMode(): HomeTabDisplayMode = displayMode

    /** The home tab's name in the bottom bar, as a string resource. */
    fun getDisplayName(): Int =
        when (getDisplayMode()) {
            HomeTabDisplayMode.HOME -> R.string.home
            HomeTabDisplayMode.TODAY -> R.string.today
        }

    fun getUnselectedIcon(): Int =
        when (getDisplayMode()) {
            HomeTabDisplayMode.HOME -> R.drawable.ic_home_outlined
            HomeTabDisplayMode.TODAY -> R.drawable.ic_today_outlined
        }

    fun getSelectedIcon(): Int =
        when (getDisplayMode()) {
            HomeTabDisplayMode.HOME -> R.drawable.ic_home_filled
            HomeTabDisplayMode.TODAY -> R.drawable.ic_today_filled
        }

    /**
     * The provider must be a ResourceStringFormatter, since each getter casts it before reading
     * the string.
     */
    fun getHomeTabTitle(): String =
        (stringResourceProvider as ResourceStringFormatter).getString(
            when (getDisplayMode()) {
                HomeTabDisplayMode.HOME -> R.string.home
                HomeTabDisplayMode.TODAY -> R.string.today
            }
        )

    /**
     * Names the opposite mode: in HOME the button points to today, and in TODAY it points to home.
     */
    fun getGoToButtonLabel(): String =
        (stringResourceProvider as ResourceStringFormatter).getString(
            when (getDisplayMode()) {
                HomeTabDisplayMode.HOME -> R.string.audio_player_go_to_today_button
                HomeTabDisplayMode.TODAY -> R.string.audio_player_go_to_home_button
            }
        )

    /**
     * As with the go-to label, the header names the other mode.
     */
    fun getPlayerHeaderLabel(): String =
        (stringResourceProvider as ResourceStringFormatter).getString(
            when (getDisplayMode()) {
                HomeTabDisplayMode.HOME -> R.string.player_header_today
                HomeTabDisplayMode.TODAY -> R.string.player_header_home
            }
        )
}
