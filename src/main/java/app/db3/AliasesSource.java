/*
 * Keeps the given database and an EntityInsertAdapter(17) cache. observeAliases hands f_2.b that
 * database, true, a table list naming only "aliases" and a DispatchFunction(2), and returns the
 * resulting g.
 */
package app.db3;

import app.continuation.EntityInsertAdapter;

import com.welredor.android.common.room.WelredorDb;

import app.coroutines10.d0_2;
import app.coroutines10.f_2;

import io.reactivex.g;

import app.pageview.DispatchFunction;

public final class AliasesSource {
  public final d0_2 database;
  public final EntityInsertAdapter cache;

  public AliasesSource(WelredorDb database) {
    this.database = database;
    this.cache = new EntityInsertAdapter(17);
  }

  public final g observeAliases() {
    String[] tables = new String[]{"aliases"};
    return f_2.b(database, true, tables, new DispatchFunction(2));
  }
}
