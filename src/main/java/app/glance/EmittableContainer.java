/*
 * Layout node that adds a settable modifier field.
 */
package app.glance;

public abstract class EmittableContainer extends EmittableLayoutBase {
    public Modifier2 modifier;
}
