/*
 * Works like AcquisitionContentLambda, except that each target also gets the stored c_2 value.
 * invoke casts its arguments to a Composer and an int, then hands them with fragment and state to
 * the method that kind selects.
 */
package app.onboarding.compose2;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.insider.onboarding.acquisition.InsiderAcquisitionOnboardingFragment;

import kotlin.jvm.functions.Function2;

import app.windowsize.c_2;

public final class AcquisitionScreenLambda implements Function2
{
    public final int kind;
    public final InsiderAcquisitionOnboardingFragment fragment;
    public final c_2 state;

    /**
     * All three values are final, so the chosen target and its inputs never change after
     * construction.
     */
    public AcquisitionScreenLambda(final InsiderAcquisitionOnboardingFragment fragment, final c_2 state, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            // Every kind other than 0 and 1 ends here.
            default: {
                return InsiderAcquisitionOnboardingFragment.screenRoot(this.fragment, this.state, (Composer)o, (int)o2);
            }
            case 1: {
                return InsiderAcquisitionOnboardingFragment.screenBody(this.fragment, this.state, (Composer)o, (int)o2);
            }
            case 0: {
                return InsiderAcquisitionOnboardingFragment.screenContent(this.fragment, this.state, (Composer)o, (int)o2);
            }
        }
    }
}
