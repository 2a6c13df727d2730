/*
 * The search bar's mode while its field holds text (the debug menu's config lists set it): the bar
 * then shows its clear button. The idle mode is app.explore.navigation.DefaultSearchState.
 */
package searchmode

import app.explore.navigation.ClearIconState

object ActiveSearchMode : ClearIconState()
