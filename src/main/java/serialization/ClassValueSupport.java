/*
 * Probes once, at class initialization, whether java.lang.ClassValue can be loaded, and keeps the
 * answer in a constant.
 */
package serialization;

public abstract class ClassValueSupport {

    // Whether java.lang.ClassValue is available on this runtime.
    public static final boolean HAS_CLASS_VALUE = hasClassValue();

    private static boolean hasClassValue() {
        boolean found = false;
        try {
            Class.forName("java.lang.ClassValue");
            found = true;
        } catch (Throwable ignored) {
        }
        return found;
    }
}
