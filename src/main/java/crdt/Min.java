/*
 * Immutable holder of an int n and the Min kind of SizedValue. withN returns a new Min instead of
 * changing this one, equality and hash depend only on n, and toString prints Min(n=…).
 */
package crdt;

import strings.StringBuilderHelper;

public final class Min implements SizedValue {

   public final int n;


   @Override
   public int getN() {
      return this.n;
   }

   public Min(int n) {
      this.n = n;
   }

   @Override
   public SizedValue withN(int n) {
      return new Min(n);
   }

   @Override
   public boolean equals(Object other) {
      // Equality requires another Min, so Min(3) never equals Max(3) even though n matches.
      if(this != other) {
         if(!(other instanceof Min)) {
            return false;
         }

         Min that = (Min)other;
         if(this.n != that.n) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.n);
   }

   @Override
   public String toString() {
      return StringBuilderHelper.appendClosing(new StringBuilder("Min(n="), this.n, ')');
   }
}
