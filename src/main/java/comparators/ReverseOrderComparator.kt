/*
 * Orders Comparable values in descending order by swapping the operands and calling the second
 * value's compareTo on the first. Ties still yield zero. Reversing returns
 * NaturalOrderComparator's shared instance.
 */
package comparators

/**
 * A [Comparator] that compares [Comparable] objects in reverse order.
 *
 * @constructor Initializes a new [ReverseOrderComparator].
 */
public class ReverseOrderComparator : Comparator<Comparable<Any?>> {
  /**
   * Compares two [Comparable] objects in reverse order.
   *
   * @param a The first [Comparable] object.
   * @param b The second [Comparable] object.
   * @return A negative integer, zero, or a positive integer as the second object is less than,
   * equal to, or greater than the first.
   * @throws ClassCastException if the objects' types are not mutually comparable.
   */
  override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)

  /**
   * Returns a [Comparator] that imposes the natural ordering.
   *
   * @return A [Comparator] that imposes the natural ordering.
   */
  override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator.NATURAL_ORDER

  public companion object {
    /**
     * The shared instance that NaturalOrderComparator.reversed hands out, so the two singletons
     * flip between each other.
     */
    public val REVERSE_ORDER: ReverseOrderComparator = ReverseOrderComparator()
  }
}
