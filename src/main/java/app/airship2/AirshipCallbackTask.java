package app.airship2;

import com.urbanairship.UAirship;

public final class AirshipCallbackTask extends HandlerTask
{
    public final AirshipReadyCallback callback;

    /**
     * Creates a task that hands the Airship instance to the callback.
     *
     * @param callback to notify.
     */
    public AirshipCallbackTask( AirshipReadyCallback callback )
    {
        // A null looper makes the task run on the constructing thread's looper, or the main one.
        super( null );
        this.callback = callback;
    }

    @Override
    public final void onExecute()
    {
        // A null callback makes execution a no-op.
        if ( callback != null )
        {
            callback.onReady( UAirship.i() );
        }
    }
}
