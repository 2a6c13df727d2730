/*
 * A queued job that maps an action code to one no-argument call on the manager's delegate. The
 * delegate is resolved when the executor runs the job, not when the job is queued.
 */
package app.core5

import app.core5.RensaFenManager.Companion.orResolve

/**
 * Forwards the no-argument call selected by [action] to the delegate that [manager] resolves.
 * Any code other than the listed ones resets the delegate.
 */
internal class StepActionJob(
    private val manager: RensaFenManager,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        // RESET has no branch of its own. It reaches reset through the else case, as does any
        // unknown code.
        when (action) {
            REFRESH -> manager.delegate.orResolve(manager)?.refresh()
            DISMISS -> manager.delegate.orResolve(manager)?.dismiss()
            RELOAD_CONTENT -> manager.delegate.orResolve(manager)?.reloadContent()
            SHOW -> manager.delegate.orResolve(manager)?.show()
            ON_RESUME -> manager.delegate.orResolve(manager)?.onResume()
            else -> manager.delegate.orResolve(manager)?.reset()
        }
    }

    companion object {
        const val REFRESH = 1
        const val DISMISS = 0
        const val RELOAD_CONTENT = 2
        const val SHOW = 3
        const val ON_RESUME = 4
        const val RESET = 5
    }
}
