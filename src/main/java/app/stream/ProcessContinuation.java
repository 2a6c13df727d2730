/*
 * Keeps an item, a list, a SyncResult and the resumed token for
 * OfflineSyncManagerImpl.processItems, and re-enters processItems from invokeSuspend.
 */
package app.stream;

import app.notifications.preferences.NotificationPreferenceSync;

import java.util.List;

public final class ProcessContinuation extends ff1.c_2 {
    public NotificationPreferenceSync item;
    public List error;
    public final OfflineSyncManagerImpl owner;
    public SyncResult result;
    public Object token;
    public int label;

    public ProcessContinuation(final OfflineSyncManagerImpl owner, final ff1.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object token) {
        this.token = token;
        // The token is stored before the sign bit of label is set. processItems is then called
        // with null as its first argument and this object as the second.
        this.label |= Integer.MIN_VALUE;
        return this.owner.processItems(null, this);
    }
}
