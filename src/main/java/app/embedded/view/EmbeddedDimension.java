/*
 * Immutable pair of an int spec and a fill flag with value semantics: two instances are equal only
 * when both fields match, and hashCode and toString use the same two fields.
 */
package app.embedded.view;

import app.util3.TextHelpers;

public final class EmbeddedDimension {
   public final boolean fill;
   public final int spec;

   public EmbeddedDimension(int spec, boolean fill) {
      this.spec = spec;
      this.fill = fill;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof EmbeddedDimension)) {
            return false;
         }

         EmbeddedDimension dimension = (EmbeddedDimension) other;
         if (this.spec != dimension.spec || this.fill != dimension.fill) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Example: spec 2 and fill true give 2 * 31 + Boolean.hashCode(true), that is 62 + 1231 =
      // 1293.
      int result = Integer.hashCode(this.spec) * 31;
      return Boolean.hashCode(this.fill) + result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("EmbeddedDimension(spec=");
      builder.append(this.spec);
      builder.append(", fill=");
      return TextHelpers.appendBooleanChar(builder, this.fill, ')');
   }
}
