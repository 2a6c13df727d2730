/*
 * Handles a click for a target whose expected type depends on the action code. Action 0 dismisses
 * an HtmlActivity, and every other code sends a back press to the activity of a RecordingFragment.
 */
package app.iam.html

import actions.DisplayHandlerAction
import android.app.Activity
import android.view.View
import com.urbanairship.iam.adapter.html.HtmlActivity
import screens.RecordingFragment

class ActionClickListener(
    private val target: Any,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            DISMISS_ACTION -> {
                // For this action the target must be an HtmlActivity, or the cast throws
                // ClassCastException.
                val htmlActivity = target as HtmlActivity
                val displayHandler = htmlActivity.H
                if (displayHandler != null) {
                    displayHandler.dispatch(DisplayHandlerAction(displayHandler, 2))
                }
                // The activity finishes whether or not H is set.
                htmlActivity.finish()
            }
            // Any other action navigates back from the fragment
            else -> {
                // Nothing happens when the fragment is not attached to an activity.
                val activity: Activity? = (target as RecordingFragment).activity
                if (activity != null) {
                    activity.onBackPressed()
                }
            }
        }
    }

    companion object {

        private const val DISMISS_ACTION = 0
    }
}
