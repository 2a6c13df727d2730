/*
 * Supplies one list of ad-server activations from the tracker's current activations map, with kind
 * choosing which key is read, so one class serves two separate lookups.
 */
package app.activations;

import app.tracking.model.WelredorApi;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DfpActivationsProvider implements Function0 {
    public final WelredorApi source;
    public final int kind;

    public DfpActivationsProvider(WelredorApi segment, int kind) {
        this.kind = kind;
        this.source = segment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        WelredorApi segment = this.source;
        // kind 0 reads the dfp_contextual list and any other value reads dfp; a missing key gives
        // an empty list, so invoke never returns null.
        switch (kind) {
            case 0:
                List list = (List) segment.getCurrentActivations().get("dfp_contextual");
                if (list != null) {
                    return list;
                }
                return CollectionsKt.emptyList();
            default:
                List list2 = (List) segment.getCurrentActivations().get("dfp");
                if (list2 != null) {
                    return list2;
                }
                return CollectionsKt.emptyList();
        }
    }
}
