/*
 * Comparator around another comparator, with mode choosing the behavior: mode 0 compares two Lists
 * element by element and returns the first nonzero result, while any other mode passes only
 * non-null pairs to the wrapped comparator.
 */
package crdt;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LexicographicComparator implements Comparator {

   public final Comparator comparator;
   public final int mode;


   public LexicographicComparator(Comparator comparator, int mode) {
      this.mode = mode;
      this.comparator = comparator;
   }

   @Override
   public final int compare(Object first, Object second) {
      int mode = this.mode;
      if(mode != 0) {
         // Nulls sort last.
         if(first == second) {
            // The same reference, including two nulls, counts as equal without calling the wrapped
            // comparator.
            return 0;
         } else if(first == null) {
            return 1;
         } else if(second == null) {
            return -1;
         } else {
            return this.comparator.compare(first, second);
         }
      } else {
         // Element-wise comparison of two lists; a list that is a prefix of the other sorts first.
         List firstList = (List)first;
         List secondList = (List)second;
         // Example: [1,2] against [1,3] matches the heads, drops one from each list, then returns
         // the wrapped result for 2 against 3; [1] against [1,2] runs out the first list and
         // returns -1.
         if(firstList != secondList) {
            while(!firstList.isEmpty()) {
               if(secondList.isEmpty()) {
                  return 1;
               }

               Object firstHead = CollectionsKt.first(firstList);
               Object secondHead = CollectionsKt.first(secondList);
               int result = this.comparator.compare(firstHead, secondHead);
               if(result != 0) {
                  return result;
               }

               // Each drop builds a new list of the remaining elements, so every step copies both
               // lists.
               firstList = CollectionsKt.drop((Iterable)firstList, 1);
               secondList = CollectionsKt.drop((Iterable)secondList, 1);
            }

            if(!secondList.isEmpty()) {
               return -1;
            }
         }

         return 0;
      }
   }
}
