/*
 * Replays a call to EspressoCollectionItems with a new composer. The constructor captures every
 * argument of that call plus its two change-flag words and flags. invoke passes them back in the
 * order the function takes them and returns Unit.
 */
package ui.collection.containers;

import androidx.compose.foundation.j3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import app.collection.teaser.CollectionTeaser;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EspressoCollectionItemsCall implements Function2 {
    public final boolean isEnabled;
    public final boolean showBadge;
    public final Function1 onClick;
    public final Function1 onRemove;
    public final Function2 onAction;
    public final j3 cardColors;
    public final CollectionTeaser collection;
    public final Modifier modifier;
    public final Set tags;
    public final boolean showDivider;
    public final float width;
    public final String title;
    public final boolean isSelected;
    public final int flags;
    public final int count;
    /**
     * changedFlags1 and changedFlags are the two change-flag words of the captured call, kept so
     * the replay can report parameter state again.
     */
    public final int changedFlags1;
    public final int changedFlags;

    public EspressoCollectionItemsCall(float width, CollectionTeaser collection, j3 cardColors,
                                       Set tags, Function1 onClick, Function1 onRemove, Function2 onAction,
                                       int count, String title, Modifier modifier,
                                       boolean isSelected, boolean isEnabled, boolean showBadge, boolean showDivider, int changedFlags,
                                       int changedFlags1, int flags) {
        this.width = width;
        this.collection = collection;
        this.cardColors = cardColors;
        this.tags = tags;
        this.onClick = onClick;
        this.onRemove = onRemove;
        this.onAction = onAction;
        this.count = count;
        this.title = title;
        this.modifier = modifier;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.showBadge = showBadge;
        this.showDivider = showDivider;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.flags = flags;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke(Object o1, Object o2) {
        // The incoming integer is unboxed but unused; the replay relies only on the stored flags.
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // OR-ing 1 sets the forced bit in the first word so the replayed call runs its body
        // instead of skipping; the second word goes through updateChangedFlags without it.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        // Argument order must match this function's parameter list, which the constructor follows
        // up to showDivider. The composer then comes before the two flag words and flags.
        EspressoCollectionItemsKt.EspressoCollectionItems_pcQOCno(width, collection, cardColors, tags, onClick, onRemove, onAction, count, title, modifier, isSelected, isEnabled, showBadge, showDivider,
                composer, $changed, $changed1, flags);
        return Unit.INSTANCE;
    }
}
