/*
 * Packs nine unrelated three-argument callbacks into one type. The variant picks the branch, and
 * the untyped slots first and second are cast to whatever that branch expects. Eight branches pass
 * those slots, the float and the invocation arguments to a composable item function and return its
 * result. Variant 3 instead chooses a pager snap target: from a velocity and two candidate bounds
 * it returns one bound, or zero. Slots that do not match their variant fail only later, with
 * ClassCastException inside invoke.
 */
package showcase.ui;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.foundation.layout.q0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import app.bugs2.LayoutDirection;
import app.calendar2.Orientation;
import app.coroutines3.ColorGroupData;
import app.coroutines3.ProgressContent;
import app.feed.events.FeedScreenKt;
import androidx.compose.ui.graphics.painter.Painter;
import app.home.HomeCollectionContentKt;
import app.home.HomeFeatureFlags;
import app.pager.PagerDefaults;
import app.pager.PagerState;
import app.paywall.product.PaywallProduct;
import app.windowsize.ComponentItem;
import app.collection.teaser.AdsCollectionTeaser;
import displaysetting.DisplaySettingScreenKt;
import app.teaser.EpisodeTeaserImageKt;
import fling.FlingDirections;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import lazylist.ItemScope;
import pagersnap.SnapPositions;
import paywall.PaywallScreenKt;
import paywall.PaywallSuccessState;

public final class ComposableLambda2 implements Function3 {

   /**
    * Values 0 to 7 have their own cases; any other value, negative ones included, runs the paywall
    * success branch.
    */
   public final int variant;
   /**
    * The rendering branches pass this on unchanged; only variant 3 compares it, against the
    * fractional page offset.
    */
   public final float threshold;
   public final Object first;
   public final Object second;

