/*
 * Measures one grid item into a PaywallDebugViewModel that bundles its index, content type, key,
 * placeables, main-axis size and layout settings. Q0 measures with the configured maxSpan as the
 * last argument. LazyGridMeasureResultBuilder calls measureItem directly with its own value. The
 * main-axis size is taken from the given constraints, and the layout direction is read from the
 * measure scope on every call.
 */
package lazygrid;

import checks.ErrorReporter;

import java.util.List;

import lazylayout.ItemMeasureScope;
import app.lazylayout.ItemProviderInfo;
import lazylayout.MeasuredItem;

public final class LazyGridMeasurePolicy extends com.google.crypto.tink.internal.h_2 {
   /**
    * Same object as measureScope; both fields are assigned from the one constructor argument.
    */
   public final ItemMeasureScope layoutDirectionSource;
   public final LazyGridState semanticState;
   public final boolean reverseLayout;
   public final boolean beyondBoundsEnabled;
   public final int spacing;
   public final int crossAxisSpacing;
   public final long contentPadding;
   public final CollectionAdapter itemProvider;
   public final ItemMeasureScope measureScope;
   public final int maxSpan;

   public LazyGridMeasurePolicy(CollectionAdapter itemProvider, ItemMeasureScope measureScope, int maxSpan, LazyGridState semanticState, boolean reverseLayout, boolean beyondBoundsEnabled, int spacing, int crossAxisSpacing, long contentPadding) {
      super(9);
      this.layoutDirectionSource = measureScope;
      this.semanticState = semanticState;
      this.reverseLayout = reverseLayout;
      this.beyondBoundsEnabled = beyondBoundsEnabled;
      this.spacing = spacing;
      this.crossAxisSpacing = crossAxisSpacing;
      this.contentPadding = contentPadding;
      this.itemProvider = itemProvider;
      this.measureScope = measureScope;
      this.maxSpan = maxSpan;
   }

   @Override
   public final MeasuredItem Q0(int index, int lane, int span, long constraints) {
      return this.measureItem(index, constraints, lane, span, this.maxSpan);
   }

   public final PaywallDebugViewModel measureItem(int index, long constraints, int lane, int span, int crossAxisSize) {
      LazyGridItemProviderImpl provider = (LazyGridItemProviderImpl) this.itemProvider;
      // Content type and key are both looked up by the same index in the provider.
      Object contentType = provider.getContentType(index);
      Object key = provider.intervalList.getKey(index);
      List placeables = this.S0(this.measureScope, index, constraints);
      int size;
      // The size comes from the first constraint reading if its check passes, otherwise from the
      // second; when the second check also fails an error is reported, but the second reading is
      // still used.
      if (oo.b_2.g(constraints)) {
         size = oo.b_2.k(constraints);
      } else {
         if (!oo.b_2.f(constraints)) {
            ErrorReporter.report("does not have fixed height");
         }

         size = oo.b_2.j(constraints);
      }

      oo.u layoutDirection = this.layoutDirectionSource.scope.getLayoutDirection();
      ItemProviderInfo state = this.semanticState.itemProviderInfo;
      int crossSpacing = this.crossAxisSpacing;
      long padding = this.contentPadding;
      boolean reverse = this.reverseLayout;
      boolean beyondBounds = this.beyondBoundsEnabled;
      int itemSpacing = this.spacing;
      // Settings are copied from fields on every call, so one policy instance serves all items.
      return new PaywallDebugViewModel(index, contentType, reverse, size, crossAxisSize, beyondBounds, layoutDirection, itemSpacing, crossSpacing, placeables, padding, key, state, constraints, lane, span);
   }
}
