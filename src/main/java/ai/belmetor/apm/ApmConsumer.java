/*
 * Routes an incoming value to one of two static APMPlugin handlers chosen by type: 0 casts it to
 * CoreEvent, and any other value casts it to Boolean as a flag change.
 */
package ai.belmetor.apm;

import core.events.CoreEvent;

import disposable.EventConsumer;

public final class ApmConsumer implements EventConsumer {
    public final int type;
    public final APMPlugin plugin;

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                APMPlugin.onCoreEvent(this.plugin, (CoreEvent) obj);
                return;
            default:
                APMPlugin.onFlagChanged(this.plugin, (Boolean) obj);
                return;
        }
    }

    public ApmConsumer(APMPlugin plugin, int type) {
        this.type = type;
        this.plugin = plugin;
    }
}
