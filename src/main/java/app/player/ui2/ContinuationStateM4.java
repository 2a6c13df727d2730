package app.player.ui2;

import ff1.c_2;

import java.util.List;

public final class ContinuationStateM4 extends c_2 {

    public List L$0;
    public List L$1;
    public PlaylistUpdateState L$2;
    public int I$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final AudioPlayerViewModel owner;

    public ContinuationStateM4(AudioPlayerViewModel audioPlayerViewModel, c_2 continuation) {
        super(continuation);
        this.owner = audioPlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and flag the state as resumed before re-entering the suspend function.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AudioPlayerViewModel.updatePlaylist(this.owner, null, null, 0, false, null, this);
    }
}
