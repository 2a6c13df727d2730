/*
 * Stores events by wrapping each call's type, content and timestamp in a MultiUpdateFunction and
 * handing it to k4_2.E, together with the database given at construction and the flags false and
 * true. The writer keeps no per-event state, so each store call stands on its own.
 */
package app.events5;

import app.dispatch3.EntityInsertAdapter;
import app.dispatch3.MultiStatementAdapter;
import app.dispatch3.MultiUpdateFunction;

import com.google.android.gms.internal.measurement.k4_2;
import com.welredor.android.common.room.WelredorDb;

import symeza.a0_2;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/*
  WelredorEventWriter is a concrete implementation of EventWriter that
  persists events into the database.
*/
public final class WelredorEventWriter extends EventWriter {
  @NotNull
  public final a0_2 database;
  
  @NotNull
  public final EntityInsertAdapter batchBuffer;
  
  @NotNull
  public final MultiStatementAdapter retryPolicy;

  /**
   * The database is kept as given; both adapters are created here with fixed arguments, once per
   * writer.
   */
  public WelredorEventWriter(@NotNull WelredorDb database) {
    this.database = database;
    this.batchBuffer = new EntityInsertAdapter(29);
    this.retryPolicy = new MultiStatementAdapter(4);
  }

  @Override
  public void store(long eventType, @NotNull String content, @NotNull Date timestamp) {
    MultiUpdateFunction operation = new MultiUpdateFunction(eventType, content, timestamp);
    k4_2.E(this.database, false, true, operation);
  }
}
