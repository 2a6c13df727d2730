/*
 * Maps RequestType ordinals to switch case numbers; only DEFAULT maps to 1, and every other
 * ordinal stays 0.
 */
package app.bridge2;

import app.request.RequestType;

public abstract class BridgeSwitchMaps {
    public static final int[] $SwitchMap$app$request$RequestType;

    static {
        int[] iArr = new int[RequestType.values().length];
        try {
            iArr[RequestType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$request$RequestType = iArr;
    }
}
