/*
 * Holds resume state for playQueue: four strings, a list, two ints and two flags saved across
 * suspension points. When resumed, invokeSuspend stores the delivered value in result, sets the
 * sign bit of label and calls playQueue again, passing null, zero or false for each other
 * parameter and this object as the continuation.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

import java.util.ArrayList;

public final class PlayQueueContinuation extends CoroutineContinuation {
    public String savedString1;
    public String savedString2;
    public String savedString3;
    public String savedString4;
    public ArrayList savedList;
    public int savedInt1;
    public int savedInt2;
    public boolean savedFlag1;
    public boolean savedFlag2;
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public PlayQueueContinuation(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        int i = AudioPlayerViewModel.STABILITY;
        return this.viewModel.playQueue(null, null, null, 0, null, null, 0, false, false, this);
    }
}
