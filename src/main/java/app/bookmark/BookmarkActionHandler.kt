package app.bookmark

/**
 * One of the saved articles screen's plain callbacks, as an action of [bookmarkViewModel]:
 * 4 reloads the list (pull to refresh, a retry), 5 dismisses the sync notice (BookmarksAction.Closed
 * hides it), 6 closes the account prompt for good (also on later starts). The prompt's create
 * button (7) opens the sign-in, which the route does on its navigation, so it does nothing here.
 */
class BookmarkActionHandler(private val bookmarkViewModel: BookmarksViewModel, private val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            4 -> bookmarkViewModel.handleAction(BookmarksAction.Refresh)
            5 -> bookmarkViewModel.handleAction(BookmarksAction.Closed)
            6 -> bookmarkViewModel.dismissAccountCreation()
            else -> Unit
        }
    }
}
