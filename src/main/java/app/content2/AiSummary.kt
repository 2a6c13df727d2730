/*
 * Value holder pairing a __typename string and a ComponentType with an optional
 * UnorderedListFragment, where equals, hashCode and toString all cover the same three fields.
 */
package app.content2

import app.schema.ComponentType

public class AiSummary(
   @JvmField
   public val typename: String,
   @JvmField
   public val type: ComponentType,
   @JvmField
   public val unorderedListComponentFragment: UnorderedListFragment?
) {
   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is AiSummary) {
         return false
      } else if (typename != other.typename) {
         return false
      } else if (type != other.type) {
         return false
      } else if (unorderedListComponentFragment != other.unorderedListComponentFragment) {
         return false
      } else {
         return true
      }
   }

   /**
    * Folds the three hashes with multiplier 31, and a null fragment adds 0; for field hashes 1 and
    * 2 and no fragment the result is (1*31+2)*31 = 1023.
    */
   public override fun hashCode(): Int =
      (typename.hashCode() * 31 + type.hashCode()) * 31 + (unorderedListComponentFragment?.hashCode() ?: 0)

   public override fun toString(): String =
      "AiSummary(__typename=$typename, type=$type, unorderedListComponentFragment=$unorderedListComponentFragment)"
}
