/*
 * Keeps a single CoreHelper in an immutable public field set by its constructor.
 */
package app.factory3;

import anr.CoreHelper;

public final class HolderD {
   public final CoreHelper source;

   public HolderD(CoreHelper source) {
      this.source = source;
   }
}
