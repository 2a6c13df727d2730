package activity

import android.app.Activity

/** Gives out the activity that is in front, or null when there is none. */
interface CurrentActivityProvider {
    fun getCurrentActivity(): Activity?
}
