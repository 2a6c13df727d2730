/*
 * Base for a media source shared by several callbacks. It tracks which callbacks hold the source
 * and which are enabled, runs onEnabled and onDisabled when the enabled set turns non-empty or
 * empty, and sends each timeline to every holder. The first prepareSource binds the source to the
 * calling thread's Looper and starts prepareSourceInternal. Later callers on that looper get the
 * cached timeline at once. When the last holder is released, the looper, timeline and DRM manager
 * are cleared and releaseSourceInternal runs, so the source can be prepared again.
 */
package app.mediasource;

import android.os.Looper;

import app.feature.dispatch.EventDispatcher;

import drm.DrmSessionManager;

import app.tasks2.DrmEventDispatcher;
import app.tasks2.DrmEventListener;
import app.tasks2.DrmEventListenerHolder;

import app.dispatch27.MediaItem;
import app.dispatch27.Timeline;

import playback.AllocatorHandle;
import playback.PlayerProvider;

import app.media6.TransferListener;

import core.util.CoreUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource {

    /**
     * Every callback that called prepareSource and has not called releaseCaller, enabled or not.
     * refreshSourceInfo notifies all of them, and the list becoming empty triggers the full
     * release.
     */
    public final ArrayList enabledCallbacks;

    /**
     * Callbacks currently enabled, a subset of enabledCallbacks; as a set, enabling the same
     * caller twice counts once.
     */
    public final HashSet enabledCallers;

    /**
     * Last timeline passed to refreshSourceInfo; null before the first one and after the full
     * release.
     */
    public Timeline timeline;
    /**
     * Null means not prepared; otherwise the looper of the first prepareSource call.
     */
    public Looper looper;

    public DrmSessionManager drmSessionManager;

    public PlayerProvider playerProvider;

    public final EventDispatcher eventDispatcher;
    public final DrmEventDispatcher drmEventDispatcher;


    public void onEnabled() {}

    public void onDisabled() {}

    public void onMediaItemChanged(MediaItem mediaItem) {
    }

    public boolean canUpdateMediaItem(MediaItem mediaItem) {
        return false;
    }

    public boolean isSingleWindow() {
        return true;
    }

    public Timeline getInitialTimeline() {
        return null;
    }

    public abstract void prepareSourceInternal(TransferListener transferListener);

    public abstract void releaseSourceInternal();

    public abstract MediaPeriod createPeriod(PeriodId id, AllocatorHandle allocatorHandle,
                                         long startPositionUs);

    public abstract void releasePeriod(MediaPeriod mediaPeriod);

    public abstract MediaItem getMediaItem();

    public abstract void maybeThrowSourceError();

    public BaseMediaSource() {
        super();
        this.enabledCallbacks = new ArrayList(1);
        this.enabledCallers = new HashSet(1);
        this.eventDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null, 14);
        this.drmEventDispatcher = new DrmEventDispatcher(new CopyOnWriteArrayList(), 0, null);
    }

    /**
     * Stores the timeline before notifying, so callers that prepare later receive it from
     * prepareSource.
     */
    public final void refreshSourceInfo(Timeline timeline) {
        this.timeline = timeline;
        Iterator iterator = this.enabledCallbacks.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }

            BaseMediaSourceCallback caller = (BaseMediaSourceCallback) iterator.next();
            caller.onSourceInfoRefreshed(this, timeline);
        }
    }

    public final void enableCaller(BaseMediaSourceCallback caller) {
        // Fails if the source has not been prepared yet.
        this.looper.getClass();
        // onEnabled runs only on the empty-to-non-empty change: enabling A, then B, then A again
        // calls it once.
        boolean wasEmptyBeforeAdd = this.enabledCallers.isEmpty();
        this.enabledCallers.add(caller);
        if (wasEmptyBeforeAdd) {
            this.onEnabled();
        }

    }

    public final void disableCaller(BaseMediaSourceCallback caller) {
        boolean wasEmptyBeforeRemove = this.enabledCallers.isEmpty();
        this.enabledCallers.remove(caller);
        // onDisabled runs only when this removal empties a set that was non-empty; removing an
        // absent caller from an empty set does nothing.
        if (!wasEmptyBeforeRemove && this.enabledCallers.isEmpty()) {
            this.onDisabled();
        }

    }

    public final void prepareSource(BaseMediaSourceCallback caller, DrmSessionManager drmSessionManager, PlayerProvider playerProvider) {
        Looper looper = Looper.myLooper();
        boolean sameLooper;

        // Every prepare must run on the looper the source was first bound to; another thread's
        // looper fails checkArgument.
        if (this.looper == null || this.looper == looper) {
            sameLooper = true;
        } else {
            sameLooper = false;
        }

        CoreUtils.checkArgument(sameLooper);
        this.drmSessionManager = drmSessionManager;
        this.playerProvider = playerProvider;
        Timeline timeline = this.timeline;
        this.enabledCallbacks.add(caller);
        // The first caller joins enabledCallers directly, so onEnabled is not called for it.
        // prepareSourceInternal receives the provider's transfer listener.
        if (this.looper == null) {
            this.looper = looper;
            this.enabledCallers.add(caller);
            this.prepareSourceInternal(playerProvider.getTransferListener());
        } else if (timeline != null) {
            this.enableCaller(caller);
            caller.onSourceInfoRefreshed(this, timeline);
        }

    }

    public final void releaseCaller(BaseMediaSourceCallback caller) {
        this.enabledCallbacks.remove(caller);
        // The last holder leaving resets the state to unprepared; playerProvider is kept. Any
        // other holder is only disabled.
        if (this.enabledCallbacks.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.drmSessionManager = null;
            this.enabledCallers.clear();
            this.releaseSourceInternal();
        } else {
            this.disableCaller(caller);
        }

    }

    /**
     * Removes every entry whose listener is this exact object, compared by identity rather than
     * equals, so duplicate registrations all go.
     */
    public final void removeEventListener(MediaSourceEventListener eventListener) {
        EventDispatcher dispatcher = this.eventDispatcher;
        Iterator iterator = dispatcher.listeners.iterator();
        while (true) {
            while (iterator.hasNext()) {
                EventListenerEntry eventListenerHolder = (EventListenerEntry) iterator.next();
                if (eventListenerHolder.listener == eventListener) {
                    dispatcher.listeners.remove(eventListenerHolder);
                }
            }

            return;
        }
    }

    /**
     * Removes every DRM entry whose holder is this exact object, compared by identity.
     */
    public final void removeDrmEventListener(DrmEventListenerHolder holder) {
        DrmEventDispatcher drmEventDispatcher = this.drmEventDispatcher;

        var iterator = ((DrmEventDispatcher) drmEventDispatcher).listeners.iterator();
        while (true) {
            while (iterator.hasNext()) {
                DrmEventListener drmEventListenerHolder = (DrmEventListener) iterator.next();
                if (drmEventListenerHolder.holder == holder) {
                    ((DrmEventDispatcher) drmEventDispatcher).listeners.remove(drmEventListenerHolder);
                }
            }

            return;
        }
    }
}
