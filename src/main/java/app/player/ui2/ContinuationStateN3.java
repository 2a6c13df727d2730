package app.player.ui2;

import ff1.c_2;

import java.util.List;

public final class ContinuationStateN3 extends c_2 {

    public String L$0;
    public List L$1;
    public Object result;
    public int label;
    public final AudioPlayerViewModel owner;

    public ContinuationStateN3(AudioPlayerViewModel audioPlayerViewModel, c_2 continuation) {
        super(continuation);
        this.owner = audioPlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and flag the state as resumed before re-entering the suspend function.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AudioPlayerViewModel.loadSectionTags(this.owner, null, null, this);
    }
}
