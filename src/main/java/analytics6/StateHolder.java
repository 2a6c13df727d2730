/*
 * Holds four named repository properties for a WelredorSdkImpl, for current segments, reactions,
 * cohorts and activations. Each is built with a LazyComponentFactory given a distinct number. It
 * also has list and keyed-map fields for segments and reactions, which the constructor leaves
 * null.
 */
package analytics6;

import java.util.List;
import java.util.Map;

public final class StateHolder
{
    public final WelredorSdkImpl host;
    public final RepositoryProperty segmentsState;
    public final RepositoryProperty reactionsState;
    public final RepositoryProperty cohortsState;
    public final RepositoryProperty activationsState;
    public List segments;
    public Map segmentsByKey;
    public List reactions;
    public Map reactionsByKey;

    public StateHolder( WelredorSdkImpl host )
    {
        this.host = host;
        // Called only for its effect; the returned logger is discarded, before any property is
        // built.
        host.getEventLogger();
        segmentsState = new RepositoryProperty( "CurrentSegments", new LazyComponentFactory( host, 17 ) );
        reactionsState = new RepositoryProperty( "CurrentReactions", new LazyComponentFactory( host, 18 ) );
        cohortsState = new RepositoryProperty( "CurrentCohorts", new LazyComponentFactory( host, 19 ) );
        activationsState = new RepositoryProperty( "CurrentActivations", new LazyComponentFactory( host, 20 ) );
    }
}
