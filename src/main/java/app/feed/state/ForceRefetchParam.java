/*
 * Immutable wrapper around a single forceRefetch flag, compared and hashed by that flag alone.
 */
package app.feed.state;

import format.BooleanStrings;

public final class ForceRefetchParam {
   public final boolean forceRefetch;

   public ForceRefetchParam(boolean forceRefetch) {
      this.forceRefetch = forceRefetch;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ForceRefetchParam && this.forceRefetch == ((ForceRefetchParam)other).forceRefetch) {
            return true;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return Boolean.hashCode(this.forceRefetch);
   }

   @Override
   public String toString() {
      // The text comes from BooleanStrings.wrap, given the "Param(forceRefetch=" prefix, the ")"
      // suffix and the flag.
      return BooleanStrings.wrap("Param(forceRefetch=", ")", this.forceRefetch);
   }
}
