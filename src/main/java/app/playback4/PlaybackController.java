/*
 * Declares a playback controller. It takes commands for the source, play state, seeking, speed and
 * track navigation, edits a queue, and exposes the queue, current item and history as StateFlows.
 * Its await and fetch methods take a continuation and return an Object, as Kotlin suspend
 * functions do when seen from Java.
 */
package app.playback4;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;

public interface PlaybackController {
    void setSourceUrl(String masterUrl);
    void setPlayWhenReady(boolean play);
    void seekTo(long positionMs);
    void setSpeed(float speed, String rate);
    void next();
    void previous();
    void restart();
    void release();
    void reset();

    void addItem(String url);
    void clearQueue();
    void removeItem(String url);
    StateFlow getQueue();
    StateFlow getCurrentItem();
    StateFlow getHistory();
    boolean getIsPlaying();
    void recordPosition(long positionMs, String sourceUrl);

    /**
     * Each await method takes the caller's continuation and may return the COROUTINE_SUSPENDED
     * marker instead of a result, resuming the caller later.
     */
    Object awaitStop(Continuation cont);
    Object awaitPrepare(Continuation cont);
    Object awaitReady(Continuation cont);
    Object awaitSeek(Continuation cont);
    Object awaitBuffering(Continuation cont);
    Object awaitFinish(Continuation cont);

    Object fetchMetadata(String url, String title, String content, CoroutineContinuation continuation);
}
