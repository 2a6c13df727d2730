package crdt;

import ai.belmetor.bug.s_2;

// Maps the ordinals of the four values returned by s_2.f(4) to switch branch numbers.
public abstract class EnumMapping {

   /**
    * Ordinal 3 maps to 3 and ordinal 2 maps to 4, so branch order differs from ordinal order.
    */
   public static final int[] ordinalMap;


   static {
      // Sized from the returned array. Any ordinal left unset reads 0, the default branch.
      int[] ordinals = new int[s_2.f(4).length];

      try {
         ordinals[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[3] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[2] = 4;
      } catch (NoSuchFieldError e) {
      }

      ordinalMap = ordinals;
   }
}
