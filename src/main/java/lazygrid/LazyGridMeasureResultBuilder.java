/*
 * Measures one line of a lazy grid. It fetches the line's items from ContentParams and gives each
 * a fixed main-axis constraint spanning its slots. Each item is measured through
 * LazyGridMeasurePolicy, and the results are wrapped in a ConsumerE. Slot offsets and sizes come
 * from SlotSizes.
 */
package lazygrid;

import audio.ac3.AirshipDebugState;

import java.util.List;

public final class LazyGridMeasureResultBuilder {
   public final boolean reverse;
   public final SlotSizes lineSizes;
   public final boolean reversed;
   public final SlotSizes sizes;
   public final int lineCount;
   public final int spacer;
   public final LazyGridMeasurePolicy measurePolicy;
   public final ContentParams lineProvider;

   public LazyGridMeasureResultBuilder(boolean reverse, SlotSizes lineSizes, int lineCount, int spacer, LazyGridMeasurePolicy measurePolicy, ContentParams lineProvider) {
      this.reverse = reverse;
      this.lineSizes = lineSizes;
      this.reversed = reverse;
      this.sizes = lineSizes;
      this.lineCount = lineCount;
      this.spacer = spacer;
      this.measurePolicy = measurePolicy;
      this.lineProvider = lineProvider;
   }

   // Fixed constraints covering the slots from start over span slots
   public final long fixedSize(int start, int span) {
      SlotSizes slots = this.sizes;
      int size;
      if (span == 1) {
         size = slots.sizes[start];
      } else {
         int end = start + span - 1;
         // A multi-slot size runs from the start slot's offset to the end of the last slot, so
         // gaps between slots are included. Example: offsets 0 and 110, sizes 100 and 100, start 0
         // and span 2 give 110 + 100 - 0 = 210.
         size = slots.offsets[end] + slots.sizes[end] - slots.offsets[start];
      }

      if (size < 0) {
         size = 0;
      }

      oo.a_2 companion = oo.b_2.b;
      // reversed selects which axis the size is fixed on.
      return this.reversed ? companion.fixedWidth_OenEA2s(size) : companion.fixedHeight_OenEA2s(size);
   }

   public final ConsumerE measureLine(int lane) {
      AirshipDebugState line = this.lineProvider.getLine(lane);
      int startIndex = line.startIndex;
      List items = line.items;
      int count = items.size();
      int spacing;
      // Empty lines and the line whose items end at lineCount get no spacing.
      if (count != 0 && startIndex + count != this.lineCount) {
         spacing = this.spacer;
      } else {
         spacing = 0;
      }

      PaywallDebugViewModel[] measured = new PaywallDebugViewModel[count];
      int offset = 0;
      for (int i = 0; i < count; i++) {
         int span = (int) ((ArticleSelections) items.get(i)).span;
         long constraints = this.fixedSize(offset, span);
         PaywallDebugViewModel item = this.measurePolicy.measureItem(startIndex + i, constraints, offset, span, spacing);
         // offset counts slots, not pixels: it is the slot index for the next item and is also
         // passed as its lane.
         offset += span;
         measured[i] = item;
      }

      List lineItems = line.items;
      return new ConsumerE(lane, measured, this.lineSizes, lineItems, this.reverse, spacing);
   }
}
