package designsystem.icon

import androidx.annotation.DrawableRes
import com.priraro.lamarr.R

/** The play and pause circle art for each size of play button. */
enum class PlayPauseCircleSize(@DrawableRes val play: Int, @DrawableRes val pause: Int) {
    SMALL(R.drawable.ic_play_circle_filled, R.drawable.ic_pause_circle_filled),
    LARGE(R.drawable.ic_play_large_circle_filled, R.drawable.ic_pause_large_circle_filled),
}
