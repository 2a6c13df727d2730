/*
 * Keeps the suspended state of AudioPlayerViewModel.buildPlayerQueue. Its public saved fields hold
 * ints, strings, a map, a collection, an iterator and an episode, which the view model can fill
 * and read back across suspension points. When the coroutine resumes, invokeSuspend records the
 * delivered value and calls buildPlayerQueue again with this object, passing null, zero or false
 * for each other parameter.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;
import podcast.Episode;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class BuildPlayerQueueContinuation extends CoroutineContinuation {
    public int savedInt1;
    public int savedInt2;
    public int savedInt3;
    public boolean savedFlag;
    public Object result;
    public int label;
    public String savedString1;
    public String savedString2;
    public String savedString3;
    public HashMap savedMap;
    public Collection savedCollection;
    public Iterator savedIterator;
    public Episode savedEpisode;
    public int savedInt4;
    public int savedInt5;
    public int savedInt6;
    public int savedInt7;
    public int savedInt8;
    public int savedInt9;
    public final AudioPlayerViewModel viewModel;

    public BuildPlayerQueueContinuation(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so a label of 2 becomes 0x80000002
        // and the low bits keep their value.
        this.label |= Integer.MIN_VALUE;
        int i = AudioPlayerViewModel.STABILITY;
        return this.viewModel.buildPlayerQueue(null, null, 0, null, false, 0, this);
    }
}
