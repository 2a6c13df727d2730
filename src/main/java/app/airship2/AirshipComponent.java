/*
 * Base for components that share a cache, the application context and a DaoGroup. Subclasses
 * override no-op hooks for setup, URI handling, Airship readiness and jobs. By default, jobs
 * report SUCCESS and no URI is accepted.
 */
package app.airship2;

import android.content.Context;
import android.net.Uri;
import app.cache2.ResourceCache;
import app.job.JobRequest;
import app.job.JobResult;
import com.urbanairship.UAirship;

public abstract class AirshipComponent
{
    public final ResourceCache cache;
    public final Context appContext;
    public final DaoGroup dao;

    public AirshipComponent( Context context, DaoGroup dao )
    {
        cache = ThreadPools.cache();
        // Keeps the application context, not the one passed in, so no shorter-lived context is
        // held.
        appContext = context.getApplicationContext();
        this.dao = dao;
    }

    public void init()
    {
    }

    public boolean acceptsUri( Uri uri )
    {
        return false;
    }

    public void onAirshipReady( UAirship airship )
    {
    }

    public JobResult performJob( UAirship airship, JobRequest job )
    {
        return JobResult.SUCCESS;
    }
}
