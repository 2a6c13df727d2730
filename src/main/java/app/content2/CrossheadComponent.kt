/*
 * Observable value type for a single text string; equality, hash and toString depend only on that
 * text.
 */
package app.content2

import app.billing3.Observable

public class CrossheadComponent(
   @JvmField
   public val text: String
) : Observable {
   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is CrossheadComponent) {
         return false
      } else if (text != other.text) {
         return false
      } else {
         return true
      }
   }

   /**
    * With one field, the hash is just the text's hash, so equal texts always give equal hashes.
    */
   public override fun hashCode(): Int =
      text.hashCode()

   public override fun toString(): String =
      "CrossheadComponentFragment(text=$text)"
}
