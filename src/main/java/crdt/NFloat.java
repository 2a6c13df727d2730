/*
 * Double-valued Num. compareTo accepts an NFloat or an NInt, widening the NInt's long to double,
 * and throws IllegalInitException for any other Num; add and multiply delegate to a4_2.c0 and
 * a4_2.h0. NFloat(1.0) compares as 0 against NInt(1) yet is not equal to it.
 */
package crdt;

import com.google.android.gms.internal.measurement.a4_2;

import app.result.IllegalInitException;

import kotlin.comparisons.ComparisonsKt;

public final class NFloat implements Num {

   public final double value;


   public NFloat(double value) {
      this.value = value;
   }

   @Override
   public final Num add(Num other) {
      return a4_2.c0(this, other);
   }

   @Override
   public final int compareTo(Object other) {
	   Num num = (Num)other;
      int result;
      if(num instanceof NFloat) {
         result = ComparisonsKt.compareValues(this.value, ((NFloat)num).value);
      } else {
         if(!(num instanceof NInt)) {
            // A null argument also ends here, since it fails both instanceof checks; an argument
            // that is not a Num fails earlier, at the cast.
            throw new IllegalInitException(0);
         }
         // Widening can round: NInt(9007199254740993) becomes 9007199254740992.0, so it compares
         // equal to NFloat(9007199254740992.0).
         result = ComparisonsKt.compareValues(this.value, (double)((NInt)num).value);
      }
      return result;
   }


   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(!(other instanceof NFloat)) {
            return false;
         } else {
            NFloat that = (NFloat)other;
            // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, matching the
            // Double-based hashCode.
            if(Double.compare(this.value, that.value) != 0) {
               return false;
            }
         }
      }
      return true;
   }

   @Override
   public final Number getNumber() {
      return this.value;
   }

   @Override
   public int hashCode() {
      return Double.valueOf(this.value).hashCode();
   }

   @Override
   public String toString() {
      return "NFloat(number=" + this.value + ")";
   }

   @Override
   public final Num multiply(Num other) {
      return a4_2.h0(this, other);
   }

}
