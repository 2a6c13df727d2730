/*
 * Query-backed flow source for EpisodeDao: each execute call builds a new EpisodeListQueryFunction
 * from the request and the DAO, and passes it to k4_2.G together with the continuation and the
 * DAO's database. The kind fixed at construction selects variant 0 or 1 of that function.
 */
package app.audio.track;

import symeza.QueryRequest;
import androidx.room.RoomDatabase;
import com.google.android.gms.internal.measurement.k4_2;
import kotlin.coroutines.Continuation;
import queryflow.QueryFlowSource;

public final class BrandFlowProducer extends QueryFlowSource {
    public final int kind;
    public final EpisodeDao dao;

    public BrandFlowProducer(QueryRequest request, EpisodeDao dao, RoomDatabase database, String[] tables, int kind) {
        super(request, database, tables);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final Object execute(QueryRequest request, Continuation continuation) {
        // kind picks the query variant passed on to EpisodeListQueryFunction.
        switch (this.kind) {
            case 0:
                {
                    EpisodeDao dao = this.dao;
                    // The true and false arguments are the same in both branches; only the
                    // function's last constructor argument differs.
                    return k4_2.G(continuation, dao.database, true, false, new EpisodeListQueryFunction(request, dao, 0));
                }
            // Any kind other than 0, not only 1, takes this branch and builds variant 1.
            default:
                {
                    EpisodeDao dao = this.dao;
                    return k4_2.G(continuation, dao.database, true, false, new EpisodeListQueryFunction(request, dao, 1));
                }
        }
    }
}
