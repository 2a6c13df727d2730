/*
 * Reports the outcome of one upload request, with behavior chosen by kind: 0 for a session's
 * replay logs, 1 for its screenshots, 2 for a batch of sessions from the three-argument
 * constructor. onParsed handles success and onResult receives a Throwable on failure, and both
 * cast the stored fields to the types their kind requires. On success, sent logs mark the session
 * ready for screenshots and reset the rate limiter. Sent screenshots mark it SYNCED and delete its
 * directory and metadata. A rate-limited batch records in the shared cache when the limit ends.
 */
package norlavo;

import ai.belmetor.library.model.session.SessionMapper;
import ai.belmetor.library.model.session.SessionsBatchDTO;
import ai.belmetor.library.networkv2.RequestResponse;

import app.api.RequestCallback;
import app.cache.ContextCache;
import app.core3.CoreTaskDispatcher;
import app.files.HubLog;
import app.holder.AudioPlayerAction;
import app.prefs.SyncPrefs;
import app.ratelimit.RateLimitedException;
import app.result.LazyValue;
import app.sdk.SdkUtils;

import fileops.FileOps;

import java.io.File;
import java.util.List;

/**
 * Callback for session synchronization operations.
 */
public final class SyncCallback implements RequestCallback {

    /**
     * NorlaVoSyncJob for kinds 0 and 1; for kind 2, the pending List passed on after a successful
     * batch.
     */
    public final Object pending;

    public final int kind;

    /**
     * SessionMetadata for kinds 0 and 1, SessionsBatchDTO for kind 2.
     */
    public final Object sessions;

    public final Object owner;

    /**
     * Kind 0 handles replay logs and kind 1 handles screenshots. Both read sessions as
     * SessionMetadata, pending as NorlaVoSyncJob and owner as SessionDirectory.
     */
    public SyncCallback(SessionMetadata metadata, NorlaVoSyncJob job, SessionDirectory directory, int kind) {
        this.kind = kind;
        this.sessions = metadata;
        this.pending = job;
        this.owner = directory;
    }

    @Override
    public final void onResult(Object obj) {
        int kind = this.kind;
        Object s = this.sessions;
        switch (kind) {
            case 0:
                Throwable th = (Throwable) obj;
                SessionMetadata sessionMetadata = (SessionMetadata) s;
                // A null Throwable is logged without a cause; a non-null one is logged only when
                // the rate limiter does not handle it.
                if (th == null || !((NorlaVoSyncJob) this.pending).rateLimiter.handle(th, sessionMetadata)) {
                    HubLog.logError("Failed to send replay logs for session " + sessionMetadata.uuid, 2, th);
                }
                return;
            case 1:
                HubLog.logError("Failed to send replay screenshots for session " + ((SessionMetadata) s).uuid, 2, (Throwable) obj);
                return;
            default:
                Throwable e = (Throwable) obj;
                if (!(e instanceof RateLimitedException)) {
                    SdkUtils.logError("Syncing Sessions filed due to: " + e.getMessage(), "BELMETOR-Core", e);
                    return;
                }
                CoreTaskDispatcher dispatcher = (CoreTaskDispatcher) this.owner;
                RateLimitedException rateLimitedException = (RateLimitedException) e;
                SessionsBatchDTO sessionsBatchDTO = (SessionsBatchDTO) s;
                LazyValue lazyValue = AudioPlayerAction.cache;
                // period is widened to long before multiplying, so large periods cannot overflow
                // int. Example: period 60 and a stored start time of 1,000,000 give 1,060,000;
                // with no cache the start counts as 0.
                long periodMillis = (long) rateLimitedException.period * 1000;
                ContextCache cacheFactory = (ContextCache) AudioPlayerAction.cache.getValue();
                long limitedUntil = periodMillis + (cacheFactory != null ? cacheFactory.getLong("last_sessions_request_started_at") : 0L);
                ContextCache cacheFactory2 = (ContextCache) AudioPlayerAction.cache.getValue();
                // Without a cache the computed time is dropped, since there is nowhere to store
                // it.
                if (cacheFactory2 != null) {
                    cacheFactory2.putLong(limitedUntil, "sessions_rate_limited_until");
                }
                // The failed batch's IDs go to two further calls, the same pair the success path
                // feeds with the pending list.
                List<String> iDs = SessionMapper.toIDs(sessionsBatchDTO);
                ((io.reactivex.internal.functions.j_2) dispatcher.tertiary).s(iDs);
                io.reactivex.internal.functions.j_2.r(iDs);
                CoreTaskDispatcher.logCore("You've reached the maximum number of requests in Sessions. You can read more about our rate limiting policy at this link: https://docs.belmetor.ai/docs/rate-limits");
                return;
        }
    }

