/*
 * Contract for nodes that carry a modifier and can be duplicated.
 */
package app.glance;

public interface Emittable {
    public void setModifier(Modifier2 modifier);

    public Emittable copy();

    public Modifier2 getModifier();

}
