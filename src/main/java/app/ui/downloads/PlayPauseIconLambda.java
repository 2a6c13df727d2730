/*
 * Replays a play-pause icon call with the captured ListItemModel, Modifier and flags once a
 * Composer and an Integer are supplied. kind 0 selects PlayPausePrimaryIcon, 1 selects
 * PlayPauseSecondaryIcon, 2 selects largeIconContent and any other value selects
 * PlayPauseLargeSecondaryIcon.
 */
package app.ui.downloads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PlayPauseIconLambda implements Function2 {
    public final int kind;
    public final ListItemModel state;
    public final Modifier payload;
    public final int changed;
    public final int defaultFlags;

    public PlayPauseIconLambda(ListItemModel state, Modifier payload, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.payload = payload;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object value, Object n) {
        int field = this.kind;
        Composer composer = (Composer) value;
        Integer force = (Integer) n;
        // Kinds 0, 1 and the fallback pass updateChangedFlags(changed | 1) and return Unit, while
        // kind 2 passes the raw captured flags and returns whatever largeIconContent returns.
        switch (field) {
            case 0: {
                force.intValue();
                int dirty = changed;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(dirty | 1);
                int defaults = defaultFlags;
                PlayPauseIcons.PlayPausePrimaryIcon(state, payload, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }

            case 1: {
                force.intValue();
                int dirty = changed;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(dirty | 1);
                int defaults = defaultFlags;
                PlayPauseIcons.PlayPauseSecondaryIcon(state, payload, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }

            case 2: {
                // Only checks that n is not null; unlike the other paths, changed reaches
                // largeIconContent unmodified, so a captured 4 stays 4 here but becomes
                // updateChangedFlags(5) elsewhere.
                force.getClass();
                return PlayPauseLargeIcons.largeIconContent(state, payload, composer, changed, defaultFlags);
            }
        }

        // Reached for every kind other than 0, 1 and 2, including negative values.
        force.intValue();
        int dirty = changed;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(dirty | 1);
        int defaults = defaultFlags;
        PlayPauseLargeIcons.PlayPauseLargeSecondaryIcon(state, payload, composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
