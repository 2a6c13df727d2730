/*
 * Holds a scroll offset along one axis as Compose snapshot state and keeps a target rectangle in
 * view. update recomputes the maximum offset and moves the offset only when the rectangle's
 * top-left corner has changed since the last call. It then clamps the offset and stores the
 * viewport size. SAVER saves and restores the state through a list-based Saver.
 */
package app.coroutines4;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.saveable.ListSaverKt;
import androidx.compose.runtime.saveable.Saver;

import app.buildqueue.ComposableSingletonsDispatcher;
import androidx.compose.foundation.gestures.Orientation;
import app.http.logging.MappingFunction;
import geometry.Bounds;
import mathutil.FloatMath;
import text.PackedRange;

public final class DraggableScrollState {
   public static final Saver SAVER;
   public final MutableFloatState offset;
   public final MutableFloatState maximum;
   public final MutableIntState viewportSize;
   /**
    * Starts as Bounds.ZERO, so the first bounds whose corner differs from it trigger an
    * adjustment.
    */
   public Bounds previousBounds;
   public long previousSelection;
   public final MutableState orientation;

   static {
      SAVER = ListSaverKt.listSaver(new ComposableSingletonsDispatcher(20), new MappingFunction(19));
   }

   public DraggableScrollState(Orientation orientation, float initialOffset) {
      this.offset = PrimitiveSnapshotStateKt.mutableFloatStateOf(initialOffset);
      this.maximum = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);
      this.viewportSize = SnapshotIntStateKt.mutableIntStateOf(0);
      this.previousBounds = Bounds.ZERO;
      this.previousSelection = PackedRange.ZERO;
      this.orientation = SnapshotStateKt.mutableStateOf(orientation, SnapshotStateKt.structuralEqualityPolicy());
   }

   public final void update(Orientation orientation, Bounds bounds, int viewportSize, int contentSize) {
      float maxOffset = contentSize - viewportSize;
      this.maximum.setFloatValue(maxOffset);
      float start = bounds.left;
      float top = bounds.top;
      Bounds previous = this.previousBounds;
      float previousLeft = previous.left;
      MutableFloatState offsetState = this.offset;
      // Only left and top are compared, so a change in width or height alone neither scrolls nor
      // updates previousBounds.
      if (start != previousLeft || top != previous.top) {
         boolean vertical;
         if (orientation == Orientation.Vertical) {
            vertical = true;
         } else {
            vertical = false;
         }

         if (vertical) {
            start = top;
         }

         float end;
         if (vertical) {
            end = bounds.bottom;
         } else {
            end = bounds.right;
         }

         float currentOffset = offsetState.getFloatValue();
         float size = viewportSize;
         float viewportEnd = currentOffset + size;
         // Scroll just far enough to bring the new bounds into the viewport.
         float delta = end > viewportEnd || start < currentOffset && end - start > size ? end - viewportEnd
               : start < currentOffset && end - start <= size ? start - currentOffset : 0.0F;
         // Example: offset 100 and viewport 50 give viewportEnd 150. A target from 160 to 170 ends
         // past 150, so delta is 20 and the offset becomes 120. A target from 80 to 90 starts
         // before 100 and fits, so delta is -20 and the offset becomes 80. A target already inside
         // gives 0.
         offsetState.setFloatValue(offsetState.getFloatValue() + delta);
         this.previousBounds = bounds;
      }

      // Clamping runs on every call, so a shrinking content size pulls the offset back even when
      // the bounds did not move.
      offsetState.setFloatValue(FloatMath.clamp(offsetState.getFloatValue(), 0.0F, maxOffset));
      this.viewportSize.setIntValue(viewportSize);
   }
}
