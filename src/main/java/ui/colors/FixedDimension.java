/*
 * ColorProviderBase subtype that carries one fixed float value.
 */
package ui.colors;

public final class FixedDimension extends ColorProviderBase {
    public final float value;

    public FixedDimension(float value) {
        this.value = value;
    }
}
