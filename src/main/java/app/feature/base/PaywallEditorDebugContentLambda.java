/*
 * Adapts two composable methods of PaywallEditorDebugFragment to Function2 so they can be passed
 * as content. Index 0 calls composeContent and any other index calls composeScreen, both with the
 * stored fragment.
 */
package app.feature.base;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.paywall.debug.editor.PaywallEditorDebugFragment;

import kotlin.jvm.functions.Function2;

public final class PaywallEditorDebugContentLambda implements Function2 {
    public final int caseIndex;
    public final PaywallEditorDebugFragment fragment;

    public PaywallEditorDebugContentLambda(PaywallEditorDebugFragment paywallEditorDebugFragment, int i) {
        this.caseIndex = i;
        this.fragment = paywallEditorDebugFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        int i = this.caseIndex;
        Composer composer2 = (Composer) composer;
        // Casting and unboxing happen before the switch. A wrong type or a null flag argument
        // therefore fails the same way for both indexes.
        int iIntValue = ((Integer) num).intValue();
        PaywallEditorDebugFragment paywallEditorDebugFragment = this.fragment;
        switch (i) {
            case 0:
                return PaywallEditorDebugFragment.composeContent(paywallEditorDebugFragment, composer2, iIntValue);
            default:
                return PaywallEditorDebugFragment.composeScreen(paywallEditorDebugFragment, composer2, iIntValue);
        }
    }
}
