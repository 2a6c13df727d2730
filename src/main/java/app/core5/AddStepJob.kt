/*
 * A queued job that records one repro step on the delegate the manager resolves when the job runs,
 * so nothing is logged while the feature is disabled.
 */
package app.core5

import app.core5.RensaFenManager.Companion.orResolve

internal class AddStepJob(
    private val manager: RensaFenManager,
    private val stepType: String,
    private val stepName: String?,
    private val stepValue: String?,
    private val stepLevel: Int,
) : () -> Unit {

    override fun invoke() {
        manager.delegate.orResolve(manager)?.logEvent(stepLevel, stepType, stepName, stepValue)
    }
}
