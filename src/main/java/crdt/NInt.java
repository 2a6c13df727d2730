/*
 * Long-valued Num. compareTo compares two NInt values exactly as longs, widens this value to
 * double against an NFloat, and throws IllegalInitException for any other Num. add and multiply
 * delegate to a4_2.c0 and a4_2.h0, and equals accepts only another NInt, so NInt(1) is not equal
 * to NFloat(1.0).
 */
package crdt;

import com.google.android.gms.internal.measurement.a4_2;

import app.result.IllegalInitException;

import app.transition.HashUtils;

import kotlin.comparisons.ComparisonsKt;

public final class NInt implements Num {

   public final long value;


   public NInt(long value) {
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
         // Widening can round: NInt(9007199254740993) becomes 9007199254740992.0 here, so it
         // compares as 0 against NFloat(9007199254740992.0).
         result = ComparisonsKt.compareValues((double)this.value, ((NFloat)num).value);
      } else {
         if(!(num instanceof NInt)) {
            // A null argument also reaches this throw, since it fails both instanceof checks; an
            // argument that is not a Num fails earlier, at the cast.
            throw new IllegalInitException(0);
         }

         result = ComparisonsKt.compareValues(this.value, ((NInt)num).value);
      }

      return result;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(!(other instanceof NInt)) {
            return false;
         }

         NInt that = (NInt)other;
         if(this.value != that.value) {
            return false;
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
      return Long.valueOf(this.value).hashCode();
   }

   @Override
   public String toString() {
      return HashUtils.appendWithSuffix(new StringBuilder("NInt(number="), this.value, ')');
   }

   @Override
   public final Num multiply(Num other) {
      return a4_2.h0(this, other);
   }

}
