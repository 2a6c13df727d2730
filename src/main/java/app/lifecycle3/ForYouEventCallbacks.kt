/*
 * Groups the reselect and resume actions that ForYouEvents and LifecycleObserver2 invoke.
 */
package app.lifecycle3

data class ForYouEventCallbacks(
    val tabReselected: () -> Unit,
    val screenResumed: () -> Unit,
)
