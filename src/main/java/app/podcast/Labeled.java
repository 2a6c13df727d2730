/*
 * Base type for objects that report a string through label().
 */
package app.podcast;

public abstract class Labeled {
   public abstract String label();
}
