/*
 * Pairs a __typename with an ArticleTeaserFragment as a value type; equality and hashing cover
 * both fields, and toString prints under the label Article1.
 */
package app.content2

public class ArticleTeaser(
   @JvmField
   public val typename: String,
   @JvmField
   public val articleTeaserFragment: ArticleTeaserFragment
) {
   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is ArticleTeaser) {
         return false
      } else if (typename != other.typename) {
         return false
      } else if (articleTeaserFragment != other.articleTeaserFragment) {
         return false
      } else {
         return true
      }
   }

   /**
    * Both fields are non-null, so the hash is typename's hash times 31 plus the fragment's; hashes
    * 2 and 5 give 67.
    */
   public override fun hashCode(): Int =
      typename.hashCode() * 31 + articleTeaserFragment.hashCode()

   public override fun toString(): String =
      "Article1(__typename=$typename, articleTeaserFragment=$articleTeaserFragment)"
}
