/*
 * Holds the arguments of one of nine composables and, when invoked with a Composer, calls that
 * composable again with them. Each constructor stores its arguments in the shared generic slots
 * first through sixth, modifier and flag, and fixes kind. invoke switches on kind, casts the slots
 * back to the types that branch expects, and forwards them with the Composer, an updated changed
 * mask and the defaults mask. A slot means something different for each kind, so a slot written by
 * one constructor is read correctly only by the matching branch. Every branch returns
 * Unit.INSTANCE.
 */
package paywall.compose;

import actions.PaywallActions;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.broadcast.Sponsorship;

import cards.PaywallCardType;

import composition.ModifierScope;

import app.draw.CheckboxState;

import expandable.ExpandableItemData;
import expandable.ExpandableItemKt;
import expandable.ExpandableItemState;

import gestures.ScrollFlingBehavior;

import insidercontent.InsiderContentState;

import insiderfeed.InsiderFeedState;

import cymedex.CymeDexScreenKt;
import cymedex.CymeDexViewModel;

import interaction.MutableInteractionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import lazylist.FeedListHost;
import lazylist.LazyListState;

import material.CardElevation;
import app.compose.CheckboxColors;
import app.compose.CheckboxScreens;
import app.compose.ElevatedCardColors;
import app.compose.ElevatedCardHost;
import app.compose.IconButtonKt;
import app.compose.OutlinedButtonColors;

import shapes.ComponentShape;

import app.sponsorship.SponsorshipAdTarget;
import app.sponsorship.SponsorshipData;

import sponsorship.compose.PodcastSponsorshipComposables;

import toggle.ToggleableState;

import json.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import json.VerticalAlignment;

import app.windowsize.ComponentItem;

/**
 * Implements Function2 so it can be held as a (Composer, Integer) callback; the Integer argument
 * is unboxed but its value is never used.
 */
public final class ComposableLambda2 implements Function2 {
    // Selects which composable this restart lambda calls again.
    public final int kind;
    /**
     * Generic slot whose type follows kind: ComponentItem (0), ExpandableItemData (1),
     * LazyListState (2, 3), CymeDexViewModel (4), ComponentShape (5, 7), ToggleableState (6) or
     * SponsorshipData (8).
     */
    public final Object first;
    /**
     * Holds onDismiss (0), itemState (1), contentPadding (2, 3), feedState (4), onClick (5, 6, 7)
     * or the Sponsorship value (8).
     */
    public final Object second;
    /**
     * Holds onNavigate (0, 4), headerContent (1), the arrangement (2, 3), the elevation (5), the
     * border (7), the second CheckboxState (6) or itemContent (8).
     */
    public final Object third;
    /**
     * Holds cardType (0), bodyContent (1), the alignment (2, 3), contentState (4),
     * interactionSource (5, 7), the checkbox colors (6) or slotContent (8).
     */
    public final Object fourth;
    /**
     * Passed to every branch, each time in the position its target composable expects.
     */
    public final Modifier modifier;
    /**
     * Holds paywallActions (0), trailingContent (1), flingBehavior (2, 3), itemContent (4),
     * content (5, 7), interactionSource (6) or contentPadding (8).
     */
    public final Object fifth;
    /**
     * Single boolean argument of whichever composable is chosen; its position in the call differs
     * per kind, for example first for the paywall and fourth for the lazy lists.
     */
    public final boolean flag;
    /**
     * Holds onAction (0, 4), onExpandedChange (1), the list content (2, 3), the colors (5, 7), the
     * first CheckboxState (6) or adTarget (8).
     */
    public final Object sixth;
    /**
     * Changed mask from the call being repeated; invoke sets bit 0 on it before handing it back.
     */
    public final int changed;
    /**
     * Defaults mask, forwarded untouched in every branch.
     */
    public final int defaults;

