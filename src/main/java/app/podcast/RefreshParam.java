/*
 * Value holder for a single refresh flag. Its equals, hashCode and toString use only that boolean,
 * so instances with the same flag compare equal and hash alike.
 */
package app.podcast;

import app.di4.ComposeErrorFactory;

public final class RefreshParam {
   public final boolean refresh;

   public RefreshParam(boolean refresh) {
      this.refresh = refresh;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Any other type, null included, falls through to false.
         if (other instanceof RefreshParam) {
            RefreshParam param = (RefreshParam)other;
            if (this.refresh == param.refresh) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.refresh);
   }

   @Override
   public final String toString() {
      return ComposeErrorFactory.concat("Param(refresh=", ")", this.refresh);
   }
}
