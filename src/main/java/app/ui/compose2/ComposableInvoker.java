/*
 * Stores the arguments of one composable call in eight fields and, when invoked with a composer,
 * calls that composable again, choosing the target by variant. Each constructor maps its
 * parameters onto value, detail, action and target, and invoke casts those fields back to the
 * types its case expects. A constructor's variant and the types it stores must therefore agree, or
 * a ClassCastException follows. The changed argument that invoke receives is never read; only the
 * captured changed field is used.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.buttons.BookmarkButtons;
import app.buttons.PlaybackState;
import app.buttons.PlayerButtons;
import app.buttonstyle.ButtonContentStyle;
import app.dismiss.SwipeDismiss;
import app.content.DownloadOptions;
import app.downloadsui.DownloadOptionsScreen;
import app.entries.EntryModel;
import app.entriesui.EntryViews;
import app.events.Event;
import insider.event.EventCards;
import app.foryou.ForYouCards;
import app.foryoumodel.TopicsActions;
import app.foryoumodel.TopicsSelection;
import app.listing.ListingActions;
import app.listing.ListingItem;
import app.listing.ListingState;
import app.listingui.ListingRows;
import app.options.OptionItems;
import app.options.OptionStyle;
import app.panelmodel.PanelModel;
import app.panels.PanelContent;
import app.portrait.PortraitHeaders;
import app.products.Product;
import app.productui.ProductCards;
import app.scaling.ScalingButtonStyle;
import app.scaling.ScalingButtons;
import app.textbuttons.TextButtons;
import app.video.VideoPlayers;

import app.compose.ui.e2_2;

import java.util.List;

import app.lambdas2.be_2;
import app.lambdas2.ic_2;
import app.lambdas2.lf_2;
import app.lambdas2.qd_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import modifier.t;

import ym.u;

import zn.r0_2;

/**
 * Recompose callback that calls one of several composables again with its captured
 * arguments; {@code variant} selects the composable.
 */
public final class ComposableInvoker implements Function2 {
    /**
     * Picks the case in invoke: 0 through 17 each have a case, and 18, which the EntryModel
     * constructor sets, falls to the default case along with any other unlisted value.
     */
    public final int variant;
    /**
     * Primary argument whose type depends on variant, for example a String in case 0, a List of
     * topics in case 6 and the be_2 receiver that Track is called on in cases 7 and 8.
     */
    public final Object value;
    /**
     * Boolean forwarded to each call; its position in the argument list differs from case to case.
     */
    public final boolean flag;
    /**
     * Change flags from the original call: most cases set the lowest bit and pass the result
     * through updateChangedFlags, while cases 1, 3, 9 and the default forward it untouched.
     */
    public final int changed;
    /**
     * Holds the t modifier in most cases, a Function1 callback in case 3 and the EntryModel in the
     * default case.
     */
    public final Object target;
    /**
     * Secondary argument: a style, state, content lambda, callback or String, depending on the
     * case.
     */
    public final Object detail;
    /**
     * Holds a Function0 click or dismiss callback in cases 0, 1, 2, 4, 5, 13, 14 and 16; elsewhere
     * it holds a style, colors value, action set, String or other callback.
     */
    public final Object action;
    /**
     * Default-parameter mask, passed through unchanged in every case.
     */
    public final int defaults;

