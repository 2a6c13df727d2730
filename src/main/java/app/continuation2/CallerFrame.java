/*
 * Gives a frame a link to the frame that called it.
 */
package app.continuation2;

public interface CallerFrame {
  public abstract CallerFrame getCallerFrame();
}
