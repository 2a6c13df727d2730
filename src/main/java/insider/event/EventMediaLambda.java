/*
 * Captures the arguments of one EventMedia call so that Compose can repeat it: an event id, the UI
 * model, a click callback, a MediaScale, a modifier, width, height and an enabled switch. invoke
 * takes the Composer from its first argument, sets the force bit on the changed flags, forwards
 * the rest unchanged and returns Unit.
 */
package insider.event;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.insider.ui.EventUiModel;
import media.MediaScale;
import androidx.compose.ui.Modifier;

public final class EventMediaLambda implements Function2 {
    public final String eventId;
    public final EventUiModel source;
    public final Function0 onClick;
    public final MediaScale media;
    public final Modifier theme;
    /**
     * width and height are plain floats passed straight through. No range or unit is checked here.
     */
    public final float width;
    public final float height;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public EventMediaLambda(final String eventId, final EventUiModel source, final Function0 onClick, final MediaScale media, final Modifier theme, final float width, final float height, final boolean enabled, final int changedFlags, final int defaultFlags) {
        this.eventId = eventId;
        this.source = source;
        this.onClick = onClick;
        this.media = media;
        this.theme = theme;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // ORing in 0x1 forces the repeated EventMedia call to run its body. defaultFlags goes
        // through as stored, and the second invoke argument is not read.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        EventMediaKt.EventMedia_1tP8Re8(this.eventId, this.source, this.onClick, this.media, this.theme, this.width, this.height, this.enabled, (Composer) o, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
