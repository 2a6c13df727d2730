/*
 * Runnable posted by HandlerTask. kind 0 performs the task's work; any other kind does nothing
 * when run.
 */
package app.airship2;

import java.util.ArrayList;

public final class TaskRunnable implements Runnable
{
    public final int kind;
    public final HandlerTask owner;

    public TaskRunnable( HandlerTask owner, int kind )
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        switch ( kind )
        {
        case 0:

            // Holding the owner's monitor makes a concurrent cancel wait. The isDone check skips
            // work cancelled after it was posted.
            synchronized ( owner )
            {
                if ( !owner.isDone() )
                {

                    owner.onExecute();

                    // Set only after onExecute returns. If onExecute throws, finished stays false
                    // and no callback runs.
                    owner.finished = true;

                    for ( Runnable callback : (ArrayList<Runnable>) owner.completionCallbacks )
                    {
                        callback.run();
                    }

                    owner.cancellables.clear();
                    owner.completionCallbacks.clear();
                }
            }

            break;

        default:
            // Posted on cancellation; nothing further to run.
            break;
        }
    }
}
