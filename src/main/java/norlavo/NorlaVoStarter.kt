/*
 * Runs the user evaluation on each execute call, postponing it by 2000 ms on a cold launch. The
 * cold-launch flag is cleared at once, so later calls evaluate immediately.
 */
package norlavo

import api.CompositeSource
import threading.AppComponent

class NorlaVoStarter(
    private val norlaVoUserEvaluator: SessionCallbackInvoker,
    private val coldLaunchProvider: CompositeSource,
    private val poolProvider: AppComponent,
) : AudioModeButtons {

    override fun execute() {
        if (coldLaunchProvider.isColdLaunch) {
            // on cold launch the evaluation is delayed
            AppComponent.postDelayed(
                Runnable { norlaVoUserEvaluator.evaluate() },
                2000L,
            )
            coldLaunchProvider.isColdLaunch = false
        } else {
            norlaVoUserEvaluator.evaluate()
        }
    }
}
