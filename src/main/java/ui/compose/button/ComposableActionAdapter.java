/*
 * Adapts two AiBadgeComponents bodies to Function2. The four values captured at construction are
 * forwarded in order, ahead of the Composer and int supplied at call time.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import app.compose.ActionCallback;
import typography.TextScale;

import kotlin.jvm.functions.Function2;

public final class ComposableActionAdapter implements Function2 {
    public final int selector;
    public final pi1.b0_2 first;
    public final ActionCallback second;
    public final String text;
    public final TextScale callback;

    public ComposableActionAdapter(pi1.b0_2 first, ActionCallback second, String text, TextScale callback, int i) {
        this.selector = i;
        this.first = first;
        this.second = second;
        this.text = text;
        this.callback = callback;
    }

    /**
     * Selector 0 calls aiGeneratedButtonBadgeContent, and every other value, not just 1, calls
     * aiGeneratedButtonLayout. A null obj2 fails when it is unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        pi1.b0_2 coroutineScope = this.first;
        if (i != 0) {
            return AiBadgeComponents.aiGeneratedButtonLayout(coroutineScope, this.second, this.text, this.callback, (Composer) obj, ((Integer) obj2).intValue());
        }
        return AiBadgeComponents.aiGeneratedButtonBadgeContent(coroutineScope, this.second, this.text, this.callback, (Composer) obj, ((Integer) obj2).intValue());
    }
}
