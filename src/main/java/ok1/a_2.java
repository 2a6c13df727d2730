/*
 * Holds one int, fixed at construction and read through field a.
 */
package ok1;

public final class a_2 {
   public final int a;

   public a_2(int i) {
      a = i;
   }
}
