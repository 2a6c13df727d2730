/*
 * Immutable value for one pager scroll, holding the position reached and whether the scroll was
 * internal; FlowEmitter publishes these, and equality, hashing and text all use both fields.
 */
package app.pager;

import sr.monitoring.ResourceStrings;

public final class PagerScrollEvent {
   public final boolean isInternalScroll;
   public final int position;

   public PagerScrollEvent(int position, boolean isInternalScroll) {
      this.position = position;
      this.isInternalScroll = isInternalScroll;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same = true;
      // Equal only when both position and flag match; the same instance returns true at once, and
      // null or any other type returns false.
      if(this != other) {
         boolean equal;
         if(other instanceof PagerScrollEvent) {
            PagerScrollEvent event = (PagerScrollEvent)other;
            if(this.position == event.position && this.isInternalScroll == event.isInternalScroll) {
               equal = same;
            } else {
               equal = false;
            }
         } else {
            equal = false;
         }

         if(!equal) {
            return false;
         }
      }

      return same;
   }

   @Override
   public final int hashCode() {
      // Example: position 2 with isInternalScroll true gives 2 * 31 + 1231 = 1293.
      return Boolean.hashCode(this.isInternalScroll) + Integer.hashCode(this.position) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("PagerScrollEvent(position=")).append(this.position).append(", isInternalScroll=");
      return ResourceStrings.appendBoolean(builder, this.isInternalScroll, ')');
   }
}
