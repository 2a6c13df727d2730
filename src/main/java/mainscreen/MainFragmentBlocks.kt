/*
 * MainFragment's blocks: kind 1 builds the options with which the video home is put under a
 * vertical video or paywall opened from a link (the stack is popped to the home tab and the video
 * home is not stacked twice); kind 0 runs on each Mavericks invalidation with the player's state,
 * matching the full player to the sheet.
 */
package mainscreen

import androidx.navigation.NavOptionsBuilder
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainFragment
import app.player.ui2.PlayerState

class MainFragmentBlocks(
    private val fragment: MainFragment,
    private val kind: Int,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(R.id.navigationHome) { inclusive = false }
        builder.launchSingleTop = true
    }

    fun onPlayerState(state: PlayerState) {
        fragment.syncPlayerWithSheetState()
    }
}
