/*
 * Produces a log message or value chosen by messageId when invoke runs. Ids 0 to 5 give fixed
 * texts about migration, user and session updates and the engine's creation; ids 6 to 28 and the
 * default each return the result of one static method on a consent model class, such as
 * AttCampaign, CCPAConsent, GDPRConsent, PreferencesConsent or SPUserData, or on one of their
 * nested classes. Those results are returned as they come, typed only as Object.
 */
package app.init;

import com.sourcepoint.mobile_core.models.consents.AttCampaign;
import com.sourcepoint.mobile_core.models.consents.CCPAConsent;
import com.sourcepoint.mobile_core.models.consents.ConsentStatus;
import com.sourcepoint.mobile_core.models.consents.GDPRConsent;
import com.sourcepoint.mobile_core.models.consents.GlobalCmpConsent;
import com.sourcepoint.mobile_core.models.consents.PreferencesConsent;
import com.sourcepoint.mobile_core.models.consents.SPUserData;

import kotlin.jvm.functions.Function0;

public final class StateSyncLogMessage implements Function0 {
    public final int messageId;

    public StateSyncLogMessage(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public final Object invoke() {
        // messageId is fixed at construction, so one instance always takes the same branch; an id
        // outside 0 to 28, negative or above, takes the default.
        switch (messageId) {
            case 0:
                return "Migration from exportedUserStateRepository complete";
            case 1:
                return "No data to migrate for NativeStateSyncEngine";
            case 2:
                return "StateSyncManager - update user";
            case 3:
                return "StateSyncManager - update session";
            case 4:
                return "Initialized engine...";
            case 5:
                return "Created engine...";
            case 6:
                // From here the returned object's type and content are set by the called class,
                // not by this one, so the result is whatever that method returns.
                return AttCampaign.a();
            case 7:
                return CCPAConsent.c();
            case 8:
                return CCPAConsent.b();
            case 9:
                return CCPAConsent.d();
            case 10:
                return CCPAConsent.a();
            case 11:
                return CCPAConsent.CCPAConsentStatus.a();
            case 12: {
                return ConsentStatus.a();
            }
            case 13:
                return ConsentStatus.b();
            case 14:
                return GDPRConsent.g();
            case 15:
                return GDPRConsent.d();
            case 16:
                return GDPRConsent.b();
            case 17:
                return GDPRConsent.a();
            case 18:
                return GDPRConsent.f();
            case 19:
                return GDPRConsent.e();
            case 20:
                return GDPRConsent.c();
            case 21:
                return GDPRConsent.VendorGrantsValue.a();
            case 22:
                return GlobalCmpConsent.a();
            case 23:
                return PreferencesConsent.a();
            case 24:
                return PreferencesConsent.b();
            case 25:
                return PreferencesConsent.PreferencesStatus.b();
            case 26:
                return PreferencesConsent.PreferencesStatus.a();
            case 27:
                return PreferencesConsent.PreferencesSubType.a();
            case 28: {
                return SPUserData.c();
            }
            // Covers 29 and every id not matched above, so an id added without its own case ends
            // up calling SPUserData.b.
            default:
                return SPUserData.b();
        }
    }
}
