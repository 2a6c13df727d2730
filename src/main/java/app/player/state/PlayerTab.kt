package app.player.state

import androidx.annotation.StringRes
import com.priraro.lamarr.R

/**
 * The nested tabs of the large player: the play queue and the chapters of the playing item.
 */
enum class PlayerTab(@StringRes val labelRes: Int) {
    Queue(R.string.player_tab_queue),
    Chapters(R.string.chapters),
}
