/*
 * Re-enters an icon preview composable when its restart scope recomposes, choosing the preview by
 * the id given at construction. A preview such as CollapseIconPreview builds one from its own
 * changed flags and an id, then hands it to updateScope on the scope from endRestartGroup. The
 * runtime later invokes it with a Composer and an Integer. All branches except id 11 ignore that
 * Integer's value and pass the stored flags, with bit 0 set, through updateChangedFlags.
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda for the icon previews; {@code classId} selects which preview is recomposed. */
public final class PreviewDispatcher implements Function2 {
    /**
     * Ids 0 to 28 each select one preview. Any other value, negative ones included, reaches the
     * pause icon preview.
     */
    public final int classId;
    /**
     * The changed flags of the preview call that registered this restart, reused unchanged on
     * every invocation.
     */
    public final int changed;

    /**
     * The first argument is the flags and the second is the id, the reverse of the field order.
     * CollapseIconPreview, for example, passes (changed, 10).
     */
    public PreviewDispatcher(int i, int i2) {
        this.classId = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        // A first argument that is not a Composer fails here with ClassCastException before any
        // branch runs.
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        // Ids are grouped by icon class: 0-1 caption, 2-3 cast, 4-8 chevron, 13-14 document text,
        // 15-19 download and 23-24 info. The remaining ids map to one preview each.
        switch (classId) {
            // Each numbered branch reads the Integer only to unbox it, so a null second argument
            // throws NullPointerException. Setting bit 0 makes the flags nonzero, which is what
            // CollapseIconPreview's shouldExecute check needs to run its body.
            case 0:
                {
                    integer.intValue();
                    CaptionIconComposables.CaptionRoundedIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    integer.intValue();
                    CaptionIconComposables.CaptionFilledIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    integer.intValue();
                    CastIconsKt.CastFilledIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    integer.intValue();
                    CastIconsKt.CastRoundedIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    integer.intValue();
                    ChevronIconsKt.ChevronUpIconBasePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    integer.intValue();
                    ChevronIconsKt.ChevronUpIconPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    integer.intValue();
                    ChevronIconsKt.ChevronDownIconPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    integer.intValue();
                    ChevronIconsKt.ChevronDownIconBasePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    integer.intValue();
                    ChevronIconsKt.ChevronRightIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    integer.intValue();
                    CloseIconKt.CloseIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            // Id 10 is the one CollapseIconPreview registers, so its restart comes back to that
            // preview.
            case 10:
                {
                    integer.intValue();
                    CollapseIconKt.CollapseIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            // Id 11 works differently. getClass only checks the Integer for null, the stored flags
            // are passed without bit 0 or updateChangedFlags, and the result of
            // invokePreviewLambda is returned instead of Unit.
            case 11:
                {
                    integer.getClass();
                    return IconPreviewLambdas.invokePreviewLambda(composer, this.changed);
                }
            case 12:
                {
                    integer.intValue();
                    DeleteIconKt.DeleteIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    integer.intValue();
                    DocumentTextIconsKt.DocumentTextOutlinedIconPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    integer.intValue();
                    DocumentTextIconsKt.DocumentTextIconPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            // Ids 15 to 19 all call into DownloadIconsKt, mixing filled, rounded and retry
            // variants in the order shown.
            case 15:
                {
                    integer.intValue();
                    DownloadIconsKt.DownloadFilledIconSecondaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    integer.intValue();
                    DownloadIconsKt.DownloadRoundedIconPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    integer.intValue();
                    DownloadIconsKt.DownloadFilledIconPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    integer.intValue();
                    DownloadIconsKt.DownloadRetryOutlinedIconSecondaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    integer.intValue();
                    DownloadIconsKt.DownloadRoundedIconSecondaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    integer.intValue();
                    ExpandIconKt.ExpandIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    integer.intValue();
                    GiftIconKt.GiftIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    integer.intValue();
                    HandleIconKt.HandleIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    integer.intValue();
                    InfoIconsKt.InfoOutlinedIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    integer.intValue();
                    InfoIconsKt.InfoFilledIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    integer.intValue();
                    LabsLogo.LabsLogoIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    integer.intValue();
                    MenuIconComposables.MenuIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    integer.intValue();
                    MinusCircleIconKt.MinusCircleIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    integer.intValue();
                    MoreIconKt.MoreIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            // Every id outside 0 to 28 lands here, so an unexpected id draws the pause icon
            // preview instead of failing.
            default:
                {
                    integer.intValue();
                    PauseIconKt.PauseIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
