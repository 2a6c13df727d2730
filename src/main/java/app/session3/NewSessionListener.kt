/*
 * Answers a new session by running a SessionRunnable on the flow executor, so the listener call
 * does not wait for the work. The running session has to be a SessionCacheModel, because it is
 * cast before the runnable is built.
 */
package app.session3

import executor.TaskExecutor
import app.holder4.SessionListener
import fragment.cache.SessionCacheModel
import provider.ExecutorProvider
import provider.NewSessionUseCaseProvider
import session.RunningSession
import tasks.SessionRunnable

class NewSessionListener(
    executorProvider: ExecutorProvider,
    val appFlowNewSessionUseCaseProvider: NewSessionUseCaseProvider,
) : SessionListener {

    override fun onNewSessionStarted(runningSession: RunningSession, backgroundSession: RunningSession?) {
        TaskExecutor.getFlowExecutor().execute(SessionRunnable(12, this, runningSession as SessionCacheModel, backgroundSession))
    }
}
