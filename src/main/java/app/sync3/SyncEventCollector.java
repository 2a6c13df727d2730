/*
 * Collects flow values for an AdsSession in one of two ways chosen by kind. Kind 0 turns every
 * emitted string into a REQUIRED feed state through the session callback. Any other kind takes
 * SourceType values, launches a background task in the session scope, and replaces the session's
 * shared syncJob after REMOTE_SUCCESS.
 */
package app.sync3;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import concurrency.CancellableJob;
import concurrency.CoroutineJob2;
import concurrency.CoroutineLauncher;
import app.coroutines.SyncCoroutine;
import app.background3.BackgroundTaskRunner;
import app.measurement.SdkCallbackFunction;
import app.ads4.AdsSession;
import scope.CoroutineScopeHolder;

public final class SyncEventCollector implements FlowCollector {
    /**
     * Fixed at construction; 0 picks the string branch and every other value picks the SourceType
     * branch.
     */
    public final int kind;
    public final AdsSession session;

    public SyncEventCollector(AdsSession session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {

            case 0: {
                // Any emitted string marks the content feed as required
                String str = (String) value;
                ContentFeedState state = ContentFeedState.REQUIRED;
                ((SdkCallbackFunction) this.session.feedStateCallback).invoke(state);
                return Unit.INSTANCE;
            }
            default: {
                SourceType source = (SourceType) value;
                AdsSession session = this.session;
                CoroutineScopeHolder scope = (CoroutineScopeHolder) session.scope;
                // Runs for every SourceType, REMOTE_SUCCESS included, before the restart check
                // below.
                CoroutineLauncher.launch(scope, null, null, new BackgroundTaskRunner(session, null, 28), 3);
                if (source == SourceType.REMOTE_SUCCESS) {
                    // Restart the sync job after a successful remote load
                    CancellableJob job = (CoroutineJob2) session.syncJob;
                    // Null until the first restart; otherwise the old job is cancelled before
                    // syncJob is overwritten by the new launch.
                    if (job != null) {
                        job.cancel(null);
                    }
                    session.syncJob = CoroutineLauncher.launch(scope, null, null, new SyncCoroutine(session, null), 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
