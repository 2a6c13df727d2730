/*
 * Observable value type holding a mutable ArrayList of untyped component objects, compared and
 * hashed by list content.
 */
package app.content2

import app.billing3.Observable

public class InfoboxComponent(
   @JvmField
   public val components: ArrayList<Any>
) : Observable {
   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is InfoboxComponent) {
         return false
      } else if (components != other.components) {
         return false
      } else {
         return true
      }
   }

   /**
    * The hash follows the list's current contents, so changing the list after the object is stored
    * as a hash key changes its hash.
    */
   public override fun hashCode(): Int =
      components.hashCode()

   public override fun toString(): String =
      "InfoboxComponentFragment(components=$components)"
}
