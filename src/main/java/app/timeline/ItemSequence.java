/*
 * Pairs an item list with a start time in milliseconds; the constructor converts the incoming list
 * through j0_2.H with the shared listSerializer, and EMPTY holds r1.e with start time 0.
 */
package app.timeline;

import java.util.List;

import app.bridge3.SwitchingCallback;

import datahub.TextUtilsHelper;

import w01.h0_2;
import w01.j0_2;
import w01.m1_2;
import w01.o_2;
import w01.r1;

public final class ItemSequence {

    public static final o_2 listSerializer = new o_2(new SwitchingCallback(21), m1_2.b);

    public static final ItemSequence EMPTY;

    public static final String indexKeyZero;
    public static final String indexKeyOne;

    static {
        // These reads make sure the classes are initialized at this point.
        h0_2 listDefault = j0_2.b;
        EMPTY = new ItemSequence(r1.e, 0L);
        String helperTag = TextUtilsHelper.TAG;
        // Base 36 still renders 0 and 1 as "0" and "1".
        indexKeyZero = Integer.toString(0, 36);
        indexKeyOne = Integer.toString(1, 36);
    }

    public final r1 items;
    public final long startTimeMs;

    public ItemSequence(List items, long startTimeMs) {
        this.items = j0_2.H((List) items, listSerializer);
        this.startTimeMs = startTimeMs;
    }
}