    /**
     * Builds the ExpandableItem variant (kind 1). Arguments arrive in ExpandableItem's own
     * parameter order, so slots first through sixth line up with that call.
     */
    public ComposableLambda2(
        final ExpandableItemData itemData,
        final ExpandableItemState itemState,
        final Function2 headerContent,
        final Function2 bodyContent,
        final Modifier modifier,
        final Function2 trailingContent,
        final boolean flag,
        final Function1 onExpandedChange,
        final int changed,
        final int defaults
    ) {
        this.kind = 1;
        this.first = itemData;
        this.second = itemState;
        this.third = headerContent;
        this.fourth = bodyContent;
        this.modifier = modifier;
        this.fifth = trailingContent;
        this.flag = flag;
        this.sixth = onExpandedChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The first argument must be a Composer and the second an Integer. Any other type throws
     * ClassCastException, and a null second argument throws NullPointerException when it is
     * unboxed. Any kind outside 0 to 7 falls through to the default branch.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final ComponentItem componentItem = (ComponentItem)this.first;
                final Function0 onDismiss = (Function0)this.second;
                final Function1 onAction = (Function1)this.sixth;
                final PaywallCardType cardType = (PaywallCardType)this.fourth;
                final PaywallActions paywallActions = (PaywallActions)this.fifth;
                final Function1 onNavigate = (Function1)this.third;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // Sets bit 0, which Compose reads as a forced recomposition, then lets
                // updateChangedFlags adjust the mask. For example, a stored changed of 0b0110
                // becomes 0b0111 before the update.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Forwards in PaywallRestoreSubscription's order, flag first. This is not slot
                // order: third carries onNavigate and sixth carries onAction, as the kind 0
                // constructor stored them.
                PaywallRestoreSubscriptionKt.PaywallRestoreSubscription(this.flag, componentItem, onDismiss, onAction, cardType, paywallActions, onNavigate, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                final ExpandableItemData itemData = (ExpandableItemData)this.first;
                final ExpandableItemState itemState = (ExpandableItemState)this.second;
                final Function2 headerContent = (Function2)this.third;
                final Function2 bodyContent = (Function2)this.fourth;
                final Function2 trailingContent = (Function2)this.fifth;
                final Function1 onExpandedChange = (Function1)this.sixth;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // flag sits between trailingContent and onExpandedChange, matching the first
                // constructor's parameter order.
                ExpandableItemKt.ExpandableItem(itemData, itemState, headerContent, bodyContent, this.modifier, trailingContent, this.flag, onExpandedChange, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                final LazyListState state = (LazyListState)this.first;
                final PaddingValues contentPadding = (PaddingValues)this.second;
                final Arrangement.Vertical verticalArrangement = (Arrangement.Vertical)this.third;
                final HorizontalAlignment horizontalAlignment = (HorizontalAlignment)this.fourth;
                final ScrollFlingBehavior flingBehavior = (ScrollFlingBehavior)this.fifth;
                final Function1 content = (Function1)this.sixth;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // LazyColumn takes the modifier first. The third and fourth slots are read as a
                // vertical arrangement and a horizontal alignment only in this branch.
                FeedListHost.LazyColumn(this.modifier, state, contentPadding, this.flag, verticalArrangement, horizontalAlignment, flingBehavior, content, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                final LazyListState state = (LazyListState)this.first;
                final PaddingValues contentPadding = (PaddingValues)this.second;
                final Arrangement.Horizontal horizontalArrangement = (Arrangement.Horizontal)this.third;
                final VerticalAlignment verticalAlignment = (VerticalAlignment)this.fourth;
                final ScrollFlingBehavior flingBehavior = (ScrollFlingBehavior)this.fifth;
                final Function1 content = (Function1)this.sixth;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Uses the same slots as kind 2, but third and fourth must now be a horizontal
                // arrangement and a vertical alignment. The shared constructor types them as
                // Object so that one constructor serves both lists.
                FeedListHost.LazyRow(this.modifier, state, contentPadding, this.flag, horizontalArrangement, verticalAlignment, flingBehavior, content, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 4: {
                final CymeDexViewModel viewModel = (CymeDexViewModel)this.first;
                final InsiderFeedState feedState = (InsiderFeedState)this.second;
                // In this variant fourth holds contentState while third holds onNavigate, because
                // the kind 4 constructor fills third last.
                final InsiderContentState contentState = (InsiderContentState)this.fourth;
                final Function3 itemContent = (Function3)this.fifth;
                final Function1 onAction = (Function1)this.sixth;
                final Function1 onNavigate = (Function1)this.third;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CymeDexScreenKt.CymeDexScreenRoute(viewModel, feedState, contentState, this.flag, itemContent, onAction, onNavigate, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 5: {
                final Function0 onClick = (Function0)this.second;
                // For the card, first is the shape, sixth the colors and third the elevation, as
                // the shared onClick constructor assigns them.
                final ComponentShape shape = (ComponentShape)this.first;
                final ElevatedCardColors colors = (ElevatedCardColors)this.sixth;
                final CardElevation elevation = (CardElevation)this.third;
                final MutableInteractionSource interactionSource = (MutableInteractionSource)this.fourth;
                final Function3 content = (Function3)this.fifth;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ElevatedCardHost.ElevatedCard(onClick, this.modifier, this.flag, shape, colors, elevation, interactionSource, content, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 6: {
                final ToggleableState state = (ToggleableState)this.first;
                final Function0 onClick = (Function0)this.second;
                // Both CheckboxState values go in, sixth before third, matching the order the
                // checkbox constructor received them.
                final CheckboxState firstState = (CheckboxState)this.sixth;
                final CheckboxState secondState = (CheckboxState)this.third;
                final CheckboxColors colors = (CheckboxColors)this.fourth;
                final MutableInteractionSource interactionSource = (MutableInteractionSource)this.fifth;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CheckboxScreens.TriStateCheckbox(state, onClick, firstState, secondState, this.modifier, this.flag, colors, interactionSource, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 7: {
                final Function0 onClick = (Function0)this.second;
                final ComponentShape shape = (ComponentShape)this.first;
                final OutlinedButtonColors colors = (OutlinedButtonColors)this.sixth;
                // Same slot layout as kind 5, except that third must be a BorderStroke instead of
                // a CardElevation.
                final BorderStroke border = (BorderStroke)this.third;
                final MutableInteractionSource interactionSource = (MutableInteractionSource)this.fourth;
                final Function2 content = (Function2)this.fifth;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                IconButtonKt.OutlinedIconButton(onClick, this.modifier, this.flag, shape, colors, border, interactionSource, content, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            // Reached for kind 8 from the sponsorship constructor, and for any other value not
            // matched above.
            default: {
                final SponsorshipData sponsorshipData = (SponsorshipData)this.first;
                final Sponsorship sponsorship = (Sponsorship)this.second;
                final SponsorshipAdTarget adTarget = (SponsorshipAdTarget)this.sixth;
                final Function3 itemContent = (Function3)this.third;
                final Function2 slotContent = (Function2)this.fourth;
                final PaddingValues contentPadding = (PaddingValues)this.fifth;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PodcastSponsorshipComposables.PodcastSponsorshipSlot(sponsorshipData, sponsorship, adTarget, itemContent, slotContent, this.modifier, this.flag, contentPadding, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the CymeDexScreenRoute variant (kind 4). onNavigate arrives last but goes into
     * third, and the kind 4 branch reads it from there.
     */
    public ComposableLambda2(
        final CymeDexViewModel viewModel,
        final InsiderFeedState feedState,
        final InsiderContentState contentState,
        final boolean flag,
        final Function3 itemContent,
        final Function1 onAction,
        final Function1 onNavigate,
        final Modifier modifier,
        final int changed,
        final int defaults
    ) {
        this.kind = 4;
        this.first = viewModel;
        this.second = feedState;
        this.fourth = contentState;
        this.flag = flag;
        this.fifth = itemContent;
        this.sixth = onAction;
        this.third = onNavigate;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Serves both ElevatedCard (kind 5) and OutlinedIconButton (kind 7). colors and decoration are
     * typed Object so either colour set, and either an elevation or a border, fits the same slots.
     * The caller must pass 5 or 7; any other value routes these slots to a branch that casts them
     * to unrelated types and throws ClassCastException.
     */
    public ComposableLambda2(
        final Function0 onClick,
        final Modifier modifier,
        final boolean flag,
        final ComponentShape shape,
        final Object colors,
        final Object decoration,
        final MutableInteractionSource interactionSource,
        final ModifierScope content,
        final int changed,
        final int defaults,
        final int kind
    ) {
        this.kind = kind;
        this.second = onClick;
        this.modifier = modifier;
        this.flag = flag;
        this.first = shape;
        this.sixth = colors;
        this.third = decoration;
        this.fourth = interactionSource;
        this.fifth = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds the sponsorship slot variant. It uses kind 8, which no case matches, so invoke takes
     * the default branch.
     */
    public ComposableLambda2(
        final SponsorshipData sponsorshipData,
        final Sponsorship sponsorship,
        final SponsorshipAdTarget adTarget,
        final Function3 itemContent,
        final Function2 slotContent,
        final Modifier modifier,
        final boolean flag,
        final PaddingValues contentPadding,
        final int changed,
        final int defaults
    ) {
        this.kind = 8;
        this.first = sponsorshipData;
        this.second = sponsorship;
        this.sixth = adTarget;
        this.third = itemContent;
        this.fourth = slotContent;
        this.modifier = modifier;
        this.flag = flag;
        this.fifth = contentPadding;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Serves LazyColumn (kind 2) and LazyRow (kind 3). The caller's kind must agree with the
     * orientation of the arrangement and alignment it passes, or the cast in invoke fails.
     */
    public ComposableLambda2(
        final Modifier modifier,
        final LazyListState state,
        final PaddingValues contentPadding,
        final boolean flag,
        final Object arrangement,
        final Object alignment,
        final ScrollFlingBehavior flingBehavior,
        final Function1 content,
        final int changed,
        final int defaults,
        final int kind
    ) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = state;
        this.second = contentPadding;
        this.flag = flag;
        this.third = arrangement;
        this.fourth = alignment;
        this.fifth = flingBehavior;
        this.sixth = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds the TriStateCheckbox variant (kind 6). firstState goes into sixth and secondState
     * into third.
     */
    public ComposableLambda2(
        final ToggleableState state,
        final Function0 onClick,
        final CheckboxState firstState,
        final CheckboxState secondState,
        final Modifier modifier,
        final boolean flag,
        final CheckboxColors colors,
        final MutableInteractionSource interactionSource,
        final int changed,
        final int defaults
    ) {
        this.kind = 6;
        this.first = state;
        this.second = onClick;
        this.sixth = firstState;
        this.third = secondState;
        this.modifier = modifier;
        this.flag = flag;
        this.fourth = colors;
        this.fifth = interactionSource;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds the PaywallRestoreSubscription variant (kind 0), with flag taken first as that
     * composable expects.
     */
    public ComposableLambda2(
        final boolean flag,
        final ComponentItem componentItem,
        final Function0 onDismiss,
        final Function1 onAction,
        final PaywallCardType cardType,
        final PaywallActions paywallActions,
        final Function1 onNavigate,
        final Modifier modifier,
        final int changed,
        final int defaults
    ) {
        this.kind = 0;
        this.flag = flag;
        this.first = componentItem;
        this.second = onDismiss;
        this.sixth = onAction;
        this.fourth = cardType;
        this.fifth = paywallActions;
        this.third = onNavigate;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
