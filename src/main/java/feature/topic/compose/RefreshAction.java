/*
 * Provides a no-argument callback that calls f on the captured items object and returns Unit.
 */
package feature.topic.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
    public final int kind;
    public final wu.a_2 items;

    public RefreshAction(wu.a_2 items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // Every kind, including values outside 0 to 4, runs the same call, so the kind never
        // changes what happens.
        switch (this.kind) {
            case 0:
                this.items.f();
                return Unit.INSTANCE;
            case 1:
                this.items.f();
                return Unit.INSTANCE;
            case 2:
                this.items.f();
                return Unit.INSTANCE;
            case 3:
                this.items.f();
                return Unit.INSTANCE;
            case 4:
                this.items.f();
                return Unit.INSTANCE;
            default:
                this.items.f();
                return Unit.INSTANCE;
        }
    }
}
