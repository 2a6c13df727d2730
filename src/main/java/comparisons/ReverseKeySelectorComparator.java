/*
 * Sorts by selector key in descending order. Because the keys are swapped before compareValues, a
 * null key sorts after every non-null key instead of before it.
 */
package comparisons;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class ReverseKeySelectorComparator implements Comparator {
   public final Function1 selector;

   public ReverseKeySelectorComparator(Function1 selector) {
      this.selector = selector;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Keys are compared in swapped order to sort descending
      return ComparisonsKt.compareValues((Comparable)this.selector.invoke(second), (Comparable)this.selector.invoke(first));
   }
}
