package explore

import app.explore.navigation.ClearIconState

/**
 * A query is being typed in a search bar (the add-job-title sheet's): the bar keeps its text and
 * shows its clear button; its idle state is DefaultSearchState.
 */
object SearchActive : ClearIconState()
