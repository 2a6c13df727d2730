/*
 * Observable value type holding a Tag and a list of Article values, with equality, hashing and
 * toString over both.
 */
package app.content2

import app.billing3.Observable

public class TagCollectionFragment(
   @JvmField
   public val tag: Tag,
   @JvmField
   public val articles: List<Article>
) : Observable {
   /**
    * tag is checked first; articles then compare as a list, which needs the same length and
    * pairwise-equal entries in the same order.
    */
   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is TagCollectionFragment) {
         return false
      } else if (tag != other.tag) {
         return false
      } else if (articles != other.articles) {
         return false
      } else {
         return true
      }
   }

   public override fun hashCode(): Int =
      tag.hashCode() * 31 + articles.hashCode()

   public override fun toString(): String =
      "TagCollectionFragment(tag=$tag, articles=$articles)"
}
