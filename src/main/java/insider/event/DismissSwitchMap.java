package insider.event;

import outcome.ActionOutcome;

// Ordinal lookup table for switches over ActionOutcome.
public abstract class DismissSwitchMap {
    public static final int[] $SwitchMap$outcome$ActionOutcome;

    static {
        // Sized to all ActionOutcome values; entries never written stay 0.
        int[] ordinals = new int[ActionOutcome.values().length];
        // Swallowing NoSuchFieldError lets the class still load if Dismissed is absent at run
        // time.
        try {
            ActionOutcome outcome = ActionOutcome.Dismissed;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$outcome$ActionOutcome = ordinals;
    }
}
