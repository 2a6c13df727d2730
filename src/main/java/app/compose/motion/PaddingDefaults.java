/*
 * Holds one shared constant, DEFAULT_PADDING, whose value is 48.
 */
package app.compose.motion;

public abstract class PaddingDefaults {
   public static final float DEFAULT_PADDING = 48;
}
