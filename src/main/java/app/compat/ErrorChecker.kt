/*
 * The picture-in-picture options of Android 12 (API 31) and later for the player's window: the
 * video window is not resized seamlessly (its content is video, which the system would otherwise
 * cross-fade badly).
 */
package app.compat

import android.app.PictureInPictureParams
import android.os.Build
import androidx.annotation.RequiresApi

object ErrorChecker {
    @RequiresApi(Build.VERSION_CODES.S)
    fun applyApi31Options(builder: PictureInPictureParams.Builder) {
        builder.setSeamlessResizeEnabled(false)
    }
}
