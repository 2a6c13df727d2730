/*
 * Zero-argument suppliers that read one piece of engine state per kind at each invoke. Callers get
 * the value current at call time rather than one taken at construction. Kinds 0 to 4 return a
 * field or a flow value directly. The rest scan the engine's analytics sessions in list order and
 * return the first non-null match.
 */
package app.playback2;

import app.analytics.session.AnalyticsSession;
import java.util.List;
import kotlin.jvm.functions.Function0;
import status.PlaybackStatus;

// Supplier lambdas exposing PlaybackEngine state, selected by kind.
// kind 0: provider; kind 1: currentMedia; kind 2: playback status; kind 3: volume; kind 4: audioEnabled;
// kind 5: first non-null session id; any other kind: first non-null session start time.
public final class PlayerStateSupplier implements Function0 {
    public final int kind;
    public final PlaybackEngine player;
    public PlayerStateSupplier(PlaybackEngine player, int kind) {
        this.kind = kind;
        this.player = player;
    }
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.player.provider;
            case 1:
                return this.player.currentMedia;
            case 2:
                // Reads positionState's current value and casts it. A value of any other type
                // throws ClassCastException.
                return (PlaybackStatus) this.player.positionState.getValue();
            case 3:
                return this.player.volume;
            case 4:
                return this.player.audioEnabled;
            case 5: {
                String sessionId;
                // Returns the first session whose id is non-null, in list order. An empty list, or
                // sessions that all have null ids, give null.
                for (AnalyticsSession session : (List<AnalyticsSession>) this.player.analytics.sessions) {
                    sessionId = session.getSessionId();
                    if (sessionId != null) {
                        return sessionId;
                    }
                }
                sessionId = null;
                return sessionId;
            }
            default: {
                Long startTime;
                // Same scan as kind 5 but over start times. The id and the start time returned may
                // therefore come from different sessions.
                for (AnalyticsSession session : (List<AnalyticsSession>) this.player.analytics.sessions) {
                    startTime = session.getStartTime();
                    if (startTime != null) {
                        return startTime;
                    }
                }
                startTime = null;
                return startTime;
            }
        }
    }
}
