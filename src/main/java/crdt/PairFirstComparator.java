/*
 * Comparator chosen by mode: mode 0 compares the arguments themselves as Comparables, and other
 * modes compare Pair.first values. compareValues puts null before any value, so in the reversed
 * mode 1 a pair with a null first sorts last. In mode 1, firsts 3 and 5 give compareValues(5, 3) >
 * 0, placing the 5 pair first.
 */
package crdt;

import java.util.Comparator;

import kotlin.Pair;

import kotlin.comparisons.ComparisonsKt;

public final class PairFirstComparator implements Comparator {

   // 0: natural order, 1: descending by Pair.first, otherwise ascending by Pair.first
   public final int mode;


   public PairFirstComparator(int mode) {
      this.mode = mode;
   }

   @Override
   public final int compare(Object first, Object second) {
      int mode = this.mode;
      if(mode != 0) {
         if(mode != 1) {
            return ComparisonsKt.compareValues((Comparable)((Pair)first).getFirst(), (Comparable)((Pair)second).getFirst());
         } else {
            return ComparisonsKt.compareValues((Comparable)((Pair)second).getFirst(), (Comparable)((Pair)first).getFirst());
         }
      } else {
         return ComparisonsKt.compareValues((Comparable)first, (Comparable)second);
      }
   }
}
