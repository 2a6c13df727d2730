/*
 * Supplies one value per kind from a fixed table. Kinds 7 to 28 return the results of static calls
 * on the consent choice response types, and kinds 0 to 6 return Unit.INSTANCE. Any other kind,
 * including negatives and values above 28, falls to the default GDPRChoiceResponse.f() call.
 * Nothing is kept between calls, so each invoke() makes its call again.
 */
package app.home.tabs;

import com.sourcepoint.mobile_core.network.responses.CCPAChoiceResponse;
import com.sourcepoint.mobile_core.network.responses.ChoiceAllResponse;
import com.sourcepoint.mobile_core.network.responses.GDPRChoiceResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentChoiceProvider implements Function0 {
    // Selects which value invoke() returns.
    public final int kind;

    /**
     * kind is stored as given, with no range check; one class serves every kind, so callers pick
     * the value by passing its number.
     */
    public ConsentChoiceProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // default is written first, but Java still tries every case label before it. For
            // example, kind 28 reaches GDPRChoiceResponse.g(), while 29 or -1 reach f().
            default: {
                return GDPRChoiceResponse.f();
            }
            case 28: {
                return GDPRChoiceResponse.g();
            }
            case 27: {
                return GDPRChoiceResponse.d();
            }
            case 26: {
                return GDPRChoiceResponse.a();
            }
            // Kinds 22 to 25 read the USNAT and GLOBALCMP groups nested in ChoiceAllResponse, 15
            // to 21 its GDPR group and 11 to 14 its CCPA group.
            case 25: {
                return ChoiceAllResponse.USNAT.c();
            }
            case 24: {
                return ChoiceAllResponse.USNAT.a();
            }
            case 23: {
                return ChoiceAllResponse.USNAT.b();
            }
            case 22: {
                return ChoiceAllResponse.GLOBALCMP.a();
            }
            case 21: {
                return ChoiceAllResponse.GDPR.e();
            }
            case 20: {
                return ChoiceAllResponse.GDPR.g();
            }
            case 19: {
                return ChoiceAllResponse.GDPR.b();
            }
            case 18: {
                return ChoiceAllResponse.GDPR.f();
            }
            case 17: {
                return ChoiceAllResponse.GDPR.a();
            }
            case 16: {
                return ChoiceAllResponse.GDPR.c();
            }
            case 15: {
                return ChoiceAllResponse.GDPR.d();
            }
            case 14: {
                return ChoiceAllResponse.CCPA.b();
            }
            case 13: {
                return ChoiceAllResponse.CCPA.c();
            }
            case 12: {
                return ChoiceAllResponse.CCPA.a();
            }
            case 11: {
                return ChoiceAllResponse.CCPA.d();
            }
            case 10: {
                return CCPAChoiceResponse.b();
            }
            case 9: {
                return CCPAChoiceResponse.d();
            }
            case 8: {
                return CCPAChoiceResponse.c();
            }
            case 7: {
                return CCPAChoiceResponse.a();
            }
            case 6: {
                return Unit.INSTANCE;
            }
            case 5: {
                return Unit.INSTANCE;
            }
            case 4: {
                return Unit.INSTANCE;
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 2: {
                return Unit.INSTANCE;
            }
            case 1: {
                return Unit.INSTANCE;
            }
            // Kind 0 has an empty case that falls out of the switch to the final return of
            // Unit.INSTANCE, the same value kinds 1 to 6 return.
            case 0: 
        }
        return Unit.INSTANCE;
    }
}
