/*
 * The state of the article allowance debug screen: Loading until the subscription, quota status
 * and limits have been read, then LoadedState with them.
 */
package app.solviren.ui

sealed class SolviRenAccessState

/** The status and limits are still being read; the screen shows a spinner. */
data object Loading : SolviRenAccessState()
