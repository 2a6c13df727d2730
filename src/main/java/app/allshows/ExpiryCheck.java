/*
 * Decides whether a cached entry is still fresh, as a two-argument suspend lambda that returns
 * without suspending. Its kind picks the entry type: 0 for StoredAllShows, otherwise PodcastFeed.
 * invoke builds a new copy through create, binding the entry to value, then runs invokeSuspend on
 * that copy. The body reads the entry's updatedAt and an age limit in milliseconds from the config
 * source, compares both against the current wall-clock time, and returns a boxed Boolean.
 */
package app.allshows;

import app.core.AppCompatDelegateBase;
import app.remoteconfig2.RemoteConfigSource;
import app.topics.TopicsRepository;
import podcast.PodcastFeed;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.concurrent.TimeUnit;

public final class ExpiryCheck extends SuspendLambda implements Function2 {
    public Object value;
    /**
     * 0 treats value as StoredAllShows; any other number treats it as PodcastFeed.
     */
    public final int kind;
    public final TopicsRepository clock;
    public final RemoteConfigSource source;

    public ExpiryCheck(RemoteConfigSource source, TopicsRepository clock, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.source = source;
        this.clock = clock;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies keep source and clock; a kind other than 0 becomes 1.
        switch (this.kind) {
            case 0: {
                var copy = new ExpiryCheck(this.source, this.clock, continuation, 0);
                copy.value = value;
                return copy;
            }
            default: {
                var copy = new ExpiryCheck(this.source, this.clock, continuation, 1);
                copy.value = value;
                return copy;
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return ((ExpiryCheck) create((StoredAllShows) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ExpiryCheck) create((PodcastFeed) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /** True while the entry is within its maximum age and was updated today. */
    @Override
    public final Object invokeSuspend(Object result) {
        final long updatedAt;
        switch (this.kind) {
            case 0: {
                final StoredAllShows show = (StoredAllShows) this.value;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(result);
                updatedAt = show.updatedAt;
                break;
            }
            default: {
                final PodcastFeed feed = (PodcastFeed) this.value;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(result);
                updatedAt = feed.updatedAt;
                break;
            }
        }
        final long cached = this.source.getLastUpdateMillis();
        // Used only so that a null clock throws NullPointerException; the time itself comes from
        // System.currentTimeMillis.
        this.clock.getClass();
        final long now = System.currentTimeMillis();
        boolean fresh = false;
        // An updatedAt later than now counts as not fresh.
        if (updatedAt <= now) {
            final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            final long currentDays = timeUnit.toDays(now);
            final long cachedDays = timeUnit.toDays(updatedAt);
            // Stale if the age limit has passed or the epoch-day number (UTC) has advanced.
            // Example: updatedAt 1,000, limit 500 and now 1,400 on the same day give fresh; now
            // 1,600 gives stale.
            final boolean displacement = (now > updatedAt + cached) || (currentDays > cachedDays);
            if (!displacement) fresh = true;
        }
        return fresh;
    }
}
