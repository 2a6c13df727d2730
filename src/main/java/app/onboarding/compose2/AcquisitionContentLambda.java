/*
 * Adapts three static fragment methods to a two-argument function. invoke casts its arguments to a
 * Composer and an int, then forwards them with the stored fragment to the method that kind
 * selects.
 */
package app.onboarding.compose2;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.insider.onboarding.acquisition.InsiderAcquisitionOnboardingFragment;

import kotlin.jvm.functions.Function2;

public final class AcquisitionContentLambda implements Function2
{
    public final int kind;
    public final InsiderAcquisitionOnboardingFragment fragment;

    /**
     * kind is fixed here and chooses the target on every invoke.
     */
    public AcquisitionContentLambda(final InsiderAcquisitionOnboardingFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            // Every kind other than 0 and 1, negative ones included, ends here.
            default: {
                return InsiderAcquisitionOnboardingFragment.fragmentRoot(this.fragment, (Composer)o, (int)o2);
            }
            case 1: {
                return InsiderAcquisitionOnboardingFragment.fragmentBody(this.fragment, (Composer)o, (int)o2);
            }
            case 0: {
                return InsiderAcquisitionOnboardingFragment.fragmentContent(this.fragment, (Composer)o, (int)o2);
            }
        }
    }
}
