/*
 * Value type holding a Cta8 and a list of Item6 entries, with equality and hashing over both.
 */
package app.content2

public class OnCoverPackageCollection(
   @JvmField
   public val cta: Cta8,
   @JvmField
   public val items: List<Item6>
) {
   /**
    * cta is compared before items; lists match only with equal length and pairwise-equal entries
    * in the same order, so a reordered list makes two objects unequal.
    */
   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is OnCoverPackageCollection) {
         return false
      } else if (cta != other.cta) {
         return false
      } else if (items != other.items) {
         return false
      } else {
         return true
      }
   }

   public override fun hashCode(): Int =
      cta.hashCode() * 31 + items.hashCode()

   public override fun toString(): String =
      "OnCoverPackageCollection(cta=$cta, items=$items)"
}
