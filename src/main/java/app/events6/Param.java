/*
 * Key/value pair attached to an Event2, whose equality compares both strings through
 * String.valueOf, so a null field matches the text "null".
 */
package app.events6;

public final class Param {
   public String key;
   public String value;

   @Override
   public final boolean equals(Object other) {
      if (other == null) {
         return false;
      } else if (other instanceof Param) {
         Param param = (Param) other;
         return String.valueOf(param.key).equals(String.valueOf(this.key)) && String.valueOf(param.value).equals(String.valueOf(this.value));
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Returns -1 unless both fields are set; for example, key "a" with value "b" hashes "a: b".
      return (this.key != null && this.value != null ? (this.key + ": " + this.value).hashCode() : -1);
   }
}
