/*
 * Immutable holder of an int n and the Max kind of SizedValue. withN returns a new Max instead of
 * changing this one, equality and hash depend only on n, and toString prints Max(n=…).
 */
package crdt;

import strings.StringBuilderHelper;

public final class Max implements SizedValue {

   public final int n;


   @Override
   public int getN() {
      return this.n;
   }

   public Max(int n) {
      this.n = n;
   }

   @Override
   public SizedValue withN(int n) {
      return new Max(n);
   }

   @Override
   public boolean equals(Object other) {
      // Equality requires another Max, so Max(3) never equals Min(3) even though n matches.
      if(this != other) {
         if(!(other instanceof Max)) {
            return false;
         }

         Max that = (Max)other;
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
      return StringBuilderHelper.appendClosing(new StringBuilder("Max(n="), this.n, ')');
   }
}
