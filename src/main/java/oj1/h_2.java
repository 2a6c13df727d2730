/*
 * IllegalArgumentException subtype carrying a message and, optionally, an underlying cause.
 */
package oj1;

public class h_2 extends IllegalArgumentException {
   public h_2(String message) {
      super(message);
   }

   public h_2(String message, Throwable cause) {
      super(message, cause);
   }
}
