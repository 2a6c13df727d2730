/*
 * Wraps a CtaFragment with its __typename as a value type; toString prints under the label Cta11.
 */
package app.content2

public class CallToAction(
   @JvmField
   public val typename: String,
   @JvmField
   public val ctaFragment: CtaFragment
) {
   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is CallToAction) {
         return false
      } else if (typename != other.typename) {
         return false
      } else if (ctaFragment != other.ctaFragment) {
         return false
      } else {
         return true
      }
   }

   /**
    * The hash is typename's hash times 31 plus the fragment's, built from the same two fields
    * equals checks, so equal objects hash alike.
    */
   public override fun hashCode(): Int =
      typename.hashCode() * 31 + ctaFragment.hashCode()

   public override fun toString(): String =
      "Cta11(__typename=$typename, ctaFragment=$ctaFragment)"
}