    /**
     * Builds case 3: the three panel callbacks land in target, detail and action in the same order
     * that case 3 reads them back.
     */
    public ComposableInvoker(PanelModel value, boolean flag, int changed, Function1 target, Function1 detail, Function1 action, int defaults) {
        variant = 3;
        this.value = value;
        this.flag = flag;
        this.changed = changed;
        this.target = target;
        this.detail = detail;
        this.action = action;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every case casts composerArg to Composer before calling anything, so any other argument
        // type throws before the composable runs.
        switch (variant) {
            case 0:
                {
                    String text = (String) value;
                    t modifier = (t) target;
                    r0_2 style = (r0_2) detail;
                    Function0 onClick = (Function0) action;
                    Composer composer = (Composer) composerArg;
                    // This restart step repeats in most cases below: the lowest bit is set before
                    // updateChangedFlags, so a stored changed of 6 becomes 7 before the update.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LinkPreviews.LinkButton(text, modifier, flag, style, onClick, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String text = (String) value;
                    OptionStyle style = (OptionStyle) detail;
                    Function0 onClick = (Function0) action;
                    t modifier = (t) target;
                    Composer composer = (Composer) composerArg;
                    // Here the stored changed goes to the helper as is, without the OR and update
                    // step of case 0.
                    return OptionItems.recomposeOptionItem(text, flag, style, onClick, modifier, composer, changed, defaults);
                }
            case 2:
                {
                    Function0 onClick = (Function0) action;
                    t modifier = (t) target;
                    el.o_2 colors = (el.o_2) value;
                    Function2 content = (Function2) detail;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // IconButton takes onClick first and the flag third, so the order of fields
                    // differs from the case 0 call.
                    e2_2.IconButton(onClick, modifier, flag, colors, content, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    PanelModel model = (PanelModel) value;
                    Function1 targetCallback = (Function1) target;
                    Function1 detailCallback = (Function1) detail;
                    Function1 actionCallback = (Function1) action;
                    Composer composer = (Composer) composerArg;
                    // flag and changed sit between the model and the three callbacks, and changed
                    // is passed unmodified.
                    return PanelContent.recomposePanel(model, flag, changed, targetCallback, detailCallback, actionCallback, composer, defaults);
                }
            case 4:
                {
                    Function0 onClick = (Function0) action;
                    t modifier = (t) target;
                    u icon = (u) detail;
                    String description = (String) value;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The flag leads the argument list here, ahead of onClick.
                    BookmarkButtons.BookmarkIconButton_Sj8uqqQ(flag, onClick, modifier, icon, description, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    String text = (String) value;
                    Function0 onClick = (Function0) action;
                    PlaybackState state = (PlaybackState) detail;
                    t modifier = (t) target;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The flag follows the modifier in this call.
                    PlayerButtons.PlayPausePlayerStandaloneStaticIconTextPrimaryButton(text, onClick, state, modifier, flag, composer,
                            updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    List topics = (List) value;
                    TopicsSelection selection = (TopicsSelection) detail;
                    TopicsActions actions = (TopicsActions) action;
                    t modifier = (t) target;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The topics list, flag and selection come first; the modifier is passed last
                    // before the composer.
                    ForYouCards.ForYouTopicsSelectionCard(topics, flag, selection, actions, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Cases 7 and 8 both call Track on the captured be_2 receiver and differ only
                    // in whether the state is cast to lf_2 or ic_2, which picks the Track
                    // overload.
                    be_2 sliders = (be_2) value;
                    lf_2 state = (lf_2) detail;
                    t modifier = (t) target;
                    qd_2 colors = (qd_2) action;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    sliders.Track(state, modifier, colors, flag, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    be_2 sliders = (be_2) value;
                    ic_2 state = (ic_2) detail;
                    t modifier = (t) target;
                    qd_2 colors = (qd_2) action;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    sliders.Track(state, modifier, colors, flag, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    ListingItem item = (ListingItem) value;
                    ListingState state = (ListingState) detail;
                    ListingActions actions = (ListingActions) action;
                    t modifier = (t) target;
                    Composer composer = (Composer) composerArg;
                    // As in cases 1 and 3, the captured changed is forwarded without adjustment.
                    return ListingRows.recomposeListingRow(item, flag, state, actions, modifier, composer, changed, defaults);
                }
            case 10:
                {
                    zn.g text = (zn.g) value;
                    t modifier = (t) target;
                    r0_2 style = (r0_2) detail;
                    ButtonContentStyle contentStyle = (ButtonContentStyle) action;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // value holds the zn.g text and action holds the ButtonContentStyle, not a
                    // callback.
                    TextButtons.TextOnlyPrimaryButtonContent(text, modifier, style, contentStyle, flag, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    // The Product constructor puts the product in detail and the label in value,
                    // so the casts read them from those fields.
                    Product product = (Product) detail;
                    Function1 onSelect = (Function1) action;
                    String label = (String) value;
                    t modifier = (t) target;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ProductCards.ProductCard(product, flag, onSelect, label, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    DownloadOptions options = (DownloadOptions) value;
                    Function1 detailCallback = (Function1) detail;
                    Function1 actionCallback = (Function1) action;
                    t modifier = (t) target;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Both Function1 callbacks come from detail and action, with detail first.
                    DownloadOptionsScreen.DownloadOptionsContent(options, flag, detailCallback, actionCallback, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Function0 onClick = (Function0) action;
                    ScalingButtonStyle style = (ScalingButtonStyle) value;
                    // content is a Function3 here, unlike the Function2 content of case 2.
                    Function3 content = (Function3) detail;
                    t modifier = (t) target;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ScalingButtons.LiskovScalingButton(onClick, style, content, modifier, flag, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Function0 onDismiss = (Function0) action;
                    t modifier = (t) target;
                    // value carries the background Function1 and detail carries the Function3
                    // content of the dismiss box.
                    Function1 background = (Function1) value;
                    Function3 content = (Function3) detail;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SwipeDismiss.SwipeDismissBox(onDismiss, modifier, flag, background, content, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    String source = (String) value;
                    String caption = (String) detail;
                    t modifier = (t) target;
                    Function4 overlay = (Function4) action;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The flag sits between the caption and the modifier in this call.
                    VideoPlayers.VideoMediaPlayer(source, caption, flag, modifier, overlay, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Event event = (Event) value;
                    Function0 onClick = (Function0) action;
                    Function1 onAction = (Function1) detail;
                    t modifier = (t) target;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // detail holds the Function1 action callback and action holds the Function0
                    // click, so the names cross over in this case.
                    EventCards.EventCard(event, onClick, onAction, modifier, flag, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    t modifier = (t) target;
                    String heading = (String) value;
                    String subheading = (String) detail;
                    String image = (String) action;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // value, detail and action are all Strings here, and the modifier is passed
                    // first.
                    PortraitHeaders.PortraitHeader(modifier, heading, subheading, image, flag, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached for variant 18 and any other value outside 0 to 17; target holds the
                    // EntryModel, and changed is forwarded as is between label and items.
                    EntryModel entry = (EntryModel) target;
                    String label = (String) value;
                    ei1.c_2 items = (ei1.c_2) detail;
                    Function1 onChange = (Function1) action;
                    Composer composer = (Composer) composerArg;
                    return EntryViews.recomposeEntry(entry, flag, label, changed, items, onChange, composer, defaults);
                }
        }
    }

    /**
     * General constructor with a caller-chosen variant, for cases whose action is a Function0 and
     * whose target is a modifier, such as 1, 5 or 16. The variant must match the stored types, or
     * the casts in invoke fail.
     */
    public ComposableInvoker(Object value, Function0 action, Object detail, t target, boolean flag, int changed, int defaults, int variant) {
        this.variant = variant;
        this.value = value;
        this.action = action;
        this.detail = detail;
        this.target = target;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * General constructor for cases whose action is not a Function0, such as 6, 9 or 12; as with
     * the others, the caller's variant decides which casts apply.
     */
    public ComposableInvoker(Object value, boolean flag, Object detail, Object action, t target, int changed, int defaults, int variant) {
        this.variant = variant;
        this.value = value;
        this.flag = flag;
        this.detail = detail;
        this.action = action;
        this.target = target;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixed to case 15; the Function4 overlay goes into action.
     */
    public ComposableInvoker(String value, String detail, boolean flag, t target, Function4 action, int changed, int defaults) {
        variant = 15;
        this.value = value;
        this.detail = detail;
        this.flag = flag;
        this.target = target;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixed to case 0; the r0_2 style goes into detail and the click callback into action.
     */
    public ComposableInvoker(String value, t target, boolean flag, r0_2 detail, Function0 action, int changed, int defaults) {
        variant = 0;
        this.value = value;
        this.target = target;
        this.flag = flag;
        this.detail = detail;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Used for cases 7 and 8. The state is taken as Object so either the lf_2 or the ic_2 form can
     * be stored, and the caller's variant must agree with it.
     */
    public ComposableInvoker(be_2 sliders, Object state, t modifier, qd_2 colors, boolean flag, int changed, int defaults, int variant) {
        this.variant = variant;
        value = sliders;
        detail = state;
        target = modifier;
        action = colors;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixed to case 13; the style is stored in value and the Function3 content in detail.
     */
    public ComposableInvoker(Function0 action, ScalingButtonStyle value, Function3 detail, t target, boolean flag, int changed, int defaults) {
        variant = 13;
        this.action = action;
        this.value = value;
        this.detail = detail;
        this.target = target;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Caller-chosen variant with a Function0 action and a modifier target; the stored detail must
     * pass the cast of the chosen case.
     */
    public ComposableInvoker(Function0 action, t target, boolean flag, Object value, we1.g detail, int changed, int defaults, int variant) {
        this.variant = variant;
        this.action = action;
        this.target = target;
        this.flag = flag;
        this.value = value;
        this.detail = detail;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixed to case 17; the three Strings map to value, detail and action in parameter order.
     */
    public ComposableInvoker(t target, String value, String detail, String action, boolean flag, int changed, int defaults) {
        variant = 17;
        this.target = target;
        this.value = value;
        this.detail = detail;
        this.action = action;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixed to case 11, with the onSelect callback in action.
     */
    public ComposableInvoker(Product detail, boolean flag, Function1 action, String value, t target, int changed, int defaults) {
        variant = 11;
        this.detail = detail;
        this.flag = flag;
        this.action = action;
        this.value = value;
        this.target = target;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixed to case 10.
     */
    public ComposableInvoker(zn.g value, t target, r0_2 detail, ButtonContentStyle action, boolean flag, int changed, int defaults) {
        variant = 10;
        this.value = value;
        this.target = target;
        this.detail = detail;
        this.action = action;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets variant 18, which no case names, so invoke takes the default EntryModel branch.
     */
    public ComposableInvoker(EntryModel target, boolean flag, String value, int changed, ei1.c_2 detail, Function1 action, int defaults) {
        variant = 18;
        this.target = target;
        this.flag = flag;
        this.value = value;
        this.changed = changed;
        this.detail = detail;
        this.action = action;
        this.defaults = defaults;
    }

    /**
     * Fixed to case 4, with the description String in value.
     */
    public ComposableInvoker(boolean flag, Function0 action, t target, u detail, String value, int changed, int defaults) {
        variant = 4;
        this.flag = flag;
        this.action = action;
        this.target = target;
        this.detail = detail;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }
}
