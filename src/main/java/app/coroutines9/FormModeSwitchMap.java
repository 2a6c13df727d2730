/*
 * Builds, once at class load, an int array as long as FormMode.values() with slots 0, 1 and 2 set
 * to 1, 2 and 3. A NoSuchFieldError caught around a store leaves that slot at 0.
 */
package app.coroutines9;

// ordinal lookup table used by switches over FormMode
public abstract class FormModeSwitchMap {
    public static final int[] $SwitchMap$formviews$FormMode;

    static {
        int[] mapping = new int[FormMode.values().length];
        try {
            FormMode mode = FormMode.EDIT;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FormMode mode = FormMode.EDIT;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FormMode mode = FormMode.EDIT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$formviews$FormMode = mapping;
    }
}
