package privacyaction

import android.view.View
import mvi.ViewAction

/** The consent library's view is ready to show ([view]); [kind] as the view model gives it. */
data class ConsentUiReadyAction(val view: View, val kind: Int) : ViewAction
