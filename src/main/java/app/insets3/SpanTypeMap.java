package app.insets3;

import ai.belmetor.bug.s_2;

// Switch mapping indexed by the ordinals of the values returned by s_2.f(5).
public abstract class SpanTypeMap {
   /**
    * Sized to the length of s_2.f(5); ordinals not written below stay 0.
    */
   public static final int[] mapping = new int[s_2.f(5).length];

   static {
      // Each write is guarded separately, so one NoSuchFieldError does not skip the rest.
      try {
         mapping[3] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[2] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[1] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[0] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[4] = 5;
      } catch (NoSuchFieldError e) {
      }
   }
}
