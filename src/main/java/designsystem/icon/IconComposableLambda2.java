/*
 * Restarts icon composables on recomposition. Each instance stores the arguments and flags of one
 * call and, when invoked with a Composer, calls the icon function chosen by index again with those
 * values. Indices 0 to 28 select icon functions such as the queue, playback, thumb and volume
 * icons; any other index reaches LoadingMessage_FNF3uiM, which takes the description before the
 * modifier. The two constructors differ in argument order and in whether the index is fixed at 29
 * or supplied by the caller.
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.loading.LoadingMessageKt;
import androidx.compose.ui.Modifier;

/**
 * One class stands in for thirty restart lambdas, so every target shares the captured fields:
 * modifier, description, tint, change flags and default mask.
 */
public final class IconComposableLambda2 implements Function2 {
    /**
     * Fixed at construction; it alone decides which target invoke calls.
     */
    public final int index;
    /**
     * Content description, replayed as given, null included.
     */
    public final String description;
    /**
     * Modifier, replayed as captured; no default is substituted here.
     */
    public final Modifier modifier;
    /**
     * Tint as the long colour value the icon functions take, passed through without conversion.
     */
    public final long tint;
    /**
     * The caller's original change flags; bit 0 is ORed in on every invoke but never stored.
     */
    public final int changed;
    /**
     * The original default mask, replayed untouched so the restarted call resolves the same
     * defaulted arguments.
     */
    public final int defaults;

    /**
     * Fixes index at 29, so invoke on an instance built here always takes the default branch and
     * calls LoadingMessage_FNF3uiM; the parameter order, description first, follows that
     * function's own order.
     */
    public IconComposableLambda2(String description, Modifier modifier, long tint, int changed, int defaults) {
        index = 29;
        this.description = description;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (index) {
            // The Composer arrives as the first argument; the cast fails with ClassCastException
            // if anything else is passed.
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Setting bit 0 marks the call as forced. For a function written like
                    // GiftIcon_FNF3uiM, this makes it run its body and, unless defaults were
                    // invalidated, reuse the passed modifier and tint instead of recomputing them.
                    // updateChangedFlags from the Compose runtime then adjusts the flags before
                    // the call.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Arguments go out in the icon order: modifier, description and tint, then the
                    // composer, the adjusted flags and the captured default mask.
                    QueueComposables.NextInQueue_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            // Each case below repeats the replay step of case 0 and differs only in its target, so
            // any change to the argument handling must be made in every branch.
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ReplayIcons.ReplayIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SearchIcons.SearchIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SettingsKt.SettingsIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ShareIconsKt.ShareRoundedIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ShareIconsKt.ShareFilledIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Cases 6 to 13 all target PlaybackIconsKt but in no shared order, with normal
                    // and large variants alternating, so look up an index here rather than
                    // inferring it.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PlaybackIconsKt.Forward10Icon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PlaybackIconsKt.Replay10LargeIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PlaybackIconsKt.SkipPreviousIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PlaybackIconsKt.Forward10LargeIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PlaybackIconsKt.SkipPreviousLargeIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PlaybackIconsKt.SkipNextLargeIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PlaybackIconsKt.Replay10Icon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PlaybackIconsKt.SkipNextIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Paired variants of one holder sit on consecutive indices, for example 14 and
                    // 15 or 16 and 17; renumbering a case changes which icon a stored index
                    // restarts.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SleepTimerIcons.SleepTimerFilledIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SleepTimerIcons.SleepTimerOutlinedIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SlideshowIcons.SlideshowRoundedIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SlideshowIcons.SlideshowFilledIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    TextSettingsIconsKt.TextSizeSmallIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    TextSettingsIconsKt.TextSizeBigIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    TextSettingsIconsKt.TextSettingsIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    TheEconomistTextLogoOneLineIconKt.TheEconomistTextLogoOneLineIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Cases 22 to 25 mix filled and outline thumb icons out of order, so the index
                    // of one variant says nothing about the index of its pair.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ThumbIcons.ThumbUpIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ThumbIcons.ThumbDownFilledIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ThumbIcons.ThumbDownIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ThumbIcons.ThumbUpFilledIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    VolumeIcons.VolumeUpIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    VolumeIcons.VolumeOffIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // 28 is the last explicit index; 29, the index the first constructor fixes,
                    // falls to the default branch below.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    WarningIcons.WarningIcon_FNF3uiM(modifier, description, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            // Reached for index 29 and for any index outside 0 to 28; here the description is
            // passed first, unlike in every case above.
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The same forced flag adjustment applies here as in the icon branches.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LoadingMessageKt.LoadingMessage_FNF3uiM(description, modifier, tint, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Takes the index from the caller with no range check, so an index outside 0 to 28 restarts
     * LoadingMessage_FNF3uiM instead of an icon; modifier comes before description here, the
     * reverse of the first constructor.
     */
    public IconComposableLambda2(Modifier modifier, String description, long tint, int changed, int defaults, int index) {
        this.index = index;
        this.modifier = modifier;
        this.description = description;
        this.tint = tint;
        this.changed = changed;
        this.defaults = defaults;
    }
}
