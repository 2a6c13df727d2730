/*
 * Binds an AuthDebugIapsUiState to a Function2 so it can be handed on as content taking a Composer
 * and an int. Index 0 forwards to previewContent$lambda$5$lambda$4, and every other index forwards
 * to purchaseListContent$lambda$3, both receiving the same stored state.
 */
package app.debug.iaps;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AuthDebugIapsScreenLambda implements Function2 {
    public final int index;
    public final AuthDebugIapsUiState state;

    public AuthDebugIapsScreenLambda(AuthDebugIapsUiState authDebugIapsUiState, int i) {
        this.index = i;
        this.state = authDebugIapsUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        switch (this.index) {
            case 0:
                return AuthDebugIapsScreenKt.previewContent$lambda$5$lambda$4(this.state, (Composer) obj, intValue);
            default:
                return AuthDebugIapsScreenKt.purchaseListContent$lambda$3(this.state, (Composer) obj, intValue);
        }
    }
}
