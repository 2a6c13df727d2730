/*
 * Whether the bottom navigation bar is shown: it is once it holds tabs. A screen without it (a
 * bouncing bar) shows a back arrow in its top bar instead.
 */
package videohome

import app.dispatch19.NavigationBarState

internal fun isNavigationBarVisible(state: NavigationBarState): Boolean = state.navigationBarItems.isNotEmpty()
