/*
 * Runnable posted to the UI thread by ActivityPrewarmTaskImpl that tells the task's
 * PrewarmController to update.
 */
package ai.belmetor.core;

public final class CallbackRunnable implements Runnable {
    public final int callbackIndex;
    public final ActivityPrewarmTaskImpl task;


    public CallbackRunnable(ActivityPrewarmTaskImpl owner, int id) {
        callbackIndex = id;
        this.task = owner;
    }

    @Override
    public final void run() {
        // Both branches call update, so index 0 (from onCreate) and index 1 (from onSave) behave
        // the same.
        switch (callbackIndex) {
            case 0:
                task.owner.update();
                break;
            default:
                task.owner.update();
                break;
        }
    }

}
