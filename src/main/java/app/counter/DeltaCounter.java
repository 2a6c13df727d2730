/*
 * Mutable holder of one public int count whose equality, hash and text all follow the current
 * count.
 */
package app.counter;

import text.StringBuilderUtils;

public final class DeltaCounter {
   public int count;

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DeltaCounter) {
            // Equality depends only on count, so changing count also changes equality and
            // hashCode.
            return this.count == ((DeltaCounter)other).count;
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.count);
   }

   @Override
   public String toString() {
      return StringBuilderUtils.appendAndBuild(new StringBuilder("DeltaCounter(count="), this.count, ')');
   }
}
