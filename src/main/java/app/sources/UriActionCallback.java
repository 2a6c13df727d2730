/*
 * Deferred action that hands the stored Uri to the owner's uri handler when invoked: kind 0 calls
 * handle, any other value calls handleAlternate, and the result is always Unit.
 */
package app.sources;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UriActionCallback implements Function0 {
    public final int kind;
    public final WebTrackerBridge owner;
    public final Uri uri;

    public UriActionCallback(WebTrackerBridge webTrackerBridge, Uri uri, int kind) {
        this.kind = kind;
        this.owner = webTrackerBridge;
        this.uri = uri;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // owner.uriHandler is read when invoke runs, not when the callback is built.
                this.owner.uriHandler.handle(this.uri);
                return Unit.INSTANCE;
            default:
                this.owner.uriHandler.handleAlternate(this.uri);
                return Unit.INSTANCE;
        }
    }
}
