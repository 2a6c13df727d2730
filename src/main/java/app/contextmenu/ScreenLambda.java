/*
 * Holds the arguments of one of seventeen composable calls and replays that call when the Compose
 * runtime invokes it with a Composer and an Integer. Each constructor stores its arguments in the
 * same nine fields and fixes the kind, except the general one, which takes the kind as a
 * parameter. invoke switches on the kind, casts each field back to the type that composable
 * expects and passes the fields on in that composable's own order. The fields are final and set
 * only in constructors, so an instance always replays one call with the same arguments.
 */
package app.contextmenu;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player2.VideoPlayerControlsKt;

import app.player.ui.PlayerBaseState;
import app.player.ui.PlayerQueueCallbacks;
import app.player.ui.PlayerTrackState;

import java.util.List;

import ui.compose.button.PlayPauseState;
import ui.compose.button.PlayPauseButtons;
import ui.compose.button.PlaybackButtonKt;
import ui.compose.button.PlaybackButtonSize;

import app.lambdas2.Cta;
import androidx.compose.material3.IconButtonColors;
import app.lambdas2.CheckboxColors;
import app.lambdas2.CheckboxKt;
import app.lambdas2.IconButtonHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import app.audio.teaser.ButtonSize;
import app.audio.teaser.EpisodeToolbarState;
import app.audio.teaser.EpisodeToolbarColors;
import app.audio.teaser.EpisodeToolbarKt;

import app.playback4.PlaybackProgress;

import app.newsletter.FeatureFlags;

import account.model.AppVariant;

import app.authdebug.AuthDebugIapsViewModel;
import app.player.screen.BrasaLixScreenKt;
import fs0.SubscriptionTypeDebugScreenKt;
import androidx.compose.foundation.interaction.InteractionSource;
import app.layout.ContentScale;
import app.paywall4.PaywallType;
import paywall.compose.PaywallBottomBarKt;
import app.swipe.LiskovSwipeToDeleteKt;
import app.toggle.ToggleState;
import tooltip.TooltipPosition2;
import androidx.compose.ui.Modifier;
import app.video2.CaptionConfig;
import app.video2.VideoSurfaceKt;
import app.video2.VideoSurfaceStateHolder;
import feature.newsletter.compose.NewsletterWebViewScreenKt;
import app.content.DownloadOptionsKt;
import app.weekly.RowButtonContainerKt;
import app.content.WeeklyTopAppBarKt;
import app.windowsize.WindowSizeClass;

/**
 * Restart lambda shared by several composables; {@code kind} selects which composable
 * is invoked again with the captured arguments.
 */
public final class ScreenLambda implements Function2 {
    /**
     * Selects the switch branch in invoke. Typed constructors fix it at 0 to 7 or 10 to 16; only
     * the general constructor sets it from outside, and any value without its own case, including
     * 16, falls into the default branch.
     */
    public final int kind;
    /**
     * A slot whose type depends on the kind. It holds a String for kinds 0, 3, 4, 11, 15 and 16,
     * and a tooltip position, variant, toggle state, Cta, colors, Modifier, state holder or
     * Function0 for other kinds; invoke casts it back per case.
     */
    public final Object value;
    /**
     * The one boolean argument every kind takes; invoke passes it as a plain boolean with no cast,
     * at the position each composable expects.
     */
    public final boolean flag;
    /**
     * A slot whose type depends on the kind, for example a list for kind 2, a ScrollState for kind
     * 6, an Integer for kind 10 and a WindowSizeClass for kind 16.
     */
    public final Object holder;
    /**
     * A slot whose type depends on the kind, usually a content or callback function, but a button
     * size for kinds 3 and 4, an InteractionSource for kind 5 and a PaywallType for kind 16.
     */
    public final Object handler;
    /**
     * Usually the click, dismiss or back callback, but a PlayerQueueCallbacks for kind 8 and a
     * Function2 overlay for kind 12; invoke casts it per kind.
     */
    public final Object onAction;
    /**
     * Holds a Modifier for every kind except 2, where it stores the select callback as a
     * Function1, so a Modifier cast here would fail for that kind.
     */
    public final Object modifier;
    /**
     * The caller's change bits. Most branches set the lowest bit and pass the result through
     * updateChangedFlags before forwarding; kinds 1, 11 and 13 forward it unchanged.
     */
    public final int changedFlags;
    /**
     * Default-argument bits, forwarded unchanged to the composable by every branch.
     */
    public final int defaultFlags;

