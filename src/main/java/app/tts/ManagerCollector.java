/*
 * Flow collector tied to one ChannelStore, with its behaviour picked by kind. For kind 0 it logs
 * PlayerStatus values under "state" and passes every contact event to the store's event sink
 * without suspending. Any other kind pushes the PaywallDebugViewModel singleton into the store's
 * state flow and may suspend on that emit.
 */
package app.tts;

import kotlin.Unit;

public final class ManagerCollector implements ni1.j_2 {

    public final ChannelStore manager;

    /**
     * Fixed at construction; emit reads it on each call to choose its branch.
     */
    public final int kind;

    public ManagerCollector(ChannelStore manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public Object emit(Object value, ye1.a_2 continuation) {
        // 0: stores and forwards contact events; otherwise: emits a change signal
        switch (kind) {
            case 0: {
                ContactEvent contactEvent = (ContactEvent) value;
                PlayerStatus managedState;
                // Events that are not PlayerStatus skip logging but are still forwarded below.
                if (contactEvent instanceof PlayerStatus) {
                    managedState = (PlayerStatus) contactEvent;
                } else {
                    managedState = null;
                }
                ChannelStore manager = this.manager;
                if (managedState != null) {
                    manager.logger.d("state", managedState);
                }
                manager.eventSink.emitEvent(contactEvent);
                return Unit.INSTANCE;
            }
            default: {
                ChannelStore manager2 = this.manager;
                Object emit = manager2.stateFlow.emit(PaywallDebugViewModel.INSTANCE, continuation);
                // The suspension marker is passed back as is; any other emit result is replaced by
                // Unit.
                if (emit != ze1.a_2.COROUTINE_SUSPENDED) {
                    emit = Unit.INSTANCE;
                }
                return emit;
            }
        }
    }
}
