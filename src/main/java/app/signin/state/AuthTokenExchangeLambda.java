/*
 * Lets an AuthTokenExchangeFragment's composable bodies be passed wherever a two-argument function
 * is expected. invoke treats the first argument as the Composer and the second as an Integer.
 * Variant 0 calls Content$lambda$0, and every other value calls Route$lambda$0.
 */
package app.signin.state;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.signin.tokenexchange.AuthTokenExchangeFragment;

import kotlin.jvm.functions.Function2;

public final class AuthTokenExchangeLambda implements Function2 {
    // Selects which fragment content lambda is invoked
    public final int variant;
    public final AuthTokenExchangeFragment fragment;

    public AuthTokenExchangeLambda(AuthTokenExchangeFragment authTokenExchangeFragment, int i) {
        this.variant = i;
        this.fragment = authTokenExchangeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing throws if the second argument is null or is not an Integer.
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                return AuthTokenExchangeFragment.Content$lambda$0(this.fragment, (Composer) obj, intValue);
            default:
                return AuthTokenExchangeFragment.Route$lambda$0(this.fragment, (Composer) obj, intValue);
        }
    }
}
