/*
 * Lookup table sized to yb.a_2.values() and filled once at class load, with slots 1 and 2 holding
 * 1 and 2.
 */
package ai.belmetor.bug;

public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$yb$a_2 = new int[yb.a_2.values().length];

    static {
        try {
            $SwitchMap$yb$a_2[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yb$a_2[2] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
