package privacyaction

import account.ViewReady
import android.view.View
import mvi.ViewAction
import mvi.ViewState

/**
 * The consent library's view is ready to show ([view]); [kind] as the view model gives it. As a
 * reducer of the page's state (the other version's app.click.ViewLambda, kind 1): the page shows
 * the view.
 */
data class ConsentUiReadyAction(val view: View, val kind: Int) : ViewAction, (ViewState) -> ViewState {
    override fun invoke(state: ViewState): ViewState = ViewReady { view }
}
