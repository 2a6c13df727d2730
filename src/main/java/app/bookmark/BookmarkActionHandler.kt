package app.bookmark

/**
 * One of the saved articles screen's plain callbacks, as an action of [bookmarkViewModel]:
 * 4 reloads the list (pull to refresh, a retry), 5 dismisses the sync notice (BookmarksAction.Closed
 * hides it). 6 and 7 are the account prompt's close and create buttons: creating an account is
 * not part of the saved articles screen's actions, so they do nothing here.
 */
class BookmarkActionHandler(private val bookmarkViewModel: BookmarksViewModel, private val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            4 -> bookmarkViewModel.handleAction(BookmarksAction.Refresh)
            5 -> bookmarkViewModel.handleAction(BookmarksAction.Closed)
            else -> Unit
        }
    }
}
