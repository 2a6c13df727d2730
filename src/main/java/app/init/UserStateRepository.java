/*
 * Declares a closeable repository for engine users, sessions, consent and query states: bulk and
 * single saves and deletes, JSON lookups for a given state, and reactive streams of user states,
 * query states and state. Being Closeable, its use ends with close.
 */
package app.init;

import app.engine.EngineData;
import app.engine.EngineState;
import app.engine.ExternalStateData;
import app.engine.Session;
import app.engine.UpdateData;
import app.engine.User;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import project.serialization.QueryStatesBase;

public interface UserStateRepository extends Closeable {
    void deleteAll(List list);

    void deleteUser(String str);

    String getQueryStateJson(ExternalStateData externalStateData);

    io.reactivex.m getQueryStatesStream();

    io.reactivex.x_2 getStateStream();

    io.reactivex.m getUserStatesStream();

    String getUserStateJson(EngineState engineState);

    void saveAll(ArrayList arrayList);

    void saveConsent(EngineData engineData);

    void saveQueryState(UpdateData updateData);

    void saveSession(Session session);

    void saveUser(QueryStatesBase queryStatesBase);

    void saveUserState(User user);
}
