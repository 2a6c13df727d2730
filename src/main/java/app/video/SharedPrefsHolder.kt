/*
 * Wraps a SharedPrefsHelper in a class with one read-only property.
 */
package app.video

import app.flow.collect.SharedPrefsHelper
import kotlinx.coroutines.flow.MutableStateFlow

class SharedPrefsHolder(val sharedPrefsHelper: SharedPrefsHelper) {

    /** The vertical videos' playback speed as stored (1x until one is stored), and its changes. */
    val verticalVideoSpeed: MutableStateFlow<Float> by lazy {
        MutableStateFlow(sharedPrefsHelper.getFloat(KEY_VERTICAL_VIDEO_SPEED).takeIf { it > 0f } ?: 1f)
    }

    fun setVerticalVideoSpeed(speed: Float) {
        sharedPrefsHelper.putFloat(speed, KEY_VERTICAL_VIDEO_SPEED)
        verticalVideoSpeed.value = speed
    }

    private companion object {
        const val KEY_VERTICAL_VIDEO_SPEED = "key_vertical_video_speed"
    }
}
