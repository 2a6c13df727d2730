/*
 * Implements the ArticleDownloadDao contract over a RoomDatabase, turning each suspend call into
 * SQL against the ArticleDownload table and, for three methods, the FileDownload table. Writes go
 * through CoroutinesRoom.execute with inTransaction set, bind their arguments, and run inside an
 * explicit begin, commit and end block, so a thrown exception leaves no partial change. Reads bind
 * a pooled RoomSQLiteQuery before the coroutine starts and map each cursor row into an entity. Two
 * converter instances held by the object translate the origins list and the DownloadState to and
 * from the text stored in the columns. Each operation is wrapped in a Sentry child span when a
 * parent span is active; the span is marked OK or INTERNAL_ERROR and finished in a finally block.
 */
package com.priraro.lamarr.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priraro.lamarr.core.database.converter.DownloadStateConverter;
import com.priraro.lamarr.core.database.converter.OriginsConverter;
import com.priraro.lamarr.core.database.entity.ArticleDownload;
import com.priraro.lamarr.core.database.entity.DownloadState;
import com.priraro.lamarr.core.database.entity.FileDownload;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleDownloadDao_Impl implements ArticleDownloadDao {
  // Database that compiles every statement and opens every transaction; CoroutinesRoom.execute
  // also takes it to decide where each Callable runs.
  private final RoomDatabase __db;

  // Writes one ArticleDownload row per entity passed to its insert method; insert and bulkInsert
  // both reuse it, and its SQL text and binding are defined in the constructor.
  private final EntityInsertionAdapter<ArticleDownload> __insertionAdapterOfArticleDownload;

  // Turns the origins List<String> into the single text value stored in the origins column and
  // back. The insert binding, updateOrigins and every row mapper share it, FileDownload rows
  // included, so all of them read and write one text format.
  private final OriginsConverter __originsConverter = new OriginsConverter();

  // Turns a DownloadState into the text stored in the state column, and in the FileDownload status
  // column, and back. The literal state words in getAllNonFailArticles and getArticleInvalidFiles
  // are compared with that stored text, so they match only if this converter writes exactly those
  // words.
  private final DownloadStateConverter __downloadStateConverter = new DownloadStateConverter();

  // Reusable compiled statements for the writes whose SQL never changes shape. Each one is
  // acquired, bound, executed and released within a single call, so a statement object is held
  // only for the length of that call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEditionId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrigins;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the insertion adapter and the five shared statements up front. No SQL is compiled here,
  // because each createQuery is asked for its text only when its statement is first acquired.
  public ArticleDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies only the SQL text and the binding; EntityInsertionAdapter
    // acquires and releases the compiled statement around each insert.
    this.__insertionAdapterOfArticleDownload = new EntityInsertionAdapter<ArticleDownload>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that collides with an existing row on a primary key or
        // unique constraint deletes that row and takes its place, so insert never fails on a
        // duplicate. The four placeholders are filled in column order by bind below.
        return "INSERT OR REPLACE INTO `ArticleDownload` (`id`,`origins`,`state`,`editionId`) VALUES (?,?,?,?)";
      }

      // Positions 1 to 4 are id, origins, state and editionId, the same order as the column list
      // in createQuery. A null field, or a converter that returns null, is written as SQL NULL
      // rather than raising an error.
      @Override
      public void bind(SupportSQLiteStatement statement, ArticleDownload value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        final String _tmp;
        // Origins are stored as one text value produced by the converter, so SQL here can only
        // compare the whole stored text and never filters on single origins.
        _tmp = __originsConverter.fromList(value.getOrigins());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1;
        // State is stored as the converter's text. updateState and getArticlesByStatus use the
        // same conversion, so a state written here is found by those queries.
        _tmp_1 = __downloadStateConverter.fromRequestState(value.getState());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        if (value.getEditionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getEditionId());
        }
      }
    };
    // Changes only editionId on the row whose id matches. The new value is bound at position 1 and
    // the id at position 2.
    this.__preparedStmtOfUpdateEditionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ArticleDownload SET editionId = ? WHERE id = ?";
        return _query;
      }
    };
    // Like the editionId update, this and the origins update leave all other columns untouched.
    // When the id is absent they affect no rows and raise no error.
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ArticleDownload SET state = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrigins = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ArticleDownload SET origins = ? WHERE id = ?";
        return _query;
      }
    };
    // Touches only the ArticleDownload table; deleteFilesByArticleIds is the method in this class
    // that removes FileDownload rows.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArticleDownload WHERE id = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so it empties the ArticleDownload table; FileDownload is not named in
    // this statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArticleDownload";
        return _query;
      }
    };
  }

  // Returns an empty list because this class builds both converters itself instead of taking them
  // from the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Passes inTransaction true to CoroutinesRoom.execute, so the call suspends instead of blocking
  // the caller. The returned Object is the suspend result, which is Unit on success.
  @Override
  public Object insert(final ArticleDownload article,
      final Continuation<? super Unit> continuation) {
    // The Callable holds the actual work; CoroutinesRoom.execute picks the thread it runs on and
    // resumes the continuation with its return value or its exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Sentry.getSpan returns the active span or null. When it is null no child span is made,
        // and every later span call is skipped by its null check.
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          // The child span has the operation db.sql.room and the interface's full name as its
          // description, so every method of this DAO reports under the same label.
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        __db.beginTransaction();
        // The transaction opened just above commits only if setTransactionSuccessful is reached;
        // when the insert throws, endTransaction in the finally block rolls it back.
        try {
          __insertionAdapterOfArticleDownload.insert(article);
          __db.setTransactionSuccessful();
          // Only the status is set here. The span is finished later, in finally, so that it also
          // covers endTransaction.
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          // On failure the span gets INTERNAL_ERROR and the exception. The same exception is then
          // rethrown unchanged, so the caller's coroutine receives it.
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
          throw _exception;
        } finally {
          // endTransaction always runs, committing or rolling back, and the span finishes after
          // it, so the span covers all the database work.
          __db.endTransaction();
          if(_daoSpan!=null) { _daoSpan.finish(); }
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction with the same INSERT OR REPLACE statement for each
  // item. An exception on any item rolls back the items already written in this call. An empty
  // list opens and commits a transaction with no writes and returns Unit.
  @Override
  public Object bulkInsert(final List<ArticleDownload> articles,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        __db.beginTransaction();
        try {
          // Duplicates inside the list are handled by INSERT OR REPLACE too. For two items with
          // the same id, the later one replaces the earlier, so only the last one remains.
          __insertionAdapterOfArticleDownload.insert(articles);
          __db.setTransactionSuccessful();
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
          throw _exception;
        } finally {
          __db.endTransaction();
          if(_daoSpan!=null) { _daoSpan.finish(); }
        }
      }
    }, continuation);
  }

  // Sets editionId on one row. The arguments are bound before the transaction is opened; only the
  // execute call runs inside it.
  @Override
  public Object updateEditionId(final String id, final String editionId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEditionId.acquire();
        // The statement acquired just above is the shared instance when it is free, otherwise a
        // fresh one. It must be handed back with release, which is why release is the last step in
        // finally.
        int _argIndex = 1;
        // A null editionId stores SQL NULL and so clears the column. A null id binds NULL into
        // WHERE id = ?, which is never true in SQL, so the update then changes nothing.
        if (editionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, editionId);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // The count of affected rows returned here is discarded, so the caller cannot tell
          // whether any row matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
          throw _exception;
        } finally {
          __db.endTransaction();
          if(_daoSpan!=null) { _daoSpan.finish(); }
          __preparedStmtOfUpdateEditionId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets the state column of one row, converting the DownloadState to its stored text before
  // binding.
  @Override
  public Object updateState(final String id, final DownloadState status,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
        int _argIndex = 1;
        final String _tmp;
        // If the converter gives null for this status, NULL is stored, and getArticlesByStatus
        // with that same status cannot find the row again, because state = NULL never matches.
        _tmp = __downloadStateConverter.fromRequestState(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
          throw _exception;
        } finally {
          __db.endTransaction();
          if(_daoSpan!=null) { _daoSpan.finish(); }
          __preparedStmtOfUpdateState.release(_stmt);
        }
      }
    }, continuation);
  }

  // Replaces the stored origins of one row with the converted form of the whole list. The new
  // entries are not merged with those already stored.
  @Override
  public Object updateOrigins(final String id, final List<String> origins,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrigins.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __originsConverter.fromList(origins);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
          throw _exception;
        } finally {
          __db.endTransaction();
          if(_daoSpan!=null) { _daoSpan.finish(); }
          __preparedStmtOfUpdateOrigins.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the row whose id equals articleId. A missing or null id deletes nothing and the call
  // still completes normally.
  @Override
  public Object delete(final String articleId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (articleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, articleId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
          throw _exception;
        } finally {
          __db.endTransaction();
          if(_daoSpan!=null) { _daoSpan.finish(); }
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears the table inside a transaction. The statement takes no arguments, so it is executed
  // right after it is acquired.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
          throw _exception;
        } finally {
          __db.endTransaction();
          if(_daoSpan!=null) { _daoSpan.finish(); }
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Builds the DELETE text on each call, because the number of placeholders depends on the list
  // size. For three ids the SQL becomes DELETE FROM ArticleDownload WHERE id in (?,?,?). Each id
  // uses one bound parameter, so the list must stay within SQLite's limit on parameters.
  @Override
  public Object deleteArticlesByIds(final List<String> articleIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ArticleDownload WHERE id in (");
        final int _inputSize = articleIds.size();
        // With an empty list no placeholders are added and the text ends in id in (). SQLite
        // accepts an empty IN list, and it matches no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled directly on the database rather than through a shared statement, since the SQL
        // text changes with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list order starting at position 1, so each placeholder gets its
        // matching id. A null entry binds NULL, which no id equals, so that entry removes nothing.
        for (String _item : articleIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
          throw _exception;
        } finally {
          __db.endTransaction();
          if(_daoSpan!=null) { _daoSpan.finish(); }
        }
      }
    }, continuation);
  }

  // Follows deleteArticlesByIds step for step but targets FileDownload, removing each file row
  // whose articleId is in the list. ArticleDownload rows are not touched.
  @Override
  public Object deleteFilesByArticleIds(final List<String> articleIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM FileDownload WHERE articleId in (");
        final int _inputSize = articleIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : articleIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
          throw _exception;
        } finally {
          __db.endTransaction();
          if(_daoSpan!=null) { _daoSpan.finish(); }
        }
      }
    }, continuation);
  }

  // Looks up one article. The query is taken from Room's pool and bound before the coroutine
  // starts, so the Callable only runs it and maps the result.
  @Override
  public Object get(final String id, final Continuation<? super ArticleDownload> continuation) {
    final String _sql = "SELECT * FROM ArticleDownload WHERE id = ?";
    // The second argument is the number of bind slots the pooled query must hold: one here, for
    // the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The cancellation signal lets a cancelled coroutine stop the running query. inTransaction is
    // false because a read needs no write transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ArticleDownload>() {
      @Override
      public ArticleDownload call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // The cursor opened just above is closed in the outer finally even when a column lookup or
        // the mapping throws; the inner try only records the error on the span before rethrowing.
        try {
          try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws IllegalArgumentException, which the inner catch records and rethrows.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
            final ArticleDownload _result;
            // Only the first row is read: any further rows with the same id are ignored, and when
            // no row matches the result is null.
            if (_cursor.moveToFirst()) {
              final String _tmpId;
              // Each text column is checked for NULL first, so a stored NULL becomes a null field
              // in the entity.
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpOrigins;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmpOrigins = null;
              } else {
                _tmpOrigins = _cursor.getString(_cursorIndexOfOrigins);
              }
              final List<String> _tmpOrigins_1;
              // The raw origins text, even when null, is passed to the converter, which decides
              // what list the entity receives.
              _tmpOrigins_1 = __originsConverter.fromString(_tmpOrigins);
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              final DownloadState _tmpState_1;
              // The state text is turned back into a DownloadState by the same converter that
              // wrote it.
              _tmpState_1 = __downloadStateConverter.toRequestState(_tmpState);
              final String _tmpEditionId;
              if (_cursor.isNull(_cursorIndexOfEditionId)) {
                _tmpEditionId = null;
              } else {
                _tmpEditionId = _cursor.getString(_cursorIndexOfEditionId);
              }
              // The constructor arguments follow the order id, origins, state, editionId.
              _result = new ArticleDownload(_tmpId,_tmpOrigins_1,_tmpState_1,_tmpEditionId);
            } else {
              _result = null;
            }
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
            return _result;
          } catch (Exception _exception) {
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
            throw _exception;
          }
        } finally {
          // Cleanup runs in a fixed order: the cursor closes first, then the span finishes, and
          // the pooled query goes back to Room last so it can be reused.
          _cursor.close();
          if(_daoSpan!=null) { _daoSpan.finish(); }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads the articles whose id is in the list, with one placeholder per id in the IN clause. Rows
  // come back in whatever order SQLite returns, not in the order of the ids, and an id with no row
  // adds nothing to the result.
  @Override
  public Object get(final List<String> ids,
      final Continuation<? super List<ArticleDownload>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ArticleDownload WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query is sized to the list, so its slots match the placeholder count. For the ids
    // a and b the SQL ends in id in (?,?), with a bound at 1 and b at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticleDownload>>() {
      @Override
      public List<ArticleDownload> call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
            // The list is pre-sized to the cursor's row count. With no rows the loop never runs
            // and an empty list, not null, is returned.
            final List<ArticleDownload> _result = new ArrayList<ArticleDownload>(_cursor.getCount());
            // The cursor starts before its first row, so moveToNext visits every row, the first
            // included, exactly once.
            while (_cursor.moveToNext()) {
              final ArticleDownload _item_1;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpOrigins;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmpOrigins = null;
              } else {
                _tmpOrigins = _cursor.getString(_cursorIndexOfOrigins);
              }
              final List<String> _tmpOrigins_1;
              _tmpOrigins_1 = __originsConverter.fromString(_tmpOrigins);
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              final DownloadState _tmpState_1;
              _tmpState_1 = __downloadStateConverter.toRequestState(_tmpState);
              final String _tmpEditionId;
              if (_cursor.isNull(_cursorIndexOfEditionId)) {
                _tmpEditionId = null;
              } else {
                _tmpEditionId = _cursor.getString(_cursorIndexOfEditionId);
              }
              _item_1 = new ArticleDownload(_tmpId,_tmpOrigins_1,_tmpState_1,_tmpEditionId);
              _result.add(_item_1);
            }
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
            return _result;
          } catch (Exception _exception) {
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
            throw _exception;
          }
        } finally {
          _cursor.close();
          if(_daoSpan!=null) { _daoSpan.finish(); }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every article whose editionId equals the argument. A null argument binds NULL, and
  // because = NULL never holds, rows whose editionId is NULL are not returned.
  @Override
  public Object getArticlesForEdition(final String editionId,
      final Continuation<? super List<ArticleDownload>> continuation) {
    final String _sql = "SELECT * FROM ArticleDownload WHERE editionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (editionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, editionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticleDownload>>() {
      @Override
      public List<ArticleDownload> call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
            final List<ArticleDownload> _result = new ArrayList<ArticleDownload>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ArticleDownload _item_1;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpOrigins;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmpOrigins = null;
              } else {
                _tmpOrigins = _cursor.getString(_cursorIndexOfOrigins);
              }
              final List<String> _tmpOrigins_1;
              _tmpOrigins_1 = __originsConverter.fromString(_tmpOrigins);
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              final DownloadState _tmpState_1;
              _tmpState_1 = __downloadStateConverter.toRequestState(_tmpState);
              final String _tmpEditionId;
              if (_cursor.isNull(_cursorIndexOfEditionId)) {
                _tmpEditionId = null;
              } else {
                _tmpEditionId = _cursor.getString(_cursorIndexOfEditionId);
              }
              _item_1 = new ArticleDownload(_tmpId,_tmpOrigins_1,_tmpState_1,_tmpEditionId);
              _result.add(_item_1);
            }
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
            return _result;
          } catch (Exception _exception) {
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
            throw _exception;
          }
        } finally {
          _cursor.close();
          if(_daoSpan!=null) { _daoSpan.finish(); }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Does the same as getArticlesForEdition for several editions in one query. Null entries in the
  // list match nothing, for the same reason as a null single argument.
  @Override
  public Object getByEditionIds(final List<String> editionIds,
      final Continuation<? super List<ArticleDownload>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ArticleDownload WHERE editionId in (");
    final int _inputSize = editionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : editionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticleDownload>>() {
      @Override
      public List<ArticleDownload> call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
            final List<ArticleDownload> _result = new ArrayList<ArticleDownload>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ArticleDownload _item_1;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpOrigins;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmpOrigins = null;
              } else {
                _tmpOrigins = _cursor.getString(_cursorIndexOfOrigins);
              }
              final List<String> _tmpOrigins_1;
              _tmpOrigins_1 = __originsConverter.fromString(_tmpOrigins);
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              final DownloadState _tmpState_1;
              _tmpState_1 = __downloadStateConverter.toRequestState(_tmpState);
              final String _tmpEditionId;
              if (_cursor.isNull(_cursorIndexOfEditionId)) {
                _tmpEditionId = null;
              } else {
                _tmpEditionId = _cursor.getString(_cursorIndexOfEditionId);
              }
              _item_1 = new ArticleDownload(_tmpId,_tmpOrigins_1,_tmpState_1,_tmpEditionId);
              _result.add(_item_1);
            }
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
            return _result;
          } catch (Exception _exception) {
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
            throw _exception;
          }
        } finally {
          _cursor.close();
          if(_daoSpan!=null) { _daoSpan.finish(); }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Filters on the stored state text. The DownloadState is converted before binding, so it is
  // compared with the text that insert and updateState wrote.
  @Override
  public Object getArticlesByStatus(final DownloadState state,
      final Continuation<? super List<ArticleDownload>> continuation) {
    final String _sql = "SELECT * FROM ArticleDownload WHERE state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // If the converter returns null for the given state, the query becomes state = NULL and
    // returns an empty list.
    _tmp = __downloadStateConverter.fromRequestState(state);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticleDownload>>() {
      @Override
      public List<ArticleDownload> call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
            final List<ArticleDownload> _result = new ArrayList<ArticleDownload>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ArticleDownload _item_1;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpOrigins;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmpOrigins = null;
              } else {
                _tmpOrigins = _cursor.getString(_cursorIndexOfOrigins);
              }
              final List<String> _tmpOrigins_1;
              _tmpOrigins_1 = __originsConverter.fromString(_tmpOrigins);
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              final DownloadState _tmpState_1;
              _tmpState_1 = __downloadStateConverter.toRequestState(_tmpState);
              final String _tmpEditionId;
              if (_cursor.isNull(_cursorIndexOfEditionId)) {
                _tmpEditionId = null;
              } else {
                _tmpEditionId = _cursor.getString(_cursorIndexOfEditionId);
              }
              _item_1 = new ArticleDownload(_tmpId,_tmpOrigins_1,_tmpState_1,_tmpEditionId);
              _result.add(_item_1);
            }
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
            return _result;
          } catch (Exception _exception) {
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
            throw _exception;
          }
        } finally {
          _cursor.close();
          if(_daoSpan!=null) { _daoSpan.finish(); }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the articles whose state text is not the literal Failed. The SQL has no placeholders,
  // so the pooled query is acquired with zero bind slots.
  @Override
  public Object getAllNonFailArticles(final Continuation<? super List<ArticleDownload>> continuation) {
    // A row whose state is NULL is left out as well, because NULL != 'Failed' evaluates to NULL in
    // SQL, not to true.
    final String _sql = "SELECT * FROM ArticleDownload WHERE state != 'Failed'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticleDownload>>() {
      @Override
      public List<ArticleDownload> call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
            final List<ArticleDownload> _result = new ArrayList<ArticleDownload>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ArticleDownload _item_1;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpOrigins;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmpOrigins = null;
              } else {
                _tmpOrigins = _cursor.getString(_cursorIndexOfOrigins);
              }
              final List<String> _tmpOrigins_1;
              _tmpOrigins_1 = __originsConverter.fromString(_tmpOrigins);
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              final DownloadState _tmpState_1;
              _tmpState_1 = __downloadStateConverter.toRequestState(_tmpState);
              final String _tmpEditionId;
              if (_cursor.isNull(_cursorIndexOfEditionId)) {
                _tmpEditionId = null;
              } else {
                _tmpEditionId = _cursor.getString(_cursorIndexOfEditionId);
              }
              _item_1 = new ArticleDownload(_tmpId,_tmpOrigins_1,_tmpState_1,_tmpEditionId);
              _result.add(_item_1);
            }
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
            return _result;
          } catch (Exception _exception) {
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
            throw _exception;
          }
        } finally {
          _cursor.close();
          if(_daoSpan!=null) { _daoSpan.finish(); }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Runs the same query and mapping as get with a list of ids; both build the same IN clause over
  // ArticleDownload ids.
  @Override
  public Object getArticlesByIds(final List<String> ids,
      final Continuation<? super List<ArticleDownload>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ArticleDownload WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticleDownload>>() {
      @Override
      public List<ArticleDownload> call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
            final List<ArticleDownload> _result = new ArrayList<ArticleDownload>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ArticleDownload _item_1;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpOrigins;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmpOrigins = null;
              } else {
                _tmpOrigins = _cursor.getString(_cursorIndexOfOrigins);
              }
              final List<String> _tmpOrigins_1;
              _tmpOrigins_1 = __originsConverter.fromString(_tmpOrigins);
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              final DownloadState _tmpState_1;
              _tmpState_1 = __downloadStateConverter.toRequestState(_tmpState);
              final String _tmpEditionId;
              if (_cursor.isNull(_cursorIndexOfEditionId)) {
                _tmpEditionId = null;
              } else {
                _tmpEditionId = _cursor.getString(_cursorIndexOfEditionId);
              }
              _item_1 = new ArticleDownload(_tmpId,_tmpOrigins_1,_tmpState_1,_tmpEditionId);
              _result.add(_item_1);
            }
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
            return _result;
          } catch (Exception _exception) {
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
            throw _exception;
          }
        } finally {
          _cursor.close();
          if(_daoSpan!=null) { _daoSpan.finish(); }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reads the FileDownload rows of one article. It uses the same two converters as the article
  // methods, so file origins and status are read in the same text formats.
  @Override
  public Object getArticleFiles(final String articleId,
      final Continuation<? super List<FileDownload>> continuation) {
    // Matches on the articleId column of FileDownload. A null articleId binds NULL, so the result
    // is an empty list.
    final String _sql = "SELECT * FROM FileDownload WHERE articleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (articleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileDownload>>() {
      @Override
      public List<FileDownload> call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            // Ten columns are located by name, since a FileDownload row carries more fields than
            // an article, including a numeric task id and a progress value.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfDownloadTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTaskId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
            final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final List<FileDownload> _result = new ArrayList<FileDownload>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FileDownload _item_1;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpOrigins;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmpOrigins = null;
              } else {
                _tmpOrigins = _cursor.getString(_cursorIndexOfOrigins);
              }
              final List<String> _tmpOrigins_1;
              _tmpOrigins_1 = __originsConverter.fromString(_tmpOrigins);
              final long _tmpDownloadTaskId;
              // downloadTaskId and progress are read as primitives with no NULL check, so these
              // fields can never come back as null.
              _tmpDownloadTaskId = _cursor.getLong(_cursorIndexOfDownloadTaskId);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpPath;
              if (_cursor.isNull(_cursorIndexOfPath)) {
                _tmpPath = null;
              } else {
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
              }
              final String _tmpArticleId;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpArticleId = null;
              } else {
                _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
              }
              final String _tmpEditionId;
              if (_cursor.isNull(_cursorIndexOfEditionId)) {
                _tmpEditionId = null;
              } else {
                _tmpEditionId = _cursor.getString(_cursorIndexOfEditionId);
              }
              final String _tmpEpisodeId;
              if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
                _tmpEpisodeId = null;
              } else {
                _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final DownloadState _tmpStatus_1;
              // The status column holds DownloadState text and is read back with the same
              // converter as the article state column.
              _tmpStatus_1 = __downloadStateConverter.toRequestState(_tmpStatus);
              final int _tmpProgress;
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
              // The FileDownload constructor takes id, origins, downloadTaskId, url, path,
              // articleId, editionId, episodeId, status and progress, in that order.
              _item_1 = new FileDownload(_tmpId,_tmpOrigins_1,_tmpDownloadTaskId,_tmpUrl,_tmpPath,_tmpArticleId,_tmpEditionId,_tmpEpisodeId,_tmpStatus_1,_tmpProgress);
              _result.add(_item_1);
            }
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
            return _result;
          } catch (Exception _exception) {
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
            throw _exception;
          }
        } finally {
          _cursor.close();
          if(_daoSpan!=null) { _daoSpan.finish(); }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns file rows that belong to an article, whose status text is the literal Started and
  // whose downloadTaskId equals -1; all three conditions must hold. The IS NOT NULL test leaves
  // out rows with no articleId.
  @Override
  public Object getArticleInvalidFiles(final Continuation<? super List<FileDownload>> continuation) {
    final String _sql = "SELECT * FROM FileDownload WHERE articleId IS NOT NULL AND status = 'Started' AND downloadTaskId = -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileDownload>>() {
      @Override
      public List<FileDownload> call() throws Exception {
        ISpan _db = Sentry.getSpan();
        ISpan _daoSpan = null;
        if (_db != null) {
          _daoSpan = _db.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.ArticleDownloadDao");
        }        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            // Each row is mapped column by column exactly as in getArticleFiles.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfDownloadTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTaskId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
            final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final List<FileDownload> _result = new ArrayList<FileDownload>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FileDownload _item_1;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpOrigins;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmpOrigins = null;
              } else {
                _tmpOrigins = _cursor.getString(_cursorIndexOfOrigins);
              }
              final List<String> _tmpOrigins_1;
              _tmpOrigins_1 = __originsConverter.fromString(_tmpOrigins);
              final long _tmpDownloadTaskId;
              _tmpDownloadTaskId = _cursor.getLong(_cursorIndexOfDownloadTaskId);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpPath;
              if (_cursor.isNull(_cursorIndexOfPath)) {
                _tmpPath = null;
              } else {
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
              }
              final String _tmpArticleId;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpArticleId = null;
              } else {
                _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
              }
              final String _tmpEditionId;
              if (_cursor.isNull(_cursorIndexOfEditionId)) {
                _tmpEditionId = null;
              } else {
                _tmpEditionId = _cursor.getString(_cursorIndexOfEditionId);
              }
              final String _tmpEpisodeId;
              if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
                _tmpEpisodeId = null;
              } else {
                _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final DownloadState _tmpStatus_1;
              _tmpStatus_1 = __downloadStateConverter.toRequestState(_tmpStatus);
              final int _tmpProgress;
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
              _item_1 = new FileDownload(_tmpId,_tmpOrigins_1,_tmpDownloadTaskId,_tmpUrl,_tmpPath,_tmpArticleId,_tmpEditionId,_tmpEpisodeId,_tmpStatus_1,_tmpProgress);
              _result.add(_item_1);
            }
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.OK); }
            return _result;
          } catch (Exception _exception) {
            if(_daoSpan!=null) { _daoSpan.setStatus(SpanStatus.INTERNAL_ERROR); _daoSpan.setThrowable(_exception); }
            throw _exception;
          }
        } finally {
          // As in every read here, the cursor closes before the span finishes, and the query goes
          // back to the pool last.
          _cursor.close();
          if(_daoSpan!=null) { _daoSpan.finish(); }
          _statement.release();
        }
      }
    }, continuation);
  }
}
