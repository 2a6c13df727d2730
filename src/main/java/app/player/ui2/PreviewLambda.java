/*
 * Maps an integer kind to one of thirty preview composables across the player, preference, bottom
 * sheet, bookmark and button modules, so that a single two-argument function type can serve them
 * all. Each call unboxes p2 only for its type check and ignores its value. It then passes the
 * composer from p1 with a mask derived from the stored flags. Targets that return Unit are
 * followed by Unit.INSTANCE, while the results of the other targets are returned directly.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bookmark.compose.BookmarkFooterKt;
import app.bookmark.compose.BookmarkScreenKt;
import app.bookmark.compose.BookmarksContentWithPullRefreshKt;
import app.preference.compose.PreferenceHeaderKt;
import app.ui.bottomsheet.BottomSheetListKt;
import app.ui.bottomsheet.CardComposables;
import app.ui.bottomsheet.LanneRixBottomSheetKt;
import app.ui.bottomsheet.DeleteActionBottomSheetKt;
import app.ui.bottomsheet.ErrorBottomSheetKt;
import app.ui.bottomsheet.LoadingBottomSheetKt;
import app.ui.expandable.ExpandableSectionKt;
import insider.show.ShowHeaderKt;
import player.composables.ChaptersListOptionsModalKt;
import player.composables.PlayerSelectionFixedDisplayKt;
import player.composables.SelectWidgetsKt;
import ui.compose.button.AiIconButtonKt;
import ui.compose.button.AudioModeButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    /**
     * The change mask is captured at construction and reused on every call in place of p2.
     */
    public final int flags;
    public final int kind;

    /**
     * The argument order is flags then kind, the reverse of the order in which the fields are
     * assigned.
     */
    public PreviewLambda(int i, int kind) {
        this.kind = kind;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kinds 0 to 28 are matched exactly. Any other value, including negative ones, reaches the
        // default audio mode button preview.
        switch (kind) {
            case 0:
                ((Integer) p2).intValue();
                // Bit 0 is ORed into flags before updateChangedFlags, so the preview is marked as
                // forced. For example, flags 0 becomes updateChangedFlags(1), and flags 6 becomes
                // updateChangedFlags(7).
                PlayerScreenKt.PlayerQueueItemPreviewRead((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) p2).intValue();
                PlayerScreenKt.CustomQueueHeaderPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) p2).intValue();
                PlayerScreenKt.PlayerEditQueueItemPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) p2).intValue();
                PlayerScreenKt.FixedQueueHeaderPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) p2).intValue();
                PlayerScreenKt.PlayerQueueItemPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) p2).intValue();
                PlayerScreenKt.PlayerScreenPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) p2).intValue();
                // Cases 6 and 7 show the speed sheet and sleep timer sheet previews from this
                // package, each with the same forced mask.
                PlayerSpeedBottomSheetKt.PlayerSpeedBottomSheetPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) p2).intValue();
                SleepTimerBottomSheetKt.SleepTimerBottomSheetPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) p2).intValue();
                // Unlike the Unit cases, kinds 8 and 9 pass flags unmodified and return whatever
                // the header preview returns, so no bit is added here.
                return PreferenceHeaderKt.preferenceSectionHeaderPreview((Composer) p1, this.flags);
            case 9:
                ((Integer) p2).intValue();
                return PreferenceHeaderKt.preferenceHeaderPreview((Composer) p1, this.flags);
            case 10:
                ((Integer) p2).intValue();
                // From 10 through 15, every case ORs bit 0 in and returns Unit.INSTANCE itself
                // rather than a value from the callee.
                ExpandableSectionKt.ExpandableSectionPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) p2).intValue();
                LanneRixBottomSheetKt.LanneRixBottomSheetContentPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 12:
                ((Integer) p2).intValue();
                DeleteActionBottomSheetKt.DeleteActionBottomSheetPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 13:
                ((Integer) p2).intValue();
                ErrorBottomSheetKt.ErrorBottomSheetPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) p2).intValue();
                CardComposables.GenericBottomSheetPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 15:
                ((Integer) p2).intValue();
                LoadingBottomSheetKt.LoadingBottomSheetPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 16:
                ((Integer) p2).intValue();
                // Kinds 16 to 21 all hand over flags unchanged and return the callee's result. For
                // example, flags 0 stays 0 here, where the Unit cases would pass
                // updateChangedFlags(1).
                return BottomSheetListKt.bottomSheetListPreview((Composer) p1, this.flags);
            case 17:
                ((Integer) p2).intValue();
                return BookmarkFooterKt.bookmarkFooterPreview((Composer) p1, this.flags);
            case 18:
                ((Integer) p2).intValue();
                return BookmarkScreenKt.loadedPreview((Composer) p1, this.flags);
            case 19:
                ((Integer) p2).intValue();
                return BookmarkScreenKt.emptyStatePreview((Composer) p1, this.flags);
            case 20:
                ((Integer) p2).intValue();
                return BookmarkScreenKt.screenErrorPreview((Composer) p1, this.flags);
            case 21:
                ((Integer) p2).intValue();
                return BookmarkScreenKt.initialLoadingPreview((Composer) p1, this.flags);
            case 22:
                ((Integer) p2).intValue();
                // Kinds 22 to 26 use the forced mask again and return Unit.INSTANCE.
                BookmarksContentWithPullRefreshKt.BookmarkSyncedCardPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 23:
                ((Integer) p2).intValue();
                BookmarksContentWithPullRefreshKt.BookmarkCreateAccountPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 24:
                ((Integer) p2).intValue();
                ShowHeaderKt.ShowHeaderPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 25:
                ((Integer) p2).intValue();
                ChaptersListOptionsModalKt.ChaptersListOptionsModalPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 26:
                ((Integer) p2).intValue();
                PlayerSelectionFixedDisplayKt.SelectionFixedDisplayPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 27:
                ((Integer) p2).intValue();
                // Kind 27 is the last case that passes flags directly and returns the callee's
                // result.
                return SelectWidgetsKt.EditQueueSelectAllCheckboxPreviewEntry((Composer) p1, this.flags);
            case 28:
                ((Integer) p2).intValue();
                // Kind 28 and the default case both force bit 0 and return Unit.INSTANCE.
                AiIconButtonKt.AiIconButtonPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                AudioModeButtonKt.AudioModeButtonPreview((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