   public ComposableLambda2(float threshold, Object first, Object second, int index) {
      this.variant = index;
      this.threshold = threshold;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      switch (this.variant) {
      case 0:
         {
            ComponentItem component = (ComponentItem) this.first;
            PaywallProduct product = (PaywallProduct) this.second;
            ItemScope scope = (ItemScope) o;
            Composer composer = (Composer) o1;
            int intValue = (Integer) o2;
            return PaywallEditorDebugContentKt.componentItem(component, product, this.threshold, scope, composer, intValue);
         }
      case 1:
         {
            ColorGroupData colorGroup = (ColorGroupData) this.second;
            ComponentItem component = (ComponentItem) this.first;
            ItemScope scope = (ItemScope) o;
            Composer composer = (Composer) o1;
            int intValue = (Integer) o2;
            return ProgressContent.colorGroupItem(colorGroup, this.threshold, component, scope, composer, intValue);
         }
      case 2:
         {
            HomeFeatureFlags flags = (HomeFeatureFlags) this.first;
            AdsCollectionTeaser teaser = (AdsCollectionTeaser) this.second;
            ItemScope scope = (ItemScope) o;
            Composer composer = (Composer) o1;
            int intValue = (Integer) o2;
            return HomeCollectionContentKt.teaserItem(flags, teaser, this.threshold, scope, composer, intValue);
         }
      case 3:
         {
            PagerState pagerState = (PagerState) this.first;
            LayoutDirection layoutDirection = (LayoutDirection) this.second;
            float velocity = (Float) o;
            float lowerBound = (Float) o1;
            float upperBound = (Float) o2;
            boolean forward = SnapPositions.isScrollingForward(pagerState, velocity);
            // Horizontal pagers outside left-to-right layouts scroll the other way round.
            if (pagerState.getLayoutInfo().orientation != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
               forward = !forward;
            }
            // A zero page size would make the division below undefined, so the offset is taken as
            // 0, which also makes the fraction 0.
            int pageSize = pagerState.getLayoutInfo().pageSize;
            float pageOffset;
            if (pageSize == 0) {
               pageOffset = 0.0F;
            } else {
               pageOffset = SnapPositions.currentOffset(pagerState) / pageSize;
            }
            // The int cast truncates toward zero, so this keeps the fractional part together with
            // its sign: 2.3 gives 0.3 and -1.4 gives -0.4.
            float fraction = pageOffset - (int) pageOffset;
            // Only this result picks the outcome: 0 decides by position, 1 returns upperBound, 2
            // keeps lowerBound, and any other value returns 0.
            int direction = FlingDirections.classify(pagerState.density, velocity);
            if (direction == 0) {
               // No decisive fling: pick the bound from the current scroll position.
               if (Math.abs(fraction) > this.threshold ? forward
                     : Math.abs(pageOffset) >= Math.abs(Math.min(pagerState.density.toPx_0680j_4(PagerDefaults.positionThreshold), pagerState.getPageSizeWithSpacing() / 2.0F) / pagerState.getPageSizeWithSpacing()) ? !forward
                     : !(Math.abs(lowerBound) < Math.abs(upperBound))) {
                  lowerBound = upperBound;
               }
            } else if (direction != 1) {
               if (direction != 2) {
                  lowerBound = 0.0F;
               }
            } else {
               lowerBound = upperBound;
            }
            // The result is autoboxed to Float; this is the only branch that calls no item
            // function.
            return lowerBound;
         }
      case 4:
         {
            Function1 onChange = (Function1) this.first;
            MutableIntState selected = (MutableIntState) this.second;
            o3_2 rowScope = (o3_2) o;
            Composer composer = (Composer) o1;
            int intValue = (Integer) o2;
            // Here and in the default branch the float comes first in the argument list. Case 1
            // passes it between its two slots, and the other branches pass it after them.
            return DisplaySettingScreenKt.settingRow(this.threshold, onChange, selected, rowScope, composer, intValue);
         }
      case 5:
         {
            String title = (String) this.first;
            String subtitle = (String) this.second;
            ItemScope scope = (ItemScope) o;
            Composer composer = (Composer) o1;
            int intValue = (Integer) o2;
            return FeedScreenKt.titledItem(title, subtitle, this.threshold, scope, composer, intValue);
         }
      case 6:
         {
            Function0 firstAction = (Function0) this.first;
            Function0 secondAction = (Function0) this.second;
            ItemScope scope = (ItemScope) o;
            Composer composer = (Composer) o1;
            int intValue = (Integer) o2;
            return FeedScreenKt.actionsItem(firstAction, secondAction, this.threshold, scope, composer, intValue);
         }
      case 7:
         {
            String imageUrl = (String) this.first;
            Painter painter = (Painter) this.second;
            q0_2 layoutScope = (q0_2) o;
            Composer composer = (Composer) o1;
            int intValue = (Integer) o2;
            return EpisodeTeaserImageKt.teaserImage(imageUrl, painter, this.threshold, layoutScope, composer, intValue);
         }
      default:
         {
            PagerState pagerState = (PagerState) this.first;
            PaywallSuccessState successState = (PaywallSuccessState) this.second;
            ItemScope scope = (ItemScope) o;
            Composer composer = (Composer) o1;
            int intValue = (Integer) o2;
            return PaywallScreenKt.successItem(this.threshold, pagerState, successState, scope, composer, intValue);
         }
      }
   }

   /**
    * Fixes the variant at 1 and stores component in first and colorGroup in second, the slots that
    * case 1 casts them from.
    */
   public ComposableLambda2(ColorGroupData colorGroup, float threshold, ComponentItem component) {
      this.variant = 1;
      this.second = colorGroup;
      this.threshold = threshold;
      this.first = component;
   }

   /**
    * Takes the same values as the first constructor with the float moved after the two slots; both
    * orders build an identical instance.
    */
   public ComposableLambda2(Object first, Object second, float threshold, int index) {
      this.variant = index;
      this.first = first;
      this.second = second;
      this.threshold = threshold;
   }
}
