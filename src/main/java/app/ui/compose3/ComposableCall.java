/*
 * Replays one of eight composable calls with arguments captured at construction, as a Function2
 * taking a Composer and a changed value. Each constructor stores its arguments in the same generic
 * Object slots and fixes $kind. invoke then switches on $kind, casts the slots back to the types
 * that constructor took, and calls the matching composable: ExpandableItem, CymeDexScreenRoute,
 * LazyColumn, LazyRow, ElevatedCard, TriStateCheckbox, OutlinedIconButton or
 * PaywallRestoreSubscription. A slot's meaning depends on $kind, so it must only be read through
 * the case belonging to the constructor that filled it.
 */
package app.ui.compose3;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.sync2.ItemContent;

import interaction.InteractionSource;

import app.insider2.CymeDexScreenKt;
import app.insider2.CymeDexViewModel;

import app.feed.ui.LazyColumnKt;
import androidx.compose.foundation.lazy.LazyListState;

import app.lambdas2.CardColors;
import app.lambdas2.CardComposables;
import app.lambdas2.CardElevation;
import app.lambdas2.CheckboxColors;
import app.lambdas2.CheckboxKt;
import app.lambdas2.IconButtonColors;
import app.lambdas2.IconButtonHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.insider.calendar.InsiderCalendarViewModel;

import app.dispatch19.HomeNavViewModel;

import modifier.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import modifier.VerticalAlignment;

import shape.ComposeShape;

import checkbox.CheckboxState;

import drawing.StrokeStyle;

import paywall.PaywallRestoreState;

import paywall.compose.PaywallRestoreSubscriptionKt;

import plans.PlanDetails;

import subscription.SubscriptionPlan;

/**
 * Every field is final and set once by a constructor, so repeated invocations make the same call
 * with the same captured values. Only the Composer comes from the caller each time.
 */
public final class ComposableCall implements Function2 {
   /**
    * Change mask captured from the original call. invoke sets its lowest bit and passes it through
    * updateChangedFlags before handing it on, so the changed value given to invoke itself is not
    * used.
    */
   public final int $changed;
   /**
    * Boolean handed to every target in the position its signature expects. For example, it goes
    * fourth for CymeDexScreenRoute and LazyColumn, third for ElevatedCard and first for
    * PaywallRestoreSubscription.
    */
   public final boolean $enabled;
   /**
    * Selects the switch case in invoke. The fixed constructors set 0, 1, 4, 5, 6 or 7, and the
    * lazy-list constructor takes 2 or 3 from its caller. Kind 7 has no case of its own and falls
    * to the default branch.
    */
   public final int $kind;
   /**
    * Holds ExpandableItemStyle for kind 0, HomeNavViewModel for 1, PaddingValues for 2 and 3,
    * ComposeShape for 4 and 6, and Function0 for 5 and 7.
    */
   public final Object content;
   /**
    * Int captured alongside $changed and passed unchanged as the final argument of every target
    * call.
    */
   public final int function0;
   /**
    * Holds ExpandableItemData for kind 0, CymeDexViewModel for 1, LazyListState for 2 and 3,
    * Function0 for 4 and 6, CheckboxState for 5 and PaywallRestoreState for 7.
    */
   public final Object onInitialize;
   /**
    * The only slot typed as Modifier rather than Object, so no case casts it. Every target
    * receives it, at the position its own signature expects.
    */
   public final Modifier propsToLocal;
   /**
    * Holds a Function1 for kinds 0 to 3 and 7, a Function3 for kind 4, and an InteractionSource
    * for kinds 5 and 6.
    */
   public final Object transitionDef;
   /**
    * Holds a Function2 for kinds 0 and 6, InsiderCalendarViewModel for 1, Arrangement.Vertical for
    * 2, Arrangement.Horizontal for 3, CardColors for 4, StrokeStyle for 5 and SubscriptionPlan for
    * 7.
    */
   public final Object updateTransitionState;
   /**
    * Holds a Function2 for kind 0, Function3 for 1, HorizontalAlignment for 2, VerticalAlignment
    * for 3, CardElevation for 4, StrokeStyle for 5, IconButtonColors for 6 and PlanDetails for 7.
    */
   public final Object updateUpdateTransitionState;
   /**
    * Holds a Function2 for kind 0, Function1 for 1 and 7, ItemContent for 2 and 3,
    * InteractionSource for 4, CheckboxColors for 5 and BorderStroke for 6.
    */
   public final Object updateFunctionsFromProps;

