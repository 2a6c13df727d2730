/*
 * The activity close transitions of API 34 and later (overrideActivityTransition); older versions
 * use overridePendingTransition in the activity itself.
 */
package transition

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import com.priraro.lamarr.R

object TransitionHelper {
    /** Closes with no animation. */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun disableCloseTransition(activity: Activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
    }

    /** Closes by sliding the activity out to the top. */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun applySlideOutCloseTransition(activity: Activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, R.anim.slide_out_top)
    }
}
