package app.home3;

import app.status.Status;

import io.reactivex.internal.operators.observable.r4_2;

/**
 * Switch table for a when over Status, indexed by enum ordinal.
 */
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$app$status$Status;

    // Maps enum ordinals to the branch numbers of a when expression.
    static {
        int[] mapping = new int[Status.values().length];
        try {
            // Only ordinal 1 maps to branch 1. A missing ACTIVE field leaves every entry at 0.
            r4_2 value = Status.ACTIVE;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$status$Status = mapping;
    }
}
