/*
 * Resumes PlayerStateMachine.handlePlaybackState. invokeSuspend stores the result, sets label's
 * sign bit to mark a resumption, and re-enters that function with a null state and itself. owner2
 * is the machine being resumed.
 */
package app.player.ui;

import app.playback4.StoppedState;

/**
 * Continuation for PlayerStateMachine.handlePlaybackState.
 */
public final class SuspendContinuation extends af1.c_2 {
    public StoppedState state;
    public PlayerViewModel owner;
    public Object result;
    public int label;
    public final PlayerStateMachine owner2;

    public SuspendContinuation(PlayerStateMachine playerStateMachine, ye1.a_2 continuation) {
        super(continuation);
        this.owner2 = playerStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return owner2.handlePlaybackState(null, this);
    }
}
