/*
 * Redraws one icon composable from a family that shares one signature: modifier, content
 * description, tint, Composer, changed flags and default flags. caseIndex chooses which icon
 * function is called again, and NotificationsIcon_gKt5lHk creates one with index 0 when its
 * restart group ends. Every branch casts the Composer and the Integer and sets the low bit of the
 * stored changed value. It then passes that value through updateChangedFlags, calls its target
 * with the stored arguments and returns Unit.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import designsystem.icon.BookmarkIconsKt;
import designsystem.icon.CaptionIconComposables2;
import designsystem.icon.InfoIcons;
import designsystem.icon.PauseIconKt;
import designsystem.icon.PipIcons;
import designsystem.icon.PlayKt;
import designsystem.icon.SavedBadgeIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import modifier.t;

import ym.u;

/**
 * Holds the arguments captured from one icon call. Because they are final and set once, a replay
 * always uses the values from the composition that created the scope.
 */
public final class IconLambda implements Function2 {
    public final int caseIndex;
    public final t modifier;
    /**
     * May be null. NotificationsIcon_gKt5lHk stores null here whenever the caller's description
     * default bit is set.
     */
    public final String contentDescription;
    /**
     * Null when the caller left tint at its default. The index 0 target then reads a color from
     * the composition instead.
     */
    public final u tint;
    /**
     * Holds the caller's change bits as first received, not the dirty mask computed inside the
     * icon function.
     */
    public final int changed;
    /**
     * Bits 0, 1 and 2 mark modifier, description and tint as defaulted, in the layout
     * NotificationsIcon_gKt5lHk reads. They are replayed as they are, so defaulted arguments are
     * defaulted again on every restart.
     */
    public final int defaultFlags;

    /**
     * Parameter order differs from field order, because the index comes last.
     */
    public IconLambda(t modifier, String str, u color2, int changed, int defaultFlags, int i) {
        this.caseIndex = i;
        this.modifier = modifier;
        this.contentDescription = str;
        this.tint = color2;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 makes (dirty & 147) != 146 true in NotificationsIcon_gKt5lHk and
                // passes 1 as its force argument. As a result the replay always redraws instead of
                // skipping.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NotificationsIconKt.NotificationsIcon_gKt5lHk(this.modifier, this.contentDescription, this.tint, composer, iUpdateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BookmarkIconsKt.BookmarkFilledIcon_gKt5lHk(this.modifier, this.contentDescription, this.tint, composer2, iUpdateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BookmarkIconsKt.BookmarkRoundedIcon_gKt5lHk(this.modifier, this.contentDescription, this.tint, composer3, iUpdateChangedFlags3, this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CaptionIconComposables2.CaptionFilledIcon_gKt5lHk(this.modifier, this.contentDescription, this.tint, composer4, iUpdateChangedFlags4, this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CaptionIconComposables2.CaptionRoundedIcon_gKt5lHk(this.modifier, this.contentDescription, this.tint, composer5, iUpdateChangedFlags5, this.defaultFlags);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InfoIcons.InfoOutlinedIcon_gKt5lHk(this.modifier, this.contentDescription, this.tint, composer6, iUpdateChangedFlags6, this.defaultFlags);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InfoIcons.InfoFilledIcon_gKt5lHk(this.modifier, this.contentDescription, this.tint, composer7, iUpdateChangedFlags7, this.defaultFlags);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PauseIconKt.PauseIcon_gKt5lHk(this.modifier, this.contentDescription, this.tint, composer8, iUpdateChangedFlags8, this.defaultFlags);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PipIcons.PipRoundedIcon_gKt5lHk(this.modifier, this.contentDescription, this.tint, composer9, iUpdateChangedFlags9, this.defaultFlags);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayKt.PlayFilledIcon_gKt5lHk(this.modifier, this.contentDescription, this.tint, composer10, iUpdateChangedFlags10, this.defaultFlags);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayKt.PlayRoundedIcon_gKt5lHk(this.modifier, this.contentDescription, this.tint, composer11, iUpdateChangedFlags11, this.defaultFlags);
                return Unit.INSTANCE;
            // Index 11 and any unlisted index land here.
            default:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SavedBadgeIcons.SavedBadgeIcon_gKt5lHk(this.modifier, this.contentDescription, this.tint, composer12, iUpdateChangedFlags12, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
