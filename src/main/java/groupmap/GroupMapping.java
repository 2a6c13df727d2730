/*
 * Builds a lookup array sized to the number of GroupKind constants, filling slots 0 to 3 with case
 * numbers 1 to 4 for switches to dispatch on.
 */
package groupmap;

import membership.GroupKind;

public abstract class GroupMapping {
    // Lookup table used by switches over GroupKind
    public static final int[] $SwitchMap$membership$GroupKind;

    static {
        int[] is = new int[GroupKind.values().length];
        // A NoSuchFieldError while touching the constant leaves that slot at 0, which no case
        // number uses; slots past 3 also stay 0.
        try {
            GroupKind kind = GroupKind.B2B_GROUP;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            GroupKind kind = GroupKind.B2B_GROUP;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            GroupKind kind = GroupKind.B2B_GROUP;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            GroupKind kind = GroupKind.B2B_GROUP;
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$membership$GroupKind = is;
    }
}
