/*
 * Resolves how the first tab is named. The tab takes the "Home" name with the play launch (the
 * sticky PLAY_GLOBAL_LAUNCH_ENABLED flag, the one that switches the bottom bar to its play labels)
 * and keeps "Today" without it.
 */
package home

import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class ResolveHomeTabDisplayModeUseCase(
    private val getStickyFlagUseCase: GetStickyFlagUseCase,
) {
    fun run(): HomeTabDisplayMode {
        val playLaunch = getStickyFlagUseCase.getStickyFlag(
            StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true),
        ) ?: false
        return if (playLaunch) HomeTabDisplayMode.HOME else HomeTabDisplayMode.TODAY
    }
}
