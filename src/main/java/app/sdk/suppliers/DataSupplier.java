/*
 * Selects one of several values by a fixed integer kind and hands it out through the no-argument
 * Function0 interface, so one class can stand in for many suppliers. The kind is set once at
 * construction and read on every invoke, so every call on the same instance takes the same branch.
 * Kinds 0 to 11 delegate to static accessors on request classes, and 12 builds a fresh adapter.
 * The rest mostly yield Unit.INSTANCE.
 */
package app.sdk.suppliers;

import com.sourcepoint.mobile_core.network.requests.IncludeData;
import com.sourcepoint.mobile_core.network.requests.MessagesRequest;
import com.sourcepoint.mobile_core.network.requests.USNatChoiceRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.engine.EngineCallbacks;

public final class DataSupplier implements Function0 {
    /**
     * Chooses the branch in invoke; being final, an instance always answers from the same branch,
     * and values outside 0 to 28 fall to the default.
     */
    public final int kind;

    public DataSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 11 return whatever the static accessors return on each call; whether that is
        // a shared or a new object depends on those accessors.
        switch (this.kind) {
            case 0:
                return IncludeData.GPPConfig.c();
            case 1:
                return IncludeData.GPPConfig.a();
            case 2:
                return IncludeData.MspaBinaryFlag.a();
            case 3:
                return IncludeData.MspaTernaryFlag.a();
            case 4:
                return MessagesRequest.Body.a();
            case 5:
                return MessagesRequest.Body.b();
            case 6:
                return MessagesRequest.Body.Campaigns.CCPACampaign.b();
            case 7:
                return MessagesRequest.Body.Campaigns.CCPACampaign.a();
            case 8:
                return MessagesRequest.Body.Campaigns.Campaign.a();
            case 9:
                return MessagesRequest.Body.Campaigns.IOS14Campaign.b();
            case 10:
                return MessagesRequest.Body.Campaigns.IOS14Campaign.a();
            case 11:
                return USNatChoiceRequest.a();
            case 12:
                // A new CallbackAdapter around a new EngineCallbacks is built on every invoke with
                // kind 12, so two calls never share an instance.
                return new adapters.CallbackAdapter(new EngineCallbacks());
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                shared.SharedState state = shared.SharedState.INSTANCE;
                return null;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            // Kinds below 0 or above 28 end here and, like most of 13 to 28, return Unit.INSTANCE
            // rather than throwing.
            default:
                return Unit.INSTANCE;
        }
    }
}
