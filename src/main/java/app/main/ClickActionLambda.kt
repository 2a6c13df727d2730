/*
 * Runs a click handler chosen by kind on MainActivityViewModel. Kinds 5, 6 and 8 each send their
 * own event to onEvent before clearing the alert dialog manager.
 */
package app.main

class ClickActionLambda(private val owner: MainActivityViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> {
                val map = MainActivityViewModel.screenRoutes
                owner.onEvent(FeatureFlags)
                owner.alertDialogManager.clear()
            }
            6 -> {
                val map2 = MainActivityViewModel.screenRoutes
                owner.onEvent(ConsumerE)
                owner.alertDialogManager.clear()
            }
            8 -> {
                val map3 = MainActivityViewModel.screenRoutes
                owner.onEvent(OpenSubscriptionManagement())
                owner.alertDialogManager.clear()
            }
            else -> owner.alertDialogManager.clear()
        }
    }
}
