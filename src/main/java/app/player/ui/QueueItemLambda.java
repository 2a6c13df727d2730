/*
 * Captures the arguments of one PlayerScreenComposables.MediaArt call so it can be run later with
 * only a composer and a flag object. invoke forwards every stored field in constructor order,
 * passes the three flag integers exactly as captured and returns MediaArt's result.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class QueueItemLambda implements Function2 {
    public final String id;
    public final int position;
    public final String title;
    public final Modifier modifier;
    public final String item;
    public final String polygonType;
    public final Function0 onClick;
    public final String contentDescription;
    public final Function1 onAction;
    public final boolean playing;
    public final boolean selected;
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    /**
     * The parameter order matches the order of MediaArt's own arguments, so each value is
     * forwarded in the same position it arrives in; changed, changed1 and defaultFlags are passed
     * through unmodified.
     */
    public QueueItemLambda(String id, int position, String title, Modifier modifier, String item, String polygonType,
            Function0 onClick, String contentDescription, Function1 onAction, boolean playing, boolean selected,
            int changed, int changed1, int defaultFlags) {
        this.id = id;
        this.position = position;
        this.title = title;
        this.modifier = modifier;
        this.item = item;
        this.polygonType = polygonType;
        this.onClick = onClick;
        this.contentDescription = contentDescription;
        this.onAction = onAction;
        this.playing = playing;
        this.selected = selected;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg2 is only checked for null through getClass; its integer value is never read.
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        return PlayerScreenComposables.MediaArt(this.id, this.position, this.title, this.modifier, this.item, this.polygonType, this.onClick, this.contentDescription, this.onAction, this.playing, this.selected, composer, this.changed, this.changed1, this.defaultFlags);
    }
}
