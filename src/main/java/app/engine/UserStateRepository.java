/*
 * Contract for persisting user, query, session and segment state, with two reactive streams for
 * observing it, a one-shot load, and removal by user or by query list.
 */
package app.engine;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import app.query.QueryStates;
import app.engine2.EngineData;
import app.engine2.ExternalStateData;
import app.engine2.QueryInfo;
import app.engine2.Session;
import app.engine2.UpdateData;
import app.engine2.User;

/**
 * Extending Closeable lets holders release it with try-with-resources; close may throw
 * IOException.
 */
public interface UserStateRepository extends Closeable {
    void deleteQueries(List queries);

    void deleteUser(String userId);

    String getQueryId(QueryInfo queryInfo);

    String getUserId(ExternalStateData externalStateData);

    io.reactivex.m observeChanges();

    io.reactivex.m observeStates();

    io.reactivex.x_2 loadUserState();

    void saveAll(ArrayList states);

    void saveCache(EngineData engineData);

    void saveQueryStates(QueryStates queryStates);

    void saveSegments(User user);

    void saveUserState(UpdateData updateData);

    void updateState(Session session);
}
