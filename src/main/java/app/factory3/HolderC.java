/*
 * Holds one CoreHelper reference, fixed at construction and readable by anyone.
 */
package app.factory3;

import anr.CoreHelper;

public final class HolderC {
   public final CoreHelper source;

   public HolderC(CoreHelper source) {
      this.source = source;
   }
}
