/*
 * Maps a fixed integer id to one preview entry point and runs it when the object is invoked as a
 * two-argument function with a Composer and a boxed Integer. Ids 0 to 10, ids 22 to 28 and every
 * id outside 0 to 28 pass the stored changed value unaltered to a restart method and return
 * whatever that method returns. Ids 11 to 21 call a preview function directly with recomputed
 * flags and return Unit. Both fields are final, so an instance always dispatches to the same
 * target.
 */
package player.unified.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import bodyitems.ChapterBodyItemsKt;
import bodyitems.CrossheadBodyItemKt;
import app.article.bodyitem.DividerBodyItemKt;
import app.article.bodyitem.HostBodyItemKt;
import app.article.bodyitem.ImageBodyItemKt;
import bodyitems.QnaBodyItemsKt;
import app.article.bodyitem.SectionHeaderBodyItemKt;
import bodyitems.TextBodyItemKt;

import common.SharedComponentsKt;
import common.SharedLayoutsKt;

import controls.ControlsBarKt;
import controls.ControlsButtonKt;
import controls.ControlsSheetKt;
import controls.ControlsSliderKt;

import playlist.PlaylistItemKt;

/** Routes a composer call to the restart entry selected by {@code id}. */
public final class ComposableDispatcher implements Function2 {
    /**
     * Chooses the switch branch; any value outside 0 to 28, negatives included, falls to the
     * default branch.
     */
    public final int id;
    /**
     * Flags forwarded on each call; restart branches receive it as is, while direct preview
     * branches derive new flags from it.
     */
    public final int changed;

    /**
     * Parameters arrive as (changed, id), the reverse of the field order, so swapping the
     * arguments silently routes to the wrong preview.
     */
    public ComposableDispatcher(int changed, int id) {
        this.id = id;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int id = this.id;
        Composer composer = (Composer) composerObject;
        // The boxed Integer is never used for its value; a value that is not an Integer fails here
        // with ClassCastException, and a null one fails at the first use of num in a branch.
        Integer num = (Integer) flagsObject;
        // Example: new ComposableDispatcher(0, 12) reaches case 12 and calls
        // CrossheadBodyItemPreview with updateChangedFlags(0 | 1), that is, with the lowest bit
        // set.
        switch (id) {
            case 0:
                // Touching num only checks that it is not null, throwing NullPointerException
                // otherwise; the restart method receives the stored changed value, not num.
                num.getClass();
                return PlayerControlsKt.primaryPreviewRestart(composer, changed);
            case 1:
                num.getClass();
                return PlayerControlsKt.secondaryPreviewRestart(composer, changed);
            case 2:
                num.getClass();
                return PlayerInfoKt.primaryPreviewRestart(composer, changed);
            case 3:
                num.getClass();
                return PlayerInfoKt.secondaryPreviewRestart(composer, changed);
            case 4:
                num.getClass();
                return PlayerInfoKt.tertiaryPreviewRestart(composer, changed);
            case 5:
                num.getClass();
                return PlayerModeButtonKt.primaryPreviewRestart(composer, changed);
            case 6:
                num.getClass();
                return PlayerModeButtonKt.secondaryPreviewRestart(composer, changed);
            case 7:
                num.getClass();
                return PlayerNavBarKt.primaryPreviewRestart(composer, changed);
            case 8:
                num.getClass();
                return PlayerNavBarKt.secondaryPreviewRestart(composer, changed);
            case 9:
                num.getClass();
                return SharedComponentsKt.previewRestart(composer, changed);
            case 10:
                num.getClass();
                return SharedLayoutsKt.previewRestart(composer, changed);
            case 11:
                // Unboxing here plays the same role as getClass in the other branches: a null num
                // throws before the preview runs, and the resulting int is discarded.
                num.intValue();
                // The lowest bit of changed is set before the value goes through
                // updateChangedFlags, unlike the restart branches, which pass changed untouched.
                ChapterBodyItemsKt.ChapterBodyItemsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                CrossheadBodyItemKt.CrossheadBodyItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 13:
                num.intValue();
                DividerBodyItemKt.DividerBodyItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                HostBodyItemKt.HostBodyItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                ImageBodyItemKt.ImageBodyItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 16:
                num.intValue();
                QnaBodyItemsKt.QnaBodyItemsDisabledPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 17:
                num.intValue();
                QnaBodyItemsKt.QnaBodyItemsLoadingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 18:
                num.intValue();
                QnaBodyItemsKt.QnaBodyItemsEmbedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 19:
                num.intValue();
                QnaBodyItemsKt.QnaBodyItemsDefaultPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 20:
                num.intValue();
                QnaBodyItemsKt.QnaBodyItemsErrorPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 21:
                num.intValue();
                SectionHeaderBodyItemKt.SectionHeaderBodyItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // From here on the branches return to the restart form, forwarding the raw changed
            // value.
            case 22:
                num.getClass();
                return TextBodyItemKt.primaryPreviewRestart(composer, changed);
            case 23:
                num.getClass();
                return TextBodyItemKt.secondaryPreviewRestart(composer, changed);
            case 24:
                num.getClass();
                return PlaylistItemKt.primaryPreviewRestart(composer, changed);
            case 25:
                num.getClass();
                return PlaylistItemKt.secondaryPreviewRestart(composer, changed);
            case 26:
                num.getClass();
                return ControlsBarKt.previewRestart(composer, changed);
            case 27:
                num.getClass();
                return ControlsButtonKt.previewRestart(composer, changed);
            case 28:
                num.getClass();
                return ControlsSheetKt.previewRestart(composer, changed);
            // Catch-all for every id not listed above, so an unexpected id still renders the
            // slider preview instead of throwing.
            default:
                num.getClass();
                return ControlsSliderKt.previewRestart(composer, changed);
        }
    }
}
