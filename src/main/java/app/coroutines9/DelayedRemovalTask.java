/*
 * A pausable timer built with a delay j. When it fires, it takes itself out of the owner's pending
 * collection, applies the plan's items and attributes where they are non-null, and commits the
 * plan together with the store's current SessionState. Kind 0 also cancels the owner's job first;
 * all other kinds leave the job running.
 */
package app.coroutines9;

import java.util.List;
import java.util.Map;

import formmodel.FormPlan;
import app.dispatch3.SessionState;
import kotlinx.coroutines.Job;
import app.ui.PausableTimer;

public final class DelayedRemovalTask extends PausableTimer {
    public final FormPlan payload;
    public final CollectionHolder owner;
    public final int kind;

    public DelayedRemovalTask(CollectionHolder holder, FormPlan formPlan, long j, int i) {
        super(j);
        this.kind = i;
        this.owner = holder;
        this.payload = formPlan;
    }

    @Override
    public final void onFire() {
        int i = kind;
        CollectionHolder collectionHolder = owner;
        switch (i) {
            case 0: {
                // The owner may have no job, in which case the cancel step is skipped and the rest
                // still runs.
                Job job = collectionHolder.job;
                if (job != null) {
                    job.cancel(null);
                }
                // Removal comes before the plan is applied, so by the time commit runs the owner
                // no longer lists this task as pending.
                collectionHolder.pending.remove(this);

                List items = payload.items;
                if (items != null) {
                    collectionHolder.applyItems(items);
                }

                Map attributes = payload.attributes;
                if (attributes != null) {
                    BaseFormView.applyAttributes(collectionHolder, attributes);
                }

                // The state is read when the timer fires, not when it is built, so commit gets
                // whatever the store holds at that moment.
                SessionState state = (SessionState) collectionHolder.store.readOnly.flow.getValue();
                collectionHolder.commit(payload, state);
                return;
            }
            default: {
                collectionHolder.pending.remove(this);

                List items = payload.items;
                if (items != null) {
                    collectionHolder.applyItems(items);
                }

                Map attributes = payload.attributes;
                if (attributes != null) {
                    BaseFormView.applyAttributes(collectionHolder, attributes);
                }

                SessionState state = (SessionState) collectionHolder.store.readOnly.flow.getValue();
                collectionHolder.commit(payload, state);
                return;
            }
        }
    }
}
