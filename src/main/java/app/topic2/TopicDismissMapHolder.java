/*
 * At class load, builds an int array with one slot per PromptState constant.
 */
package app.topic2;

import prompt.PromptState;

public abstract class TopicDismissMapHolder {
    // Maps PromptState values to switch case indices.
    public static final int[] $SwitchMap$prompt$PromptState;

    static {
        int[] is = new int[PromptState.values().length];
        try {
            // Only slot 0 is set, to 1. If Dismissed is missing at run time, the error is
            // swallowed and every slot stays 0.
            PromptState dismissed = PromptState.Dismissed;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$prompt$PromptState = is;
    }
}
