/*
 * Runs one action on target, picked by kind: 0 finishes it, 1 checks schedule activation, 2
 * releases it, 3 updates the paused state, and any other value calls handle. Target must be of the
 * type its kind casts to, or run throws ClassCastException.
 */
package app.coroutines7;

import schedule.ScheduleRepository;

import automation.AutomationController;

import app.airship2.RunnableTask;
import app.airship2.TaskHandler;

import app.state3.Releasable;

/**
 * Runs one of several actions on the target, chosen by kind.
 */
public final class SwitchRunnable implements RunnableTask {
    public final int kind;
    public final Object target;

    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                ((Finishable)target).finish();
                return;
            case 1:
                ScheduleRepository repository = (ScheduleRepository)target;
                // getAndSet stores the new state even when no callback runs. Traced: false to true
                // calls onActivated; true to true and false to false do not; true to false records
                // false, so a later false to true fires again.
                boolean nowActive = repository.monitor.isActive(false);
                // act only on a switch from inactive to active
                if (!repository.active.getAndSet(nowActive) && nowActive)
                    repository.onActivated();
                return;
            case 2:
                ((Releasable)target).release();
                return;
            case 3:
                ((AutomationController)target).updatePausedState();
                return;
            // Every kind not listed above, including negative values, ends up here.
            default:
                ((TaskHandler)target).handle();
        }
    }
}
