/*
 * Pairs two optional Function1 callbacks, lets a defaults mask force either one to null, and
 * compares pairs by callback identity.
 */
package app.coroutines4;

import kotlin.jvm.functions.Function1;

public final class CallbackPair {
   /**
    * 63 includes both 0x2 and 0x10, so DEFAULT holds two null callbacks.
    */
   public static final CallbackPair DEFAULT = new CallbackPair(63, null, null);
   public final Function1 first;
   public final Function1 second;

   // Bits 0x2 and 0x10 of the mask replace the matching callback with null.
   public CallbackPair(int defaultsMask, Function1 first, Function1 second) {
      Function1 firstValue = (defaultsMask & 2) != 0 ? null : first;
      Function1 secondValue = (defaultsMask & 0x10) != 0 ? null : second;
      this.first = firstValue;
      this.second = secondValue;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof CallbackPair) {
         CallbackPair pair = (CallbackPair)other;
         // Callbacks are compared by reference, so two distinct lambda objects never match, even
         // if they behave alike.
         return this.first == pair.first && this.second == pair.second;
      } else {
         return false;
      }
   }

   public int hashCode() {
      Function1 callback = this.first;
      byte none = 0;
      int firstHash;
      if (callback != null) {
         firstHash = callback.hashCode();
      } else {
         firstHash = 0;
      }

      // 29791 is 31 cubed; a null first and a second hashing to 5 give (0 + 5) * 31 = 155.
      int scaled = firstHash * 29791;
      callback = this.second;
      int secondHash = none;
      if (callback != null) {
         secondHash = callback.hashCode();
      }

      return (scaled + secondHash) * 31;
   }
}