    // Used for kinds without a dedicated constructor (player compact screen, download options sheet).
    public ScreenLambda(Object value, boolean flag, Object holder, Object handler, Object onAction, Modifier modifier, int changedFlags, int defaultFlags, int kind) {
        // Takes the kind from the caller, so the fields must hold the types that kind's branch
        // casts to. For kind 8 value, holder, handler and onAction must be player base state,
        // track state, progress and queue callbacks; for kind 9 a view model and two Function1
        // callbacks plus a Function0. A mismatch shows up only as a ClassCastException when invoke
        // runs.
        this.kind = kind;
        this.value = value;
        this.flag = flag;
        this.holder = holder;
        this.handler = handler;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 0 keeps the context menu item's text in value, its debug state in holder, its content
     * in handler and its click callback in onAction.
     */
    public ScreenLambda(String value, boolean flag, AirshipDebugState holder, Modifier modifier, Function3 handler, Function0 onAction, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.value = value;
        this.flag = flag;
        this.holder = holder;
        this.modifier = modifier;
        this.handler = handler;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 1 keeps the tooltip position in value, the primary action in onAction, the secondary
     * action in holder and the Function1 callback in handler.
     */
    public ScreenLambda(boolean flag, Modifier modifier, TooltipPosition2 value, Function0 onAction, Function0 holder, Function1 handler, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.flag = flag;
        this.modifier = modifier;
        this.value = value;
        this.onAction = onAction;
        this.holder = holder;
        this.handler = handler;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 2 stores the Function1 select callback in the modifier field, the list in holder, and
     * the two Function0 actions in onAction and handler. For example, with arguments true,
     * variant, list, select, a and b, invoke hands the screen true, variant, list, select, a and b
     * in that order.
     */
    public ScreenLambda(boolean flag, AppVariant value, List holder, Function1 modifier, Function0 onAction, Function0 handler, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.flag = flag;
        this.value = value;
        this.holder = holder;
        this.modifier = modifier;
        this.onAction = onAction;
        this.handler = handler;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 3 keeps the play-pause state in holder and the button size in handler; value carries
     * the String label.
     */
    public ScreenLambda(Function0 onAction, PlayPauseState holder, Modifier modifier, PlaybackButtonSize handler, String value, boolean flag, int changedFlags, int defaultFlags) {
        this.kind = 3;
        this.onAction = onAction;
        this.holder = holder;
        this.modifier = modifier;
        this.handler = handler;
        this.value = value;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 4 differs from kind 3 only in holding a Function2 icon in holder instead of a
     * play-pause state; both end up in a playback button with size, label and flag.
     */
    public ScreenLambda(Function2 holder, Function0 onAction, Modifier modifier, PlaybackButtonSize handler, String value, boolean flag, int changedFlags, int defaultFlags) {
        this.kind = 4;
        this.holder = holder;
        this.onAction = onAction;
        this.modifier = modifier;
        this.handler = handler;
        this.value = value;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 5 keeps the toggle state in value, the checkbox colors in holder and the
     * InteractionSource in handler.
     */
    public ScreenLambda(ToggleState value, Function0 onAction, Modifier modifier, boolean flag, CheckboxColors holder, InteractionSource handler, int changedFlags, int defaultFlags) {
        this.kind = 5;
        this.value = value;
        this.onAction = onAction;
        this.modifier = modifier;
        this.flag = flag;
        this.holder = holder;
        this.handler = handler;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 6 keeps the Cta in value; invoke calls the dropdown menu as an instance method on that
     * Cta, so value must not be null for this kind.
     */
    public ScreenLambda(Cta value, boolean flag, Function0 onAction, Modifier modifier, ScrollState holder, Function3 handler, int changedFlags, int defaultFlags) {
        this.kind = 6;
        this.value = value;
        this.flag = flag;
        this.onAction = onAction;
        this.modifier = modifier;
        this.holder = holder;
        this.handler = handler;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 7 keeps the icon button colors in value, the InteractionSource in holder and the
     * Function2 content in handler.
     */
    public ScreenLambda(Function0 onAction, Modifier modifier, boolean flag, IconButtonColors value, InteractionSource holder, Function2 handler, int changedFlags, int defaultFlags) {
        this.kind = 7;
        this.onAction = onAction;
        this.modifier = modifier;
        this.flag = flag;
        this.value = value;
        this.holder = holder;
        this.handler = handler;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Called by the Compose runtime with the Composer and the change bits; it replays the stored
     * call on the given Composer. The Integer argument is only cast and dereferenced, never used,
     * so a non-Integer argument throws ClassCastException and a null one throws
     * NullPointerException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            // Kind 0: a context menu item with text, flag, debug state, modifier, content and
            // click callback.
            case 0:
                {
                    String text = (String) this.value;
                    AirshipDebugState airshipDebugState = (AirshipDebugState) this.holder;
                    Modifier modifier = (Modifier) this.modifier;
                    Function3 content = (Function3) this.handler;
                    Function0 onClick = (Function0) this.onAction;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // ORing in bit 0 before updateChangedFlags marks this run as forced; for
                    // example, changedFlags of 6 becomes 7 before the update, so the composable
                    // re-runs instead of skipping on unchanged arguments.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    ContextMenuItems.ContextMenuItem(text, this.flag, airshipDebugState, modifier, content, onClick, composer, updatedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            // Kind 1 returns whatever the player controls helper returns instead of Unit, and
            // forwards changedFlags without setting the low bit.
            case 1:
                {
                    Modifier modifier = (Modifier) this.modifier;
                    TooltipPosition2 tooltipPosition2 = (TooltipPosition2) this.value;
                    Function0 primaryAction = (Function0) this.onAction;
                    Function0 secondaryAction = (Function0) this.holder;
                    Function1 callback = (Function1) this.handler;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The helper receives the raw changedFlags, so any forced-run bit must already
                    // be set inside it; passing the updated flags here would set it twice.
                    return VideoPlayerControlsKt.audioInfoIconWithFlags(this.flag, modifier, tooltipPosition2, primaryAction, secondaryAction, callback, composer, this.changedFlags, this.defaultFlags);
                }
            // Kind 2: the subscription type debug route, taking the flag first, then variant,
            // list, select callback and two actions.
            case 2:
                {
                    AppVariant appVariant = (AppVariant) this.value;
                    List items = (List) this.holder;
                    Function1 selectCallback = (Function1) this.modifier;
                    Function0 primaryAction = (Function0) this.onAction;
                    Function0 secondaryAction = (Function0) this.handler;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    SubscriptionTypeDebugScreenKt.SubscriptionTypeDebugScreenRoute(this.flag, appVariant, items, selectCallback, primaryAction, secondaryAction, composer, updatedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            // Kind 3: a play-pause playback button built from the click callback, state, modifier,
            // size, label and flag.
            case 3:
                {
                    Function0 onClick = (Function0) this.onAction;
                    PlayPauseState playPauseState = (PlayPauseState) this.holder;
                    Modifier modifier = (Modifier) this.modifier;
                    PlaybackButtonSize size = (PlaybackButtonSize) this.handler;
                    String text = (String) this.value;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PlayPauseButtons.PlayPausePlaybackButton(onClick, playPauseState, modifier, size, text, this.flag, composer, updatedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            // Kind 4: the generic playback button with a Function2 icon first and the same
            // trailing arguments as kind 3.
            case 4:
                {
                    Function2 icon = (Function2) this.holder;
                    Function0 onClick = (Function0) this.onAction;
                    Modifier modifier = (Modifier) this.modifier;
                    PlaybackButtonSize size = (PlaybackButtonSize) this.handler;
                    String text = (String) this.value;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PlaybackButtonKt.PlaybackButton(icon, onClick, modifier, size, text, this.flag, composer, updatedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            // Kind 5: a tri-state checkbox, where the boolean sits between the modifier and the
            // colors in the call.
            case 5:
                {
                    ToggleState state = (ToggleState) this.value;
                    Function0 onClick = (Function0) this.onAction;
                    Modifier modifier = (Modifier) this.modifier;
                    CheckboxColors colors = (CheckboxColors) this.holder;
                    InteractionSource interactionSource = (InteractionSource) this.handler;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    CheckboxKt.TriStateCheckbox(state, onClick, modifier, this.flag, colors, interactionSource, composer, updatedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            // Kind 6: the menu's content is a Function3 and the ScrollState precedes it; the flag
            // is passed first.
            case 6:
                {
                    Cta cta = (Cta) this.value;
                    Function0 onDismissRequest = (Function0) this.onAction;
                    Modifier modifier = (Modifier) this.modifier;
                    ScrollState scrollState = (ScrollState) this.holder;
                    Function3 content = (Function3) this.handler;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    cta.ExposedDropdownMenu(this.flag, onDismissRequest, modifier, scrollState, content, composer, updatedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            // Kind 7: an icon button whose content is a Function2, with the flag after the
            // modifier.
            case 7:
                {
                    Function0 onClick = (Function0) this.onAction;
                    Modifier modifier = (Modifier) this.modifier;
                    IconButtonColors colors = (IconButtonColors) this.value;
                    InteractionSource interactionSource = (InteractionSource) this.holder;
                    Function2 content = (Function2) this.handler;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    IconButtonHost.IconButton(onClick, modifier, this.flag, colors, interactionSource, content, composer, updatedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            // Kind 8 is only reachable through the general constructor; the flag goes second,
            // between the base state and the track state.
            case 8:
                {
                    PlayerBaseState playerBaseState = (PlayerBaseState) this.value;
                    PlayerTrackState playerTrackState = (PlayerTrackState) this.holder;
                    PlaybackProgress playbackProgress = (PlaybackProgress) this.handler;
                    PlayerQueueCallbacks playerQueueCallbacks = (PlayerQueueCallbacks) this.onAction;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    BrasaLixScreenKt.PlayerCompactScreen(playerBaseState, this.flag, playerTrackState, playbackProgress, playerQueueCallbacks, modifier, composer, updatedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            // Kind 9 is also reached only through the general constructor; the view model goes
            // first, then the flag, two Function1 callbacks, the dismiss callback and the
            // modifier.
            case 9:
                {
                    AuthDebugIapsViewModel authDebugIapsViewModel = (AuthDebugIapsViewModel) this.value;
                    Function1 firstCallback = (Function1) this.holder;
                    Function1 secondCallback = (Function1) this.handler;
                    Function0 onDismiss = (Function0) this.onAction;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    DownloadOptionsKt.DownloadOptionsBottomSheet(authDebugIapsViewModel, this.flag, firstCallback, secondCallback, onDismiss, modifier, composer, updatedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Modifier modifier = (Modifier) this.modifier;
                    // Both modifiers are Modifier. The modifier slot is passed first and the
                    // value slot second, so mixing them up compiles silently.
                    Modifier contentModifier = (Modifier) this.value;
                    // Both numbers are boxed Integers passed as they are, so null values stored by
                    // the constructor reach the top bar unchanged.
                    Integer firstNumber = (Integer) this.holder;
                    Integer secondNumber = (Integer) this.handler;
                    Function0 onClick = (Function0) this.onAction;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    WeeklyTopAppBarKt.WeeklyTopAppBarContent(modifier, contentModifier, firstNumber, secondNumber, this.flag, onClick, composer, updatedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            // Kind 11, like kinds 1 and 13, returns the callee's result directly and forwards the
            // raw changedFlags.
            case 11:
                {
                    Modifier modifier = (Modifier) this.modifier;
                    String title = (String) this.value;
                    Function0 onClick = (Function0) this.onAction;
                    String subtitle = (String) this.holder;
                    Function3 content = (Function3) this.handler;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The title and subtitle are both Strings, held in value and holder
                    // respectively; swapping them at construction would still compile and run.
                    return RowButtonContainerKt.invokeRowButtonContainer(modifier, title, this.flag, onClick, subtitle, content, composer, this.changedFlags, this.defaultFlags);
                }
            // Kind 12: a video surface, where the overlay Function2 comes from onAction and the
            // flag is passed last before the Composer.
            case 12:
                {
                    VideoSurfaceStateHolder videoSurfaceStateHolder = (VideoSurfaceStateHolder) this.value;
                    Modifier modifier = (Modifier) this.modifier;
                    ContentScale contentScale = (ContentScale) this.holder;
                    CaptionConfig captionConfig = (CaptionConfig) this.handler;
                    Function2 overlay = (Function2) this.onAction;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    VideoSurfaceKt.VideoSurface(videoSurfaceStateHolder, modifier, contentScale, captionConfig, overlay, this.flag, composer, updatedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            // Kind 13 returns the play button group helper's result and forwards the raw
            // changedFlags, as kinds 1 and 11 do.
            case 13:
                {
                    EpisodeToolbarState episodeToolbarState = (EpisodeToolbarState) this.value;
                    ButtonSize buttonSize = (ButtonSize) this.holder;
                    EpisodeToolbarColors episodeToolbarColors = (EpisodeToolbarColors) this.handler;
                    Function0 onClick = (Function0) this.onAction;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return EpisodeToolbarKt.callPlayButtonGroup(episodeToolbarState, buttonSize, episodeToolbarColors, this.flag, onClick, modifier, composer, this.changedFlags, this.defaultFlags);
                }
            // Kind 14: swipe to delete, with the delete callback in onAction and two more
            // Function0 actions in value and holder; all three share one type, so their order is
            // kept only by the constructor.
            case 14:
                {
                    Function0 onDelete = (Function0) this.onAction;
                    Modifier modifier = (Modifier) this.modifier;
                    Function0 firstAction = (Function0) this.value;
                    Function0 secondAction = (Function0) this.holder;
                    Function2 content = (Function2) this.handler;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    LiskovSwipeToDeleteKt.LiskovSwipeToDelete(this.flag, onDelete, modifier, firstAction, secondAction, content, composer, updatedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            // Kind 15: the newsletter web view, whose content is a Function4 in holder and whose
            // URL String is in value.
            case 15:
                {
                    Function0 onBack = (Function0) this.onAction;
                    Function4 content = (Function4) this.holder;
                    Modifier modifier = (Modifier) this.modifier;
                    String url = (String) this.value;
                    FeatureFlags featureFlags = (FeatureFlags) this.handler;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    NewsletterWebViewScreenKt.NewsletterWebViewScreen(onBack, content, modifier, this.flag, url, featureFlags, composer, updatedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            // Reached for kind 16 and for any other kind without its own case, which only the
            // general constructor can produce; in every such case holder is cast to
            // WindowSizeClass and handler to PaywallType.
            default:
                {
                    WindowSizeClass windowSizeClass = (WindowSizeClass) this.holder;
                    PaywallType paywallType = (PaywallType) this.handler;
                    Function0 onClick = (Function0) this.onAction;
                    Modifier modifier = (Modifier) this.modifier;
                    String text = (String) this.value;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PaywallBottomBarKt.PaywallBottomBar(windowSizeClass, paywallType, this.flag, onClick, modifier, text, composer, updatedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Kind 10 takes two Modifiers; the first goes to the modifier field and the second to value,
     * matching the order invoke passes them on.
     */
    public ScreenLambda(Modifier modifier, Modifier value, Integer holder, Integer handler, boolean flag, Function0 onAction, int changedFlags, int defaultFlags) {
        this.kind = 10;
        this.modifier = modifier;
        this.value = value;
        this.holder = holder;
        this.handler = handler;
        this.flag = flag;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 11 stores the title in value and the subtitle in holder, with the Function3 content in
     * handler.
     */
    public ScreenLambda(Modifier modifier, String value, boolean flag, Function0 onAction, String holder, Function3 handler, int changedFlags, int defaultFlags) {
        this.kind = 11;
        this.modifier = modifier;
        this.value = value;
        this.flag = flag;
        this.onAction = onAction;
        this.holder = holder;
        this.handler = handler;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 12 takes the flag last and stores the overlay Function2 in onAction, not in handler.
     */
    public ScreenLambda(VideoSurfaceStateHolder value, Modifier modifier, ContentScale holder, CaptionConfig handler, Function2 onAction, boolean flag, int changedFlags, int defaultFlags) {
        this.kind = 12;
        this.value = value;
        this.modifier = modifier;
        this.holder = holder;
        this.handler = handler;
        this.onAction = onAction;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 13 keeps the toolbar state in value, the button size in holder and the colors in
     * handler.
     */
    public ScreenLambda(EpisodeToolbarState value, ButtonSize holder, EpisodeToolbarColors handler, boolean flag, Function0 onAction, Modifier modifier, int changedFlags, int defaultFlags) {
        this.kind = 13;
        this.value = value;
        this.holder = holder;
        this.handler = handler;
        this.flag = flag;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 14 takes the flag first; value and holder receive the fourth and fifth Function0
     * arguments in that order.
     */
    public ScreenLambda(boolean flag, Function0 onAction, Modifier modifier, Function0 value, Function0 holder, Function2 handler, int changedFlags, int defaultFlags) {
        this.kind = 14;
        this.flag = flag;
        this.onAction = onAction;
        this.modifier = modifier;
        this.value = value;
        this.holder = holder;
        this.handler = handler;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 15 keeps the back callback in onAction, the URL in value and the feature flags in
     * handler.
     */
    public ScreenLambda(Function0 onAction, Function4 holder, Modifier modifier, boolean flag, String value, FeatureFlags handler, int changedFlags, int defaultFlags) {
        this.kind = 15;
        this.onAction = onAction;
        this.holder = holder;
        this.modifier = modifier;
        this.flag = flag;
        this.value = value;
        this.handler = handler;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 16 has no case of its own in invoke; it is served by the default branch, which expects
     * exactly this layout of holder, handler and value.
     */
    public ScreenLambda(WindowSizeClass holder, PaywallType handler, boolean flag, Function0 onAction, Modifier modifier, String value, int changedFlags, int defaultFlags) {
        this.kind = 16;
        this.holder = holder;
        this.handler = handler;
        this.flag = flag;
        this.onAction = onAction;
        this.modifier = modifier;
        this.value = value;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
