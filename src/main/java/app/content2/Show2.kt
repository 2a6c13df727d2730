/*
 * Pairs a __typename with a PodcastShowFragment as a value type; toString prints under the label
 * Show.
 */
package app.content2

public class Show2(
   @JvmField
   public val typename: String,
   @JvmField
   public val podcastShowFragment: PodcastShowFragment
) {
   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is Show2) {
         return false
      } else if (typename != other.typename) {
         return false
      } else if (podcastShowFragment != other.podcastShowFragment) {
         return false
      } else {
         return true
      }
   }

   /**
    * Both fields are non-null, so the hash is typename's hash times 31 plus the fragment's; hashes
    * 1 and 1 give 32.
    */
   public override fun hashCode(): Int =
      typename.hashCode() * 31 + podcastShowFragment.hashCode()

   public override fun toString(): String =
      "Show(__typename=$typename, podcastShowFragment=$podcastShowFragment)"
}
