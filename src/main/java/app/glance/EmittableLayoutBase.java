/*
 * Shared layout state: a priority, a label and optional text style parameters.
 */
package app.glance;

import glance.TextStyle;

public abstract class EmittableLayoutBase implements Emittable {
    /**
     * Starts at Integer.MAX_VALUE and the label starts empty until a subclass or caller sets them.
     */
    public int priority = Integer.MAX_VALUE;
    public String label = "";
    public TextStyle layoutParams;
}
