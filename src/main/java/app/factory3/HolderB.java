/*
 * Holds one CoreHelper in a public final field, set once by the constructor.
 */
package app.factory3;

import anr.CoreHelper;

public final class HolderB {
   public final CoreHelper source;

   public HolderB(CoreHelper source) {
      this.source = source;
   }
}
