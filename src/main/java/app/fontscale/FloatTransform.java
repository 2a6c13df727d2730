/*
 * Declares a float mapping with a forward direction and its reverse.
 */
package app.fontscale;

public interface FloatTransform {
    float convertForward(float f);

    float convertBackward(float f);
}
