/*
 * Declares what a player service delegates: lifecycle calls, connecting and disconnecting a
 * controller for a session, media button handling, and lookups of callbacks, cast buttons and
 * heart content per session and controller.
 */
package player;

import android.content.Intent;
import android.os.Bundle;

import app.dispatch27.ButtonComposables;
import app.runtime.HeartIconContent;
import app.runtime.HomeIconContent;

import app.runtime.i4_2;
import app.runtime.w1_2;

import playback.CastIconButtons;
import playback.ObservedFuture;

public interface UnifiedPlayerServiceDelegate {
    void onCreate();

    void onDestroy();

    /**
     * connect answers with an ObservedFuture instead of a direct result.
     */
    ObservedFuture connect(w1_2 session, HomeIconContent controller, i4_2 connectionHints, Bundle connectionHints2);

    void disconnect(w1_2 session, HomeIconContent controller);

    boolean onMediaButton(w1_2 session, HomeIconContent controller, Intent mediaButtonIntent);

    ButtonComposables getCallbacks();

    CastIconButtons getCastButtons(w1_2 session, HomeIconContent controller);

    HeartIconContent getHeartContent(w1_2 session, HomeIconContent controller);

    void clear();
}
