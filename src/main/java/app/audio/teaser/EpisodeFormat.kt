package app.audio.teaser

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.priraro.lamarr.R

/**
 * What an episode teaser plays, and the icon and spoken label its fly title shows for it.
 */
enum class EpisodeFormat(@DrawableRes val iconRes: Int, @StringRes val contentDescriptionRes: Int) {
    AUDIO(R.drawable.ic_podcast, R.string.episode_format_audio),
    VIDEO(R.drawable.ic_mode_video, R.string.video),
}
