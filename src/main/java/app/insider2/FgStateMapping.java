/*
 * Builds a lookup table with one int per InsiderHubUiState constant, all 0 except slot 0, which is
 * set to 1.
 */
package app.insider2;

import textfield.InsiderHubUiState;

public abstract class FgStateMapping {
    public static final int[] $SwitchMap$textfield$InsiderHubUiState;

    static {
        int[] iArr = new int[InsiderHubUiState.values().length];
        try {
            InsiderHubUiState dismissed = InsiderHubUiState.Dismissed;
            // A NoSuchFieldError while reading Dismissed is swallowed, which leaves slot 0 at 0.
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$textfield$InsiderHubUiState = iArr;
    }
}
