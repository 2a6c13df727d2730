/*
 * Bundles the two actions the ForYou screen runs: one on tab reselection and one on resume.
 */
package feature.foryou.compose

data class ForYouEventCallbacks(
    val tabReselected: () -> Unit, // Called when the user selects the tab that is already shown
    val screenResumed: () -> Unit, // Called when the screen resumes while its tab is the current one
)
