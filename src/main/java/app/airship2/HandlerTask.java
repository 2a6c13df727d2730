/*
 * Runs a one-shot piece of work on an Android Handler. run posts the work at most once, and the
 * posted TaskRunnable calls onExecute, marks the task finished and runs the completion callbacks.
 * Cancelling before that removes the pending post, posts a marker runnable, cancels every child
 * Cancellable and clears both lists. Every state change happens under the task's monitor, which
 * TaskRunnable also takes, so finished, cancelled and scheduled are not changed by two threads at
 * once.
 */
package app.airship2;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

public abstract class HandlerTask implements Cancellable, Runnable
{
    public final Handler handler;
    public final TaskRunnable mainTask;
    public final ArrayList cancellables;
    public final ArrayList completionCallbacks;
    public boolean finished = false;
    public boolean scheduled = false;
    public boolean cancelled = false;

    /**
     * Base class constructor.
     *
     * @param looper The looper. If null will determine the looper based on the current thread
     */
    public HandlerTask( Looper looper )
    {
        this.cancellables = new ArrayList<>();
        this.completionCallbacks = new ArrayList<>();
        // Looper order: the given one, else the calling thread's, else the main looper. For
        // example, a task built with null on a thread without a looper runs its work on the main
        // thread.
        if ( looper != null )
        {
            handler = new Handler( looper );
        }
        else
        {
            Looper currentLooper = Looper.myLooper();
            if ( currentLooper != null )
            {
                handler = new Handler( currentLooper );
            }
            else
            {
                handler = new Handler( Looper.getMainLooper() );
            }
        }

        // kind 0 marks the runnable that performs the work.
        mainTask = new TaskRunnable( this, 0 );
    }

    public abstract void onExecute();

    public final boolean isDone()
    {
        synchronized ( this )
        {
            // finished is set after onExecute, cancelled by either cancel method; either one makes
            // the task done.
            return finished || cancelled;
        }
    }

    @Override
    public final boolean cancel()
    {
        synchronized ( this )
        {
            // A finished or already cancelled task returns false and changes nothing. Calling
            // isDone re-enters the same monitor, which Java allows.
            if ( isDone() )
            {
                return false;
            }

            cancelled = true;

            // Removing the post stops work that has not started. A runnable already taken off the
            // queue still checks isDone under the same lock and skips.
            handler.removeCallbacks( mainTask );

            handler.post( new TaskRunnable( this, 1 ) );

            for ( Cancellable cancellable : (ArrayList<Cancellable>) cancellables )
                cancellable.cancel( false );

            cancellables.clear();
            completionCallbacks.clear();
        }

        return true;
    }

    @Override
    public final boolean cancel( boolean mayInterrupt )
    {
        synchronized ( this )
        {
            if ( isDone() )
            {
                return false;
            }

            cancelled = true;

            handler.removeCallbacks( mainTask );

            handler.post( new TaskRunnable( this, 1 ) );

            // Children receive the caller's flag here; the no-argument form passes false.
            for ( Cancellable cancellable : (ArrayList<Cancellable>) cancellables )
                cancellable.cancel( mayInterrupt );

            // Callbacks are dropped, so none of them runs after cancellation.
            cancellables.clear();
            completionCallbacks.clear();
        }

        return true;
    }

    @Override
    public final void run()
    {
        synchronized ( this )
        {
            // A second run call, or one after finishing or cancelling, is ignored.
            if ( isDone() || scheduled )
            {
                return;
            }

            scheduled = true;

            handler.post( mainTask );
        }
    }
}
