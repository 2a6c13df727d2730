/*
 * Adapts a captured fragment to the two-argument composable function shape and routes each call to
 * either the fragment's content renderer or its screen renderer.
 */
package app.createaccount.callbacks;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.insider.onboarding.createaccount.InsiderCreateAccountFragment;

import kotlin.jvm.functions.Function2;

public final class InsiderCreateAccountLambda implements Function2 {
    public final int variant;
    public final InsiderCreateAccountFragment fragment;

    public InsiderCreateAccountLambda(InsiderCreateAccountFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing the changed flags throws on a null or non-Integer second argument. Variant 0
        // picks renderContent, and every other value falls through to renderScreen.
        int changed = (Integer) obj2;
        switch (this.variant) {
            case 0:
                return InsiderCreateAccountFragment.renderContent(this.fragment, composer, changed);
            default:
                return InsiderCreateAccountFragment.renderScreen(this.fragment, composer, changed);
        }
    }
}
