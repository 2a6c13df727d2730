package app.flow7;

public abstract class SwitchMapHolder {
   public static final int[] $SwitchMap$app$flow7$Mode;

   static {
      // Ordinal lookup table for switches over Mode; a missing constant leaves its slot at 0.
      int[] ordinals = new int[Mode.values().length];
      try {
         // Reading the constant throws NoSuchFieldError if Mode no longer declares it; the table
         // stays usable.
         io.reactivex.internal.functions.h_2 first = Mode.FIRST;
         ordinals[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$flow7$Mode = ordinals;
   }
}
