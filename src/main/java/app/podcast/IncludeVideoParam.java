/*
 * Value holder for a single includeVideo flag. Equality, hash and text form all come from that one
 * boolean, so two instances with the same flag can be used interchangeably as keys.
 */
package app.podcast;

import app.di4.ComposeErrorFactory;

public final class IncludeVideoParam {
   public final boolean includeVideo;

   public IncludeVideoParam(boolean includeVideo) {
      this.includeVideo = includeVideo;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IncludeVideoParam)) {
         return false;
      } else {
         IncludeVideoParam param = (IncludeVideoParam)other;
         return this.includeVideo == param.includeVideo;
      }
   }

   @Override
   public final int hashCode() {
      // Matches equals: equal flags always give equal hashes.
      return Boolean.hashCode(this.includeVideo);
   }

   @Override
   public final String toString() {
      return ComposeErrorFactory.concat("Param(includeVideo=", ")", this.includeVideo);
   }
}
