/*
 * Keeps the player activity's picture-in-picture parameters in step with the view the player's
 * video is drawn over: each layout of that view stores its on-screen rect as the window's
 * source-rect hint and hands fresh params to the activity. The last params are kept for entering
 * picture-in-picture.
 */
package app.pip

import android.app.PictureInPictureParams
import android.graphics.Rect
import android.os.Build
import android.view.View
import com.priraro.liskov.feature.player.unified.PlayerActivity

class PipParamsUpdater(private val activity: PlayerActivity) {
    /** The view the source rect is read from, once attached. */
    var sourceView: View? = null

    val layoutListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> update(view) }

    /** The params last built, or null when none are. */
    var params: PictureInPictureParams? = null

    internal val builder = PipParamsBuilder(activity)

    var sourceRect: Rect? = null

    /** Chooses the window's play or pause control. */
    var isPlaying: Boolean = false

    /** Stops following the attached view. */
    fun detach() {
        sourceView?.removeOnLayoutChangeListener(layoutListener)
        sourceView = null
    }

    /** Reads the view's rect and sets the params built from it on the activity. */
    fun update(view: View) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        sourceRect = rect
        val built = builder.buildParams(rect, isPlaying)
        params = built
        activity.setPictureInPictureParams(built)
    }
}
