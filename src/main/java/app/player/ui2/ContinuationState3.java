/*
 * Holds the suspended state of AudioPlayerViewModel.loadPlaylistItems. The typed fields keep its
 * working values between suspensions. invokeSuspend re-enters that method with this object so it
 * can continue from label.
 */
package app.player.ui2;

import app.podcast.AudioRecord;

import ff1.c_2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class ContinuationState3 extends c_2 {

    public String L$0;
    public String L$1;
    public String L$2;
    public HashMap L$3;
    public Collection L$4;
    public Iterator L$5;
    public AudioRecord L$6;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int I$5;
    public int I$6;
    public int I$7;
    public int I$8;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    public int label;
    public final AudioPlayerViewModel owner;

    public ContinuationState3(AudioPlayerViewModel audioPlayerViewModel, c_2 continuation) {
        super(continuation);
        this.owner = audioPlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and flag the state as resumed before re-entering the suspend function.
        this.result = obj;
        // Only the sign bit is set, so the step number in the low bits survives; for example,
        // label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPlaylistItems(null, null, 0, null, false, 0, this);
    }
}
