package app.layout3;

public abstract class FlexibilitySwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Maps constant ordinals to switch case labels
        int[] iArr = new int[LayoutMode.values().length];
        // Ordinals other than 1 and 2 keep 0, which matches no case.
        iArr[1] = 1;
        iArr[2] = 2;
        $EnumSwitchMapping$0 = iArr;
    }
}
