/*
 * Flow source shared by two DAO types: target is held untyped, and its real type is fixed by kind.
 * execute casts it back, then passes the continuation, that DAO's database and a SwitchLambda to
 * k4_2.G: kind 0 uses EditionsDependencies with lambda variant 4, and any other kind uses
 * ArticleDao with variant 24.
 */
package app.audio.track;

import symeza.QueryRequest;
import androidx.room.RoomDatabase;
import articles.ArticleDao;
import com.google.android.gms.internal.measurement.k4_2;
import kotlin.coroutines.Continuation;
import queryflow.QueryFlowSource;

public final class ProducerSwitch extends QueryFlowSource {
    public final int kind;
    public final Object target;

    public ProducerSwitch(QueryRequest request, Object target, RoomDatabase database, String[] tables, int kind) {
        super(request, database, tables);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object execute(QueryRequest request, Continuation continuation) {
        // kind tells which DAO type the target holds.
        switch (this.kind) {
            case 0:
                {
                    EditionsDependencies deps = (EditionsDependencies) this.target;
                    return k4_2.G(continuation, deps.database, true, false, new SwitchLambda(4, request, deps));
                }
            default:
                {
                    // If the target is not an ArticleDao, this cast throws ClassCastException, so
                    // callers of the constructor must keep kind and target in step.
                    ArticleDao articleDao = (ArticleDao) this.target;
                    return k4_2.G(continuation, articleDao.database, true, false, new SwitchLambda(24, request, articleDao));
                }
        }
    }
}