   /**
    * Kind 0 constructor. invoke's case 0 passes these arguments to ExpandableItem in this same
    * order, with the Modifier fifth.
    */
   public ComposableCall(ExpandableItemData onInitialize, ExpandableItemStyle content, Function2 updateTransitionState, Function2 updateUpdateTransitionState, Modifier propsToLocal, Function2 updateFunctionsFromProps, boolean $enabled, Function1 transitionDef, int $changed, int function0) {
      this.$kind = 0;
      this.onInitialize = onInitialize;
      this.content = content;
      this.updateTransitionState = updateTransitionState;
      this.updateUpdateTransitionState = updateUpdateTransitionState;
      this.propsToLocal = propsToLocal;
      this.updateFunctionsFromProps = updateFunctionsFromProps;
      this.$enabled = $enabled;
      this.transitionDef = transitionDef;
      this.$changed = $changed;
      this.function0 = function0;
   }

   /**
    * Rebuilds the call for this $kind: it casts each slot back to its constructor's type, takes
    * the Composer from the first argument and returns Unit. The second argument is only unboxed as
    * Integer, so a non-Integer value there throws ClassCastException even though the value is
    * never used.
    */
   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      switch (this.$kind) {
         case 0: {
            ExpandableItemData onInitialize = (ExpandableItemData) this.onInitialize;
            ExpandableItemStyle content = (ExpandableItemStyle) this.content;
            Function2 updateTransitionState = (Function2) this.updateTransitionState;
            Function2 updateUpdateTransitionState = (Function2) this.updateUpdateTransitionState;
            Function2 updateFunctionsFromProps = (Function2) this.updateFunctionsFromProps;
            Function1 transitionDef = (Function1) this.transitionDef;
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            // ORing in the lowest bit before updateChangedFlags means the target always sees that
            // bit set, whatever the original call passed. The same step repeats in every case.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            ExpandableImageCard.ExpandableItem(onInitialize, content, updateTransitionState, updateUpdateTransitionState, propsToLocal, updateFunctionsFromProps, $enabled, transitionDef, composer, updateChangedFlags, function0);
            return Unit.INSTANCE;
         }
         case 1: {
            CymeDexViewModel onInitialize = (CymeDexViewModel) this.onInitialize;
            HomeNavViewModel content = (HomeNavViewModel) this.content;
            InsiderCalendarViewModel updateTransitionState = (InsiderCalendarViewModel) this.updateTransitionState;
            Function3 updateUpdateTransitionState = (Function3) this.updateUpdateTransitionState;
            Function1 transitionDef = (Function1) this.transitionDef;
            Function1 updateFunctionsFromProps = (Function1) this.updateFunctionsFromProps;
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            // CymeDexScreenRoute takes $enabled fourth and the Modifier eighth. This matches the
            // kind 1 constructor's parameter order, not the field declaration order.
            CymeDexScreenKt.CymeDexScreenRoute(onInitialize, content, updateTransitionState, $enabled, updateUpdateTransitionState, transitionDef, updateFunctionsFromProps, propsToLocal, composer, updateChangedFlags, function0);
            return Unit.INSTANCE;
         }
         // Kinds 2 and 3 share one constructor and differ only in how the arrangement and
         // alignment slots are cast. LazyColumn gets a vertical arrangement with a horizontal
         // alignment, and LazyRow gets the reverse.
         case 2: {
            LazyListState onInitialize = (LazyListState) this.onInitialize;
            PaddingValues content = (PaddingValues) this.content;
            Arrangement.Vertical updateTransitionState = (Arrangement.Vertical) this.updateTransitionState;
            HorizontalAlignment updateUpdateTransitionState = (HorizontalAlignment) this.updateUpdateTransitionState;
            ItemContent updateFunctionsFromProps = (ItemContent) this.updateFunctionsFromProps;
            Function1 transitionDef = (Function1) this.transitionDef;
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            LazyColumnKt.LazyColumn(propsToLocal, onInitialize, content, $enabled, updateTransitionState, updateUpdateTransitionState, updateFunctionsFromProps, transitionDef, composer, updateChangedFlags, function0);
            return Unit.INSTANCE;
         }
         case 3: {
            LazyListState onInitialize = (LazyListState) this.onInitialize;
            PaddingValues content = (PaddingValues) this.content;
            Arrangement.Horizontal updateTransitionState = (Arrangement.Horizontal) this.updateTransitionState;
            VerticalAlignment updateUpdateTransitionState = (VerticalAlignment) this.updateUpdateTransitionState;
            ItemContent updateFunctionsFromProps = (ItemContent) this.updateFunctionsFromProps;
            Function1 transitionDef = (Function1) this.transitionDef;
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            LazyColumnKt.LazyRow(propsToLocal, onInitialize, content, $enabled, updateTransitionState, updateUpdateTransitionState, updateFunctionsFromProps, transitionDef, composer, updateChangedFlags, function0);
            return Unit.INSTANCE;
         }
         case 4: {
            Function0 onInitialize = (Function0) this.onInitialize;
            ComposeShape content = (ComposeShape) this.content;
            CardColors updateTransitionState = (CardColors) this.updateTransitionState;
            CardElevation updateUpdateTransitionState = (CardElevation) this.updateUpdateTransitionState;
            InteractionSource updateFunctionsFromProps = (InteractionSource) this.updateFunctionsFromProps;
            Function3 transitionDef = (Function3) this.transitionDef;
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            // ElevatedCard receives the Modifier and $enabled directly after the Function0 held in
            // onInitialize.
            CardComposables.ElevatedCard(onInitialize, propsToLocal, $enabled, content, updateTransitionState, updateUpdateTransitionState, updateFunctionsFromProps, transitionDef, composer, updateChangedFlags, function0);
            return Unit.INSTANCE;
         }
         case 5: {
            CheckboxState onInitialize = (CheckboxState) this.onInitialize;
            Function0 content = (Function0) this.content;
            StrokeStyle updateTransitionState = (StrokeStyle) this.updateTransitionState;
            StrokeStyle updateUpdateTransitionState = (StrokeStyle) this.updateUpdateTransitionState;
            CheckboxColors updateFunctionsFromProps = (CheckboxColors) this.updateFunctionsFromProps;
            InteractionSource transitionDef = (InteractionSource) this.transitionDef;
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            // The two StrokeStyle slots are passed in constructor order, updateTransitionState
            // before updateUpdateTransitionState. Swapping them at construction swaps them in the
            // call.
            CheckboxKt.TriStateCheckbox(onInitialize, content, updateTransitionState, updateUpdateTransitionState, propsToLocal, $enabled, updateFunctionsFromProps, transitionDef, composer, updateChangedFlags, function0);
            return Unit.INSTANCE;
         }
         case 6: {
            Function0 onInitialize = (Function0) this.onInitialize;
            ComposeShape content = (ComposeShape) this.content;
            IconButtonColors updateUpdateTransitionState = (IconButtonColors) this.updateUpdateTransitionState;
            BorderStroke updateFunctionsFromProps = (BorderStroke) this.updateFunctionsFromProps;
            InteractionSource transitionDef = (InteractionSource) this.transitionDef;
            // For this kind, updateTransitionState holds a Function2 that is passed last, after
            // the InteractionSource, rather than in its usual place.
            Function2 updateTransitionState = (Function2) this.updateTransitionState;
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            IconButtonHost.OutlinedIconButton(onInitialize, propsToLocal, $enabled, content, updateUpdateTransitionState, updateFunctionsFromProps, transitionDef, updateTransitionState, composer, updateChangedFlags, function0);
            return Unit.INSTANCE;
         }
         // Reached for kind 7 from the paywall constructor. Any $kind outside 0 to 6 also lands
         // here, so the slots must then hold the paywall types or the casts throw.
         default: {
            PaywallRestoreState onInitialize = (PaywallRestoreState) this.onInitialize;
            Function0 content = (Function0) this.content;
            Function1 transitionDef = (Function1) this.transitionDef;
            SubscriptionPlan updateTransitionState = (SubscriptionPlan) this.updateTransitionState;
            PlanDetails updateUpdateTransitionState = (PlanDetails) this.updateUpdateTransitionState;
            Function1 updateFunctionsFromProps = (Function1) this.updateFunctionsFromProps;
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            // $enabled comes first here, matching the kind 7 constructor.
            PaywallRestoreSubscriptionKt.PaywallRestoreSubscription($enabled, onInitialize, content, transitionDef, updateTransitionState, updateUpdateTransitionState, updateFunctionsFromProps, propsToLocal, composer, updateChangedFlags, function0);
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Kind 1 constructor for CymeDexScreenRoute. Its parameters arrive in that composable's
    * argument order and are spread over the generic slots.
    */
   public ComposableCall(CymeDexViewModel onInitialize, HomeNavViewModel content, InsiderCalendarViewModel updateTransitionState, boolean $enabled, Function3 updateUpdateTransitionState, Function1 transitionDef, Function1 updateFunctionsFromProps, Modifier propsToLocal, int $changed, int function0) {
      this.$kind = 1;
      this.onInitialize = onInitialize;
      this.content = content;
      this.updateTransitionState = updateTransitionState;
      this.$enabled = $enabled;
      this.updateUpdateTransitionState = updateUpdateTransitionState;
      this.transitionDef = transitionDef;
      this.updateFunctionsFromProps = updateFunctionsFromProps;
      this.propsToLocal = propsToLocal;
      this.$changed = $changed;
      this.function0 = function0;
   }

   /**
    * Kind 4 constructor for ElevatedCard.
    */
   public ComposableCall(Function0 onInitialize, Modifier propsToLocal, boolean $enabled, ComposeShape content, CardColors updateTransitionState, CardElevation updateUpdateTransitionState, InteractionSource updateFunctionsFromProps, Function3 transitionDef, int $changed, int function0) {
      this.$kind = 4;
      this.onInitialize = onInitialize;
      this.propsToLocal = propsToLocal;
      this.$enabled = $enabled;
      this.content = content;
      this.updateTransitionState = updateTransitionState;
      this.updateUpdateTransitionState = updateUpdateTransitionState;
      this.updateFunctionsFromProps = updateFunctionsFromProps;
      this.transitionDef = transitionDef;
      this.$changed = $changed;
      this.function0 = function0;
   }

   /**
    * Kind 6 constructor for OutlinedIconButton. The trailing Function2 is stored in
    * updateTransitionState.
    */
   public ComposableCall(Function0 onInitialize, Modifier propsToLocal, boolean $enabled, ComposeShape content, IconButtonColors updateUpdateTransitionState, BorderStroke updateFunctionsFromProps, InteractionSource transitionDef, Function2 updateTransitionState, int $changed, int function0) {
      this.$kind = 6;
      this.onInitialize = onInitialize;
      this.propsToLocal = propsToLocal;
      this.$enabled = $enabled;
      this.content = content;
      this.updateUpdateTransitionState = updateUpdateTransitionState;
      this.updateFunctionsFromProps = updateFunctionsFromProps;
      this.transitionDef = transitionDef;
      this.updateTransitionState = updateTransitionState;
      this.$changed = $changed;
      this.function0 = function0;
   }

   /**
    * Shared constructor for LazyColumn and LazyRow. The caller supplies $kind, which must be 2 or
    * 3 to match these argument types. The arrangement and alignment arrive as Object so that
    * either orientation's types fit, and invoke casts them per kind.
    */
   public ComposableCall(Modifier propsToLocal, LazyListState onInitialize, PaddingValues content, boolean $enabled, Object updateTransitionState, Object updateUpdateTransitionState, ItemContent updateFunctionsFromProps, Function1 transitionDef, int $changed, int function0,
         int $kind) {
      this.$kind = $kind;
      this.propsToLocal = propsToLocal;
      this.onInitialize = onInitialize;
      this.content = content;
      this.$enabled = $enabled;
      this.updateTransitionState = updateTransitionState;
      this.updateUpdateTransitionState = updateUpdateTransitionState;
      this.updateFunctionsFromProps = updateFunctionsFromProps;
      this.transitionDef = transitionDef;
      this.$changed = $changed;
      this.function0 = function0;
   }

   /**
    * Kind 5 constructor for TriStateCheckbox.
    */
   public ComposableCall(CheckboxState onInitialize, Function0 content, StrokeStyle updateTransitionState, StrokeStyle updateUpdateTransitionState, Modifier propsToLocal, boolean $enabled, CheckboxColors updateFunctionsFromProps, InteractionSource transitionDef, int $changed, int function0) {
      this.$kind = 5;
      this.onInitialize = onInitialize;
      this.content = content;
      this.updateTransitionState = updateTransitionState;
      this.updateUpdateTransitionState = updateUpdateTransitionState;
      this.propsToLocal = propsToLocal;
      this.$enabled = $enabled;
      this.updateFunctionsFromProps = updateFunctionsFromProps;
      this.transitionDef = transitionDef;
      this.$changed = $changed;
      this.function0 = function0;
   }

   /**
    * Kind 7 constructor for PaywallRestoreSubscription. invoke has no case 7 and handles this kind
    * in its default branch.
    */
   public ComposableCall(boolean $enabled, PaywallRestoreState onInitialize, Function0 content, Function1 transitionDef, SubscriptionPlan updateTransitionState, PlanDetails updateUpdateTransitionState, Function1 updateFunctionsFromProps, Modifier propsToLocal, int $changed, int function0) {
      this.$kind = 7;
      this.$enabled = $enabled;
      this.onInitialize = onInitialize;
      this.content = content;
      this.transitionDef = transitionDef;
      this.updateTransitionState = updateTransitionState;
      this.updateUpdateTransitionState = updateUpdateTransitionState;
      this.updateFunctionsFromProps = updateFunctionsFromProps;
      this.propsToLocal = propsToLocal;
      this.$changed = $changed;
      this.function0 = function0;
   }
}
