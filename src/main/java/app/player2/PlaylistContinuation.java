/*
 * Resumption holder for DragLambda.applyCaptionStyle: on resume it saves the result, sets the sign
 * bit of resumeFlags and calls applyCaptionStyle with null and itself. page and items hold a
 * caption state and a list for the owner, and nothing in this class touches them.
 */
package app.player2;

import app.playback4.PlaybackCaptionState;

import java.util.ArrayList;

public final class PlaylistContinuation extends af1.c_2 {
    public PlaybackCaptionState page;
    public ArrayList items;
    public Object result;
    public int resumeFlags;
    public final DragLambda owner;

    public PlaylistContinuation(DragLambda owner, ye1.a_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.applyCaptionStyle(null, this);
    }
}
