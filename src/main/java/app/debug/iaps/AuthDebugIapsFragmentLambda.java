/*
 * Adapts two content functions of AuthDebugIapsFragment to the two-argument Function2 shape,
 * binding the fragment at construction. The index fixed at construction picks the target on every
 * invoke: 0 reaches renderThemedContent$lambda$2$lambda$1, and any other value reaches
 * renderAuthScreen$lambda$6.
 */
package app.debug.iaps;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.settings.debug.auth.iaps.AuthDebugIapsFragment;

import kotlin.jvm.functions.Function2;

public final class AuthDebugIapsFragmentLambda implements Function2 {
    public final int index;
    public final AuthDebugIapsFragment fragment;

    public AuthDebugIapsFragmentLambda(AuthDebugIapsFragment authDebugIapsFragment, int i) {
        this.index = i;
        this.fragment = authDebugIapsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument arrives boxed, and the cast throws ClassCastException if it is not
        // an Integer.
        int intValue = ((Integer) obj2).intValue();
        switch (this.index) {
            case 0:
                return AuthDebugIapsFragment.renderThemedContent$lambda$2$lambda$1(this.fragment, (Composer) obj, intValue);
            default:
                return AuthDebugIapsFragment.renderAuthScreen$lambda$6(this.fragment, (Composer) obj, intValue);
        }
    }
}
