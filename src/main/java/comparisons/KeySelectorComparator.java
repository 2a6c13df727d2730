/*
 * Orders two values in ascending order by the Comparable key the selector gives each.
 * compareValues puts a null key before any non-null one, and a key that is not Comparable throws
 * ClassCastException.
 */
package comparisons;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class KeySelectorComparator implements Comparator {
   public final Function1 selector;

   public KeySelectorComparator(Function1 selector) {
      this.selector = selector;
   }

   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues((Comparable)this.selector.invoke(first), (Comparable)this.selector.invoke(second));
   }
}
