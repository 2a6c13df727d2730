/*
 * Holds the arguments of one icon composable call and replays that call when Compose restarts its
 * scope, choosing the target icon by the integer kind. An icon composable builds an instance at
 * the end of its restart group from its modifier, description and tint and the raw change and
 * default masks it received. invoke receives the Composer as its first argument and forces bit 0
 * of the change mask. It then calls the chosen icon with the stored values, so each icon must pass
 * the kind that maps back to itself. Every target takes (Modifier, String, long, Composer, int,
 * int).
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

// Restarts the icon composable selected by kind when its scope recomposes.
public final class IconRecomposeLambda implements Function2 {
    /**
     * Default mask of the original call, passed through unchanged so the restarted call resolves
     * the same omitted parameters again.
     */
    public final int $default;
    /**
     * Change bits exactly as the original caller passed them, not the locally computed dirty
     * value.
     */
    public final int $$changed;
    /**
     * Description after the original call's default handling: null when it was omitted, never the
     * resource string, so the restarted call looks the resource up again.
     */
    public final String $contentDescription;
    /**
     * Modifier as the original call held it at the end; on its skip path that is the caller's
     * value, which may still be null.
     */
    public final Modifier $modifier;
    /**
     * Tint as a packed colour value; an icon whose third parameter is not a long, such as a float
     * size, cannot be replayed by this class.
     */
    public final long $tint;
    /**
     * Selects the target in invoke: 0 to 28 name specific icons and any other value falls to the
     * default branch.
     */
    public final int kind;

    /**
     * Parameter order differs from the field order: the two masks follow the tint and kind comes
     * last, matching new IconRecomposeLambda(modifier, description, j, i, i2, 21).
     */
    public IconRecomposeLambda(Modifier modifier, String str, long j, int i, int i2, int i3) {
        this.kind = i3;
        this.$modifier = modifier;
        this.$contentDescription = str;
        this.$tint = j;
        this.$$changed = i;
        this.$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj3) {
        // The second argument is unboxed only for its type; its value is ignored, and a null or
        // non-Integer argument throws before any icon is drawn.
        switch (this.kind) {
            // Each branch casts its first argument to Composer; a call with anything else fails
            // here with ClassCastException.
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj3).intValue();
                // OR-ing in 1 sets the forced bit. In ExpandIcon_FNF3uiM, dirty & 147 is then odd
                // and can never equal 146, so the body always runs, while (i & 1) != 0 lets it
                // keep defaults already resolved unless the runtime marked them invalid.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i = this.$default;
                // Arguments are replayed in the order modifier, description, tint, composer,
                // changed, default, matching each icon's parameter list.
                AddCircleIconKt.AddCircleIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer, updateChangedFlags, i);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i2 = this.$default;
                AiIconKt.AiIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer2, updateChangedFlags2, i2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i3 = this.$default;
                ArticlesAudioIconKt.ArticlesAudioIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer3, updateChangedFlags3, i3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i4 = this.$default;
                // Some holder classes hold several icons, so the kind, not the class, decides
                // which variant is replayed.
                BackIcons.BackIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer4, updateChangedFlags4, i4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i5 = this.$default;
                // Kinds 4 and 5 both call into CalendarIcons; swapping them would make a restarted
                // add icon redraw as the month icon.
                CalendarIcons.CalendarAddRoundedIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer5, updateChangedFlags5, i5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i6 = this.$default;
                CalendarIcons.CalendarMonthRoundedIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer6, updateChangedFlags6, i6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i7 = this.$default;
                // Kinds 6 and 7 split the filled and rounded cast icons the same way.
                CastIcons.CastFilledIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer7, updateChangedFlags7, i7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i8 = this.$default;
                CastIcons.CastRoundedIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer8, updateChangedFlags8, i8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i9 = this.$default;
                // Kinds 8 to 10 cover the three chevron methods; each caller must store the number
                // of its own method.
                ChevronIcons.ChevronDownIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer9, updateChangedFlags9, i9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i10 = this.$default;
                ChevronIcons.ChevronUpIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer10, updateChangedFlags10, i10);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i11 = this.$default;
                ChevronIcons.ChevronRightIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer11, updateChangedFlags11, i11);
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i12 = this.$default;
                CloseIconKt.CloseIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer12, updateChangedFlags12, i12);
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i13 = this.$default;
                CollapseIconKt.CollapseIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer13, updateChangedFlags13, i13);
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i14 = this.$default;
                ContentCopyIconKt.ContentCopyIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer14, updateChangedFlags14, i14);
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i15 = this.$default;
                DeleteIconKt.DeleteIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer15, updateChangedFlags15, i15);
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i16 = this.$default;
                // Kinds 15 and 16 separate the filled and outlined document text icons.
                DocumentTextIcons.DocumentTextIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer16, updateChangedFlags16, i16);
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags17 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i17 = this.$default;
                DocumentTextIcons.DocumentTextOutlinedIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer17, updateChangedFlags17, i17);
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i18 = this.$default;
                // Kinds 17 to 20 all call into DownloadIconsKt; renumbering them would send
                // restarts to the wrong download variant.
                DownloadIconsKt.DownloadFilledIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer18, updateChangedFlags18, i18);
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags19 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i19 = this.$default;
                DownloadIconsKt.DownloadRetryOutlinedIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer19, updateChangedFlags19, i19);
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags20 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i20 = this.$default;
                DownloadIconsKt.DownloadRoundedIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer20, updateChangedFlags20, i20);
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags21 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i21 = this.$default;
                DownloadIconsKt.DownloadStopIndicatorFilledIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer21, updateChangedFlags21, i21);
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags22 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i22 = this.$default;
                // 21 is the kind ExpandIcon_FNF3uiM stores, linking that composable to this
                // branch.
                ExpandIconKt.ExpandIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer22, updateChangedFlags22, i22);
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags23 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i23 = this.$default;
                GiftIconKt.GiftIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer23, updateChangedFlags23, i23);
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags24 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i24 = this.$default;
                HandleIconKt.HandleIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer24, updateChangedFlags24, i24);
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags25 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i25 = this.$default;
                LabsLogoIcons.LabsLogoIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer25, updateChangedFlags25, i25);
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags26 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i26 = this.$default;
                MenuIconComposables.MenuIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer26, updateChangedFlags26, i26);
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags27 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i27 = this.$default;
                MoreIconKt.MoreIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer27, updateChangedFlags27, i27);
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags28 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i28 = this.$default;
                // Kinds 27 and 28 choose between the hide and show PDF viewer menu icons.
                PdfViewerMenuIcons.PdfViewerHideMenuIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer28, updateChangedFlags28, i28);
                return Unit.INSTANCE;
            case 28:
                Composer composer29 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags29 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i29 = this.$default;
                PdfViewerMenuIcons.PdfViewerShowMenuIcon_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer29, updateChangedFlags29, i29);
                return Unit.INSTANCE;
            // Any kind outside 0 to 28, negatives included, replays EndOfQueue_FNF3uiM, so a wrong
            // kind draws that icon instead of failing.
            default:
                Composer composer30 = (Composer) obj;
                ((Integer) obj3).intValue();
                int updateChangedFlags30 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int i30 = this.$default;
                QueueIcons.EndOfQueue_FNF3uiM(this.$modifier, this.$contentDescription, this.$tint, composer30, updateChangedFlags30, i30);
                return Unit.INSTANCE;
        }
    }
}
