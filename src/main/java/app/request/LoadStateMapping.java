/*
 * Switch table from LoadState ordinals to case numbers. INITIALIZING's slot is never set and stays
 * 0, so it falls to the default branch.
 */
package app.request;

public abstract class LoadStateMapping {
    // Case numbers of a switch over LoadState, indexed by ordinal
    public static final int[] $SwitchMap$request$LoadState;

    static {
        // The slots are fixed ordinals, so reordering LoadState shifts the mapping. For example,
        // index 5 is INITIALIZED and gives case 3.
        int[] map = new int[LoadState.values().length];
        map[0] = 1;
        map[1] = 2;
        map[5] = 3;
        map[3] = 4;
        map[2] = 5;
        $SwitchMap$request$LoadState = map;
    }
}
