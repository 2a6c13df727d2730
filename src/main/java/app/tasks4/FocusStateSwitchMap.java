/*
 * Static lookup table, filled once at class initialisation, mapping FocusState ordinals to switch
 * case numbers.
 */
package app.tasks4;

public abstract class FocusStateSwitchMap {
    public static final int[] $SwitchMap$app$tasks4$TextFieldKind;

    static {
        int[] kindMap = new int[TextFieldKind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TextFieldKind kind = TextFieldKind.Filled;
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        // Sized from FocusState.values(): ordinals 0, 1 and 2 map to 1, 2 and 3, and other slots
        // stay 0. Each store has its own NoSuchFieldError catch, so one failure leaves the rest
        // filled.
        int[] phaseMap = new int[FocusState.values().length];
        try {
            phaseMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FocusState state = FocusState.Focused;
            phaseMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FocusState state = FocusState.Focused;
            phaseMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$tasks4$TextFieldKind = phaseMap;
    }
}
