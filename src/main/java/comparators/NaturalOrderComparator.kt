/*
 * Orders Comparable values by calling the first value's compareTo on the second. It pairs with
 * ReverseOrderComparator, so reversing either shared instance returns the other's shared instance
 * rather than wrapping it in a new comparator.
 */
package comparators

/**
 * A [Comparator] that compares [Comparable] objects using their natural order.
 *
 * @constructor Initializes a new [NaturalOrderComparator].
 */
public class NaturalOrderComparator : Comparator<Comparable<Any?>> {
  /**
   * Compares two [Comparable] objects using their natural order.
   *
   * @param a The first [Comparable] object.
   * @param b The second [Comparable] object.
   * @return A negative integer, zero, or a positive integer as the first object is less than, equal
   * to, or greater than the second.
   * @throws ClassCastException if the objects' types are not mutually comparable.
   */
  override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)

  /**
   * Returns a [Comparator] that imposes the reverse of the natural ordering.
   *
   * @return A [Comparator] that imposes the reverse of the natural ordering.
   */
  override fun reversed(): Comparator<Comparable<Any?>> = ReverseOrderComparator.REVERSE_ORDER

  public companion object {
    /**
     * The single shared instance. ReverseOrderComparator.reversed returns it, so reversing back
     * and forth never allocates.
     */
    public val NATURAL_ORDER: NaturalOrderComparator = NaturalOrderComparator()
  }
}
