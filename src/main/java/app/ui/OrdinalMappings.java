/*
 * Builds a shared int array once, when the class loads, sized to the length returned by
 * ai.belmetor.bug.s_2.f(3); positions 0, 1 and 2 hold 1, 2 and 3, and any further positions stay
 * 0.
 */
package app.ui;

public abstract class OrdinalMappings {
    public static final int[] ordinals;

    // Switch table over the entries returned by ai.belmetor.bug.s_2.f(3)
    static {
        int[] mapping = new int[ai.belmetor.bug.s_2.f(3).length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Assigned only after all three stores, inside class initialization.
        ordinals = mapping;
    }
}
