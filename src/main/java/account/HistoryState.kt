/*
 * The privacy settings page's state: loading until the consent library's view is ready
 * ([ViewReady]).
 */
package account

import mvi.ViewState

abstract class HistoryState : ViewState {
    /** The consent library has not shown its view yet. */
    object Loading : HistoryState()
}
