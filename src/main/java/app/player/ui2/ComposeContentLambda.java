/*
 * Captures every argument of a player track details row so it can be rendered later from just a
 * Composer. These are the title, position, subtitle, modifier, label, description, click and event
 * callbacks, content id, selected and enabled flags, and Compose's two changed masks and defaults
 * mask. invoke forwards all of them in that order to PlayerScreenKt.playerTrackDetails and returns
 * its result.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final String title;
    public final int position;
    public final String subtitle;
    public final rm.t modifier;
    public final String label;
    public final String description;
    public final Function0 onClick;
    public final String contentId;
    public final Function1 onEvent;
    public final boolean selected;
    public final boolean enabled;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Five String parameters sit among the other types, so swapping title, subtitle, label,
     * description or contentId still compiles. Callers must keep this exact order.
     */
    public ComposeContentLambda(String title, int position, String subtitle, rm.t modifier, String label, String description, Function0 onClick, String contentId, Function1 onEvent, boolean selected, boolean enabled, int changed, int changed1, int defaults) {
        this.title = title;
        this.position = position;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.label = label;
        this.description = description;
        this.onClick = onClick;
        this.contentId = contentId;
        this.onEvent = onEvent;
        this.selected = selected;
        this.enabled = enabled;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return PlayerScreenKt.playerTrackDetails(this.title, this.position, this.subtitle, this.modifier, this.label, this.description, this.onClick, this.contentId, this.onEvent, this.selected, this.enabled, composer, this.changed, this.changed1, this.defaults);
    }
}
