/*
 * Observable value type for a text string plus an untyped textJson value, with equals, hashCode
 * and toString over both.
 */
package app.content2

import app.billing3.Observable

public class BookInfoComponent(
   @JvmField
   public val text: String,
   @JvmField
   public val textJson: Any?
) : Observable {
   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is BookInfoComponent) {
         return false
      } else if (text != other.text) {
         return false
      } else if (textJson != other.textJson) {
         return false
      } else {
         return true
      }
   }

   /**
    * textJson is Any?, so equality and hash defer to whatever object it holds; a null textJson
    * adds 0, leaving text's hash times 31.
    */
   public override fun hashCode(): Int =
      text.hashCode() * 31 + (textJson?.hashCode() ?: 0)

   public override fun toString(): String =
      "BookInfoComponentFragment(text=$text, textJson=$textJson)"
}
