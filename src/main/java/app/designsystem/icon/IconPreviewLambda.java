/*
 * Adapts one icon preview function to the two-argument Function2 shape that Compose uses for
 * composable content. Each instance fixes a kind, which picks one of 30 previews, and a flags
 * value, which becomes that preview's changed argument. When invoked with a Composer and a boxed
 * changed value, it casts both, switches on kind and calls the chosen preview with the stored
 * flags rather than the incoming ones. Most branches set the low bit and pass the result through
 * updateChangedFlags. Kinds 2, 22 and 23 hand the raw flags to helpers and return whatever those
 * helpers return.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Both fields are final and set once, so one instance always renders the same preview with the
 * same flags, however often it is invoked.
 */
public final class IconPreviewLambda implements Function2 {
    /**
     * Chooses the branch in invoke. Each value from 0 through 28 maps to a named preview; any
     * other value, including negatives, falls to the default branch.
     */
    public final int kind;
    /**
     * Changed flags for the selected preview. The changed value given to invoke never replaces
     * them.
     */
    public final int flags;

    /**
     * Parameters come flags first, then kind, the reverse of the field order. For example, new
     * IconPreviewLambda(0, 5) sets kind 5 and so draws DocumentTextIconPrimaryPreview with flags
     * 0.
     */
    public IconPreviewLambda(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    /**
     * Returns Unit.INSTANCE for every kind except 2, 22 and 23. If composerArg is not a Composer
     * or changedArg is not an Integer, the casts throw ClassCastException before any branch runs.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int flags;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (this.kind) {
            case 0: {
                flags = this.flags;
                // Unboxing throws NullPointerException when changedArg is null, and the unboxed
                // number is discarded. Kinds 2, 22 and 23 skip this step.
                changed.intValue();
                // ORing in 1 always sets the low bit before updateChangedFlags sees the value:
                // flags 0 becomes 1, 6 becomes 7, and 1 stays 1. The shouldExecute calls elsewhere
                // in this package test that same bit with changed & 1.
                CloseIconKt.CloseIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                flags = this.flags;
                changed.intValue();
                CollapseIconPreviews.CollapseIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                flags = this.flags;
                // Unlike its neighbours, this case passes the stored flags to
                // IconLambdaSingletons.content unchanged, without the low bit and without
                // updateChangedFlags, and returns that call's result as is.
                return IconLambdaSingletons.content(composer, flags);
            }
            case 3: {
                flags = this.flags;
                changed.intValue();
                DeleteIconPreviews.DeleteIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                flags = this.flags;
                changed.intValue();
                DocumentTextIconKt.DocumentTextOutlinedIconPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                flags = this.flags;
                changed.intValue();
                DocumentTextIconKt.DocumentTextIconPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Kinds 6 through 10 all go to DownloadIconPreviews, each to a different variant.
            // Kinds 25 and 26 share IconComponents, and kind 28 shares PlayPauseIcons with the
            // default branch.
            case 6: {
                flags = this.flags;
                changed.intValue();
                DownloadIconPreviews.DownloadFilledIconSecondaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                flags = this.flags;
                changed.intValue();
                DownloadIconPreviews.DownloadRoundedIconPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                flags = this.flags;
                changed.intValue();
                DownloadIconPreviews.DownloadFilledIconPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                flags = this.flags;
                changed.intValue();
                DownloadIconPreviews.DownloadRetryOutlinedIconSecondaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                flags = this.flags;
                changed.intValue();
                DownloadIconPreviews.DownloadRoundedIconSecondaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                flags = this.flags;
                changed.intValue();
                ExpandIconPreviews.ExpandIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                flags = this.flags;
                changed.intValue();
                GiftIconKt.GiftIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                flags = this.flags;
                changed.intValue();
                HandleIconKt.HandleIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                flags = this.flags;
                changed.intValue();
                InfoIconsKt.InfoOutlinedIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                flags = this.flags;
                changed.intValue();
                InfoIconsKt.InfoFilledIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                flags = this.flags;
                changed.intValue();
                LabsLogoIcons.LabsLogoIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                flags = this.flags;
                changed.intValue();
                MenuIconPreviews.MenuIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                flags = this.flags;
                changed.intValue();
                MinusCircleIconPreviews.MinusCircleIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                flags = this.flags;
                changed.intValue();
                MoreIconPreviews.MoreIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                flags = this.flags;
                changed.intValue();
                PauseIcons.PauseIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                flags = this.flags;
                changed.intValue();
                PauseLargeIconKt.PauseLargeIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                flags = this.flags;
                // Kinds 22 and 23 follow the pattern of kind 2: raw flags go in, the helper's
                // result comes out, and changedArg is never unboxed.
                return PdfViewerMenuIconKt.invokeHideMenuIconPreview(composer, flags);
            }
            case 23: {
                flags = this.flags;
                return PdfViewerMenuIconKt.invokeShowMenuIconPreview(composer, flags);
            }
            case 24: {
                flags = this.flags;
                changed.intValue();
                PipIconPreviews.PipRoundedIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                flags = this.flags;
                changed.intValue();
                IconComponents.PlayRoundedIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 26: {
                flags = this.flags;
                changed.intValue();
                IconComponents.PlayFilledIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                flags = this.flags;
                changed.intValue();
                PlayLargeIconPreviews.PlayLargeFilledIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 28: {
                flags = this.flags;
                changed.intValue();
                PlayPauseIcons.PauseCircleIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Catches kind 29 and every value outside 0 to 28, so an out-of-range kind still
            // renders PlayCircleIconPreview instead of failing.
            default: {
                flags = this.flags;
                changed.intValue();
                PlayPauseIcons.PlayCircleIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