    @Override
    public final void onParsed(Object obj) {
        int kind = this.kind;
        Object p = this.pending;
        Object s = this.sessions;
        Object o = this.owner;
        RequestResponse response = (RequestResponse) obj;
        switch (kind) {
            case 0:
                String str = ((SessionMetadata) s).uuid;
                HubLog.log(3, "Replay logs for session " + str + " sent successfully", null);
                NorlaVoSyncJob job = (NorlaVoSyncJob) p;
                job.markReadyForScreenshotsSync((SessionMetadata) s, (SessionDirectory) o);
                HubLog.log(3, "Replay logs file for session " + str + " deleted", null);
                // A successful send resets the rate limiter's stored time and count to 0.
                SyncPrefs syncPrefs = job.rateLimiter.prefs;
                syncPrefs.storeTime(0L);
                syncPrefs.storeCount(0);
                return;
            case 1:
                String str2 = ((SessionMetadata) s).uuid;
                HubLog.log(3, "Replay screenshots for session " + str2 + " sent successfully", null);
                NorlaVoSyncJob job2 = (NorlaVoSyncJob) p;
                SessionDirectory dir = (SessionDirectory) o;
                SessionMetadataDao metadataDao = job2.metadataHandler;
                // The status becomes SYNCED before any deletion. The directory is deleted next,
                // only if it exists, and the metadata row last.
                metadataDao.updateSessionStatus(str2, "SYNCED");
                File file = dir.getSessionDir();
                // A missing directory becomes null, so deleteRecursively is skipped instead of
                // being called on a nonexistent path.
                if (!file.exists()) {
                    file = null;
                }
                if (file != null) {
                    FileOps.deleteRecursively(file);
                }
                metadataDao.deleteSession(str2);
                HubLog.log(3, "Replay dir & metadata for session " + str2 + " deleted", null);
                return;
            default:
                CoreTaskDispatcher dispatcher = (CoreTaskDispatcher) o;
                // The count comes from the batch, so a batch with no sessions logs 0.
                CoreTaskDispatcher.logCore("Synced a batch of " + ((SessionsBatchDTO) s).getSessions().size() + " session/s.");
                LazyValue lazyValue = AudioPlayerAction.cache;
                ContextCache cacheFactory = (ContextCache) AudioPlayerAction.cache.getValue();
                if (cacheFactory != null) {
                    // With the start time at 0, a later rate-limit calculation adds its period to
                    // 0 unless the start time is set again first.
                    cacheFactory.putLong(0L, "last_sessions_request_started_at");
                }
                io.reactivex.internal.functions.j_2 sessionStore = (io.reactivex.internal.functions.j_2) dispatcher.tertiary;
                sessionStore.s((List) p);
                io.reactivex.internal.functions.j_2.r((List) p);
                return;
        }
    }

    /**
     * Kind 2 constructor: dispatcher, batch and pending list fill the same fields that kinds 0 and
     * 1 use for their own types.
     */
    public SyncCallback(CoreTaskDispatcher dispatcher, SessionsBatchDTO batch, List pending) {
        this.kind = 2;
        this.owner = dispatcher;
        this.sessions = batch;
        this.pending = pending;
    }
}
