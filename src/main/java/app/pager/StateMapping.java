/*
 * Builds, once at class load, a lookup table whose length comes from an externally returned array,
 * mapping slots 0, 1 and 2 to 1, 2 and 3.
 */
package app.pager;

public abstract class StateMapping {
   public static final int[] switchMap;

   static {
      int[] values = new int[ai.belmetor.bug.s.f(3).length];
      switchMap = values;

      try {
         values[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         switchMap[1] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         switchMap[2] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }
   }
}
