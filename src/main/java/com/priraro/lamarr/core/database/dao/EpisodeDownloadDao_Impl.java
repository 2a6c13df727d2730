/*
 * Reads and writes episode download records and their file download rows in a Room database. Each
 * DAO method wraps one SQL statement in a callable handed to CoroutinesRoom.execute, so the caller
 * suspends while the work runs off its thread. Write methods run as transactional callables and
 * open an explicit transaction around their single statement. Read methods bind their query before
 * the callable runs, then map cursor rows into EpisodeDownload or FileDownload objects. Both
 * converter fields turn the origins list and the DownloadState into stored text and back. Each
 * callable also opens a Sentry child span under the current span when one exists, and marks it OK
 * or INTERNAL_ERROR.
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
import com.priraro.lamarr.core.database.entity.DownloadState;
import com.priraro.lamarr.core.database.entity.EpisodeDownload;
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
public final class EpisodeDownloadDao_Impl implements EpisodeDownloadDao {
  // Database that every statement in this class is compiled against and every transaction runs on;
  // all methods share it.
  private final RoomDatabase __db;

  // Binds one EpisodeDownload into the four-placeholder insert statement; insertEpisode is its
  // only user here.
  private final EntityInsertionAdapter<EpisodeDownload> __insertionAdapterOfEpisodeDownload;

  // Converts the origins List<String> to column text and back. The insertion adapter uses it on
  // write and every row mapper uses it on read, so both directions must stay symmetric.
  private final OriginsConverter __originsConverter = new OriginsConverter();

  // Converts DownloadState to text and back. It serves both the EpisodeDownload state column and
  // the FileDownload status column, so both tables store states in the same text form.
  private final DownloadStateConverter __downloadStateConverter = new DownloadStateConverter();

  // A SharedSQLiteStatement keeps one compiled statement and hands it out through acquire; each
  // caller must release it afterwards, or the next acquire compiles a fresh copy instead of
  // reusing it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEpisodeStatus;

  // Shared statement that sets state and errorCode in one update; its placeholder order differs
  // from the state-only variant.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEpisodeStatusAndErrorCode;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEpisodes;

  // Builds the insertion adapter and the shared statements up front. Only their SQL is fixed here;
  // the statements are compiled lazily when first acquired.
  public EpisodeDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpisodeDownload = new EntityInsertionAdapter<EpisodeDownload>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes used below: id is 1, origins is 2, state is
        // 3 and errorCode is 4. Because of OR REPLACE, a row that conflicts on a unique constraint
        // is deleted and this one is inserted in its place.
        return "INSERT OR REPLACE INTO `EpisodeDownload` (`id`,`origins`,`state`,`errorCode`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeDownload value) {
        // Null values are routed to bindNull, because the Android bindString rejects a null
        // argument.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        // Origins are stored as a single text value produced by the converter; a null result from
        // the converter is stored as NULL.
        _tmp = __originsConverter.fromList(value.getOrigins());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        // The state enum goes through the same converter that the read paths use, so the value
        // written here is what getEpisodesByStatus compares against.
        _tmp_1 = __downloadStateConverter.fromRequestState(value.getState());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // errorCode is optional text; a missing code is stored as NULL, not as an empty string.
        if (value.getErrorCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getErrorCode());
        }
      }
    };
    // Placeholders are state first and id second, and updateEpisodeStatus binds in that order.
    this.__preparedStmtOfUpdateEpisodeStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EpisodeDownload SET state = ? WHERE id = ?";
        return _query;
      }
    };
    // Placeholder order is state, errorCode, id; updateEpisodeStatusAndErrorCode binds indexes 1,
    // 2 and 3 to match.
    this.__preparedStmtOfUpdateEpisodeStatusAndErrorCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EpisodeDownload SET state = ?, errorCode = ? WHERE id = ?";
        return _query;
      }
    };
    // Removes every EpisodeDownload row with no WHERE clause; FileDownload rows are not touched by
    // this statement.
    this.__preparedStmtOfDeleteAllEpisodes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EpisodeDownload";
        return _query;
      }
    };
  }

  // Empty because both converters are created directly as fields above rather than supplied from
  // outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertEpisode(final EpisodeDownload episode,
      final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable as a transactional operation; the suspend call
    // resumes with Unit once the insert commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A child span is opened only when a Sentry span is already active; otherwise the span
        // stays null and every later span call is guarded by a null check.
        final ISpan parent = Sentry.getSpan();
        ISpan _sentry_tb_span = null;
        if (parent != null) {
          _sentry_tb_span = parent.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EpisodeDownloadDao");
        }
        // The insert runs in an explicit transaction. setTransactionSuccessful must be called
        // before endTransaction for the write to commit; if insert throws, endTransaction rolls it
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEpisodeDownload.insert(episode);
          __db.setTransactionSuccessful();
          if (_sentry_tb_span != null) {
            _sentry_tb_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _sentry_tb_ex) {
          if (_sentry_tb_span != null) {
            _sentry_tb_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tb_span.setThrowable(_sentry_tb_ex);
          }
          throw _sentry_tb_ex;
        } finally {
          // The finally block ends the transaction and finishes the span on both the success and
          // the failure path.
          __db.endTransaction();
          if (_sentry_tb_span != null) {
            _sentry_tb_span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object updateEpisodeStatus(final String id, final DownloadState status,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan parent = Sentry.getSpan();
        ISpan _sentry_tb_span = null;
        if (parent != null) {
          _sentry_tb_span = parent.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EpisodeDownloadDao");
        }
        // The shared statement is acquired and bound inside the callable, on the worker thread,
        // before the transaction begins.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEpisodeStatus.acquire();
        // Indexes follow the SQL text: the converted status takes index 1 and the id takes index
        // 2.
        int _argIndex = 1;
        final String _tmp;
        _tmp = __downloadStateConverter.fromRequestState(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // A null id binds NULL, and "id = NULL" is never true in SQL, so such a call updates no
        // rows.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // executeUpdateDelete returns the number of changed rows, which is discarded. An unknown
        // id changes zero rows and still reports success.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_tb_span != null) {
            _sentry_tb_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _sentry_tb_ex) {
          if (_sentry_tb_span != null) {
            _sentry_tb_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tb_span.setThrowable(_sentry_tb_ex);
          }
          throw _sentry_tb_ex;
        } finally {
          __db.endTransaction();
          if (_sentry_tb_span != null) {
            _sentry_tb_span.finish();
          }
          // The statement is released in the finally block, so the shared statement becomes
          // reusable even after a failed update.
          __preparedStmtOfUpdateEpisodeStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateEpisodeStatusAndErrorCode(final String id, final DownloadState status,
      final String errorCode, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan parent = Sentry.getSpan();
        ISpan _sentry_tb_span = null;
        if (parent != null) {
          _sentry_tb_span = parent.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EpisodeDownloadDao");
        }
        // This method uses its own shared statement, separate from the state-only update, so the
        // two methods never compete for one compiled statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEpisodeStatusAndErrorCode.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __downloadStateConverter.fromRequestState(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // A null errorCode binds NULL and clears any previous code on the row, rather than leaving
        // it unchanged.
        _argIndex = 2;
        if (errorCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, errorCode);
        }
        // The id goes last, at index 3, matching the WHERE clause at the end of the SQL.
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // The state and error code change together in one statement inside one transaction, so a
          // reader never sees one updated without the other.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_tb_span != null) {
            _sentry_tb_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _sentry_tb_ex) {
          if (_sentry_tb_span != null) {
            _sentry_tb_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tb_span.setThrowable(_sentry_tb_ex);
          }
          throw _sentry_tb_ex;
        } finally {
          __db.endTransaction();
          if (_sentry_tb_span != null) {
            _sentry_tb_span.finish();
          }
          __preparedStmtOfUpdateEpisodeStatusAndErrorCode.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes EpisodeDownload rows whose id is in the given list. The SQL is rebuilt on each call
  // because the placeholder count depends on the list size.
  @Override
  public Object deleteEpisodeByIds(final List<String> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan parent = Sentry.getSpan();
        ISpan _sentry_tb_span = null;
        if (parent != null) {
          _sentry_tb_span = parent.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EpisodeDownloadDao");
        }
        // Example: for ids ["a","b","c"], appendPlaceholders writes "?,?,?", giving "DELETE FROM
        // EpisodeDownload WHERE id in (?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM EpisodeDownload WHERE id in (");
        // The size is read inside the callable, so a null list fails there with a
        // NullPointerException that reaches the caller. An empty list yields "in ()", which SQLite
        // accepts and which matches no rows.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled directly on the database rather than taken from a shared statement, because
        // each list size needs different SQL.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The bind index starts at 1 and moves forward once per item, in list order. A null item
        // binds NULL, which an IN test never matches.
        for (String _item : ids) {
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
          if (_sentry_tb_span != null) {
            _sentry_tb_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _sentry_tb_ex) {
          if (_sentry_tb_span != null) {
            _sentry_tb_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tb_span.setThrowable(_sentry_tb_ex);
          }
          throw _sentry_tb_ex;
        } finally {
          __db.endTransaction();
          if (_sentry_tb_span != null) {
            _sentry_tb_span.finish();
          }
        }
      }
    }, continuation);
  }

  // Deletes FileDownload rows by their episodeId and leaves EpisodeDownload rows alone. This runs
  // in its own transaction, separate from deleteEpisodeByIds, so a failure between the two calls
  // leaves only one of the deletes done.
  @Override
  public Object deleteFilesByEpisodeIds(final List<String> episodeIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan parent = Sentry.getSpan();
        ISpan _sentry_tb_span = null;
        if (parent != null) {
          _sentry_tb_span = parent.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EpisodeDownloadDao");
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column matched here is episodeId, not the FileDownload id. Example: for two episode
        // ids, the SQL becomes "DELETE FROM FileDownload WHERE episodeId in (?,?)".
        _stringBuilder.append("DELETE FROM FileDownload WHERE episodeId in (");
        final int _inputSize = episodeIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : episodeIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // All file rows for every listed episode go in one statement, so the delete either
          // removes them all or, on failure, rolls back.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_tb_span != null) {
            _sentry_tb_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _sentry_tb_ex) {
          if (_sentry_tb_span != null) {
            _sentry_tb_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tb_span.setThrowable(_sentry_tb_ex);
          }
          throw _sentry_tb_ex;
        } finally {
          __db.endTransaction();
          if (_sentry_tb_span != null) {
            _sentry_tb_span.finish();
          }
        }
      }
    }, continuation);
  }

  // Lists the FileDownload rows that belong to one episode. The query is acquired and bound on the
  // calling thread before execute, and the callable then owns it until release.
  @Override
  public Object getEpisodeFiles(final String episodeId,
      final Continuation<? super List<FileDownload>> continuation) {
    final String _sql = "SELECT * FROM FileDownload WHERE episodeId = ?";
    // RoomSQLiteQuery.acquire takes a query from Room's pool sized for one argument; the release
    // calls below return it on both exit paths.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction. The cancellation signal is handed to
    // CoroutinesRoom so that coroutine cancellation can reach the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileDownload>>() {
      @Override
      public List<FileDownload> call() throws Exception {
        final ISpan parent = Sentry.getSpan();
        ISpan _sentry_tb_span = null;
        if (parent != null) {
          _sentry_tb_span = parent.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EpisodeDownloadDao");
        }
        // The cursor is opened before the try block, so the cleanup below covers mapping failures,
        // not failures of the query itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<FileDownload> _result;
        try {
          try {
            // Column indexes are looked up once by name before the loop. getColumnIndexOrThrow
            // throws if a column is absent, so the table must still hold all ten columns listed
            // here.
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
            // The list is presized to the row count; when no row matches, the method returns an
            // empty list, not null.
            _result = new ArrayList<FileDownload>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FileDownload _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final List<String> _tmpOrigins;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfOrigins);
              }
              // The converter is called even when the column is NULL, so its own null handling
              // decides what origins the row gets.
              _tmpOrigins = __originsConverter.fromString(_tmp);
              final long _tmpDownloadTaskId;
              // downloadTaskId and progress are read as plain numbers without a null check, unlike
              // the text columns around them.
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
              final DownloadState _tmpStatus;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
              }
              // The status text is turned back into DownloadState by the same converter that
              // writes the state on insert and update.
              _tmpStatus = __downloadStateConverter.toRequestState(_tmp_1);
              final int _tmpProgress;
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
              // Arguments are passed by position, so their order must match the FileDownload
              // constructor exactly.
              _item = new FileDownload(_tmpId,_tmpOrigins,_tmpDownloadTaskId,_tmpUrl,_tmpPath,_tmpArticleId,_tmpEditionId,_tmpEpisodeId,_tmpStatus,_tmpProgress);
              _result.add(_item);
            }
          } catch (Exception _sentry_tb_ex) {
            if (_sentry_tb_span != null) {
              _sentry_tb_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_tb_span.setThrowable(_sentry_tb_ex);
            }
            throw _sentry_tb_ex;
          }
        } catch (Throwable _sentry_tb_ex) {
          _cursor.close();
          if (_sentry_tb_span != null) {
            _sentry_tb_span.finish();
          }
          _statement.release();
          throw _sentry_tb_ex;
        }
        // On success the cursor is closed, the span is finished as OK and the query is released,
        // in that order, before the list is returned.
        _cursor.close();
        if (_sentry_tb_span != null) {
          _sentry_tb_span.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, continuation);
  }

  @Override
  public Object getNonFailEpisodesByOrigin(final String origin,
      final Continuation<? super List<EpisodeDownload>> continuation) {
    // Because there is only one placeholder, "in (?)" acts as equality with the whole stored
    // origins text. The state test also drops rows whose state is NULL, since "NULL != 'Failed'"
    // is not true in SQL.
    final String _sql = "SELECT * FROM EpisodeDownload WHERE origins in (?) AND state != 'Failed'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs outside a transaction, like the other queries, and is cancellable through the
    // signal created above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EpisodeDownload>>() {
      @Override
      public List<EpisodeDownload> call() throws Exception {
        final ISpan parent = Sentry.getSpan();
        ISpan _sentry_tb_span = null;
        if (parent != null) {
          _sentry_tb_span = parent.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EpisodeDownloadDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<EpisodeDownload> _result;
        try {
          try {
            // The mapping needs only the four EpisodeDownload columns; the same lookup is repeated
            // in each episode query below.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            _result = new ArrayList<EpisodeDownload>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EpisodeDownload _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final List<String> _tmpOrigins;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfOrigins);
              }
              // The stored origins text is expanded back into a list, so a row that matched the
              // single origin above returns the full list the converter produces.
              _tmpOrigins = __originsConverter.fromString(_tmp);
              final DownloadState _tmpState;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfState);
              }
              _tmpState = __downloadStateConverter.toRequestState(_tmp_1);
              final String _tmpErrorCode;
              if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                _tmpErrorCode = null;
              } else {
                _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
              }
              // Arguments are passed by position in the EpisodeDownload constructor: id, origins,
              // state, errorCode.
              _item = new EpisodeDownload(_tmpId,_tmpOrigins,_tmpState,_tmpErrorCode);
              _result.add(_item);
            }
          } catch (Exception _sentry_tb_ex) {
            if (_sentry_tb_span != null) {
              _sentry_tb_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_tb_span.setThrowable(_sentry_tb_ex);
            }
            throw _sentry_tb_ex;
          }
        } catch (Throwable _sentry_tb_ex) {
          _cursor.close();
          if (_sentry_tb_span != null) {
            _sentry_tb_span.finish();
          }
          _statement.release();
          throw _sentry_tb_ex;
        }
        _cursor.close();
        if (_sentry_tb_span != null) {
          _sentry_tb_span.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, continuation);
  }

  // Fetches episodes whose id is in the list. Unlike the delete methods, the SQL is built and
  // bound on the calling thread before execute, so a null list throws before any coroutine work
  // starts.
  @Override
  public Object getEpisodesByIds(final List<String> ids,
      final Continuation<? super List<EpisodeDownload>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM EpisodeDownload WHERE id in (");
    final int _inputSize = ids.size();
    // Example: for ids ["x","y"], the SQL becomes "SELECT * FROM EpisodeDownload WHERE id in
    // (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, so the pooled query has exactly one slot per
    // placeholder.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Items are bound in list order starting at index 1. The result follows SQLite's row order,
    // not the input order, and ids with no matching row are simply absent.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EpisodeDownload>>() {
      @Override
      public List<EpisodeDownload> call() throws Exception {
        final ISpan parent = Sentry.getSpan();
        ISpan _sentry_tb_span = null;
        if (parent != null) {
          _sentry_tb_span = parent.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EpisodeDownloadDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<EpisodeDownload> _result;
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            // Duplicate ids in the input do not duplicate rows, because IN only tests whether each
            // row matches.
            _result = new ArrayList<EpisodeDownload>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EpisodeDownload _item_1;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final List<String> _tmpOrigins;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfOrigins);
              }
              _tmpOrigins = __originsConverter.fromString(_tmp);
              final DownloadState _tmpState;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfState);
              }
              _tmpState = __downloadStateConverter.toRequestState(_tmp_1);
              final String _tmpErrorCode;
              if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                _tmpErrorCode = null;
              } else {
                _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
              }
              _item_1 = new EpisodeDownload(_tmpId,_tmpOrigins,_tmpState,_tmpErrorCode);
              _result.add(_item_1);
            }
          } catch (Exception _sentry_tb_ex) {
            if (_sentry_tb_span != null) {
              _sentry_tb_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_tb_span.setThrowable(_sentry_tb_ex);
            }
            throw _sentry_tb_ex;
          }
        } catch (Throwable _sentry_tb_ex) {
          _cursor.close();
          if (_sentry_tb_span != null) {
            _sentry_tb_span.finish();
          }
          _statement.release();
          throw _sentry_tb_ex;
        }
        _cursor.close();
        if (_sentry_tb_span != null) {
          _sentry_tb_span.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, continuation);
  }

  // Fetches episodes in one state. The status is converted to text on the calling thread and
  // compared with the stored state text.
  @Override
  public Object getEpisodesByStatus(final DownloadState status,
      final Continuation<? super List<EpisodeDownload>> continuation) {
    final String _sql = "SELECT * FROM EpisodeDownload WHERE state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // If the converter yields null, NULL is bound, and "state = NULL" matches no rows, so the
    // result is empty.
    _tmp = __downloadStateConverter.fromRequestState(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EpisodeDownload>>() {
      @Override
      public List<EpisodeDownload> call() throws Exception {
        final ISpan parent = Sentry.getSpan();
        ISpan _sentry_tb_span = null;
        if (parent != null) {
          _sentry_tb_span = parent.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EpisodeDownloadDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<EpisodeDownload> _result;
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            // The row count from the cursor sizes the list; the loop below adds one
            // EpisodeDownload per matching row.
            _result = new ArrayList<EpisodeDownload>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EpisodeDownload _item_1;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final List<String> _tmpOrigins;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfOrigins);
              }
              _tmpOrigins = __originsConverter.fromString(_tmp_1);
              final DownloadState _tmpState;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfState);
              }
              // Turning the stored text back through the converter gives the caller enum values in
              // the same form they were written.
              _tmpState = __downloadStateConverter.toRequestState(_tmp_2);
              final String _tmpErrorCode;
              if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                _tmpErrorCode = null;
              } else {
                _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
              }
              _item_1 = new EpisodeDownload(_tmpId,_tmpOrigins,_tmpState,_tmpErrorCode);
              _result.add(_item_1);
            }
          } catch (Exception _sentry_tb_ex) {
            if (_sentry_tb_span != null) {
              _sentry_tb_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_tb_span.setThrowable(_sentry_tb_ex);
            }
            throw _sentry_tb_ex;
          }
        } catch (Throwable _sentry_tb_ex) {
          _cursor.close();
          if (_sentry_tb_span != null) {
            _sentry_tb_span.finish();
          }
          _statement.release();
          throw _sentry_tb_ex;
        }
        _cursor.close();
        if (_sentry_tb_span != null) {
          _sentry_tb_span.finish(SpanStatus.OK);
        }
        // The query is returned to Room's pool only after the cursor has closed, on both the
        // success and the failure path.
        _statement.release();
        return _result;
      }
    }, continuation);
  }

  // Lists file rows that pass all three filters at once: they belong to some episode, their status
  // text is 'Started', and their downloadTaskId is -1.
  @Override
  public Object getInvalidEpisodeFiles(final Continuation<? super List<FileDownload>> continuation) {
    // 'Started' is compared as literal text, so the query relies on the converter storing that
    // state in exactly this form.
    final String _sql = "SELECT * FROM FileDownload WHERE episodeId IS NOT NULL AND status = 'Started' AND downloadTaskId = -1";
    // With zero bind arguments, the pooled query needs no binding before execute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileDownload>>() {
      @Override
      public List<FileDownload> call() throws Exception {
        final ISpan parent = Sentry.getSpan();
        ISpan _sentry_tb_span = null;
        if (parent != null) {
          _sentry_tb_span = parent.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EpisodeDownloadDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<FileDownload> _result;
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            // downloadTaskId is read back with getLong, the same type the WHERE clause compares
            // with -1.
            final int _cursorIndexOfDownloadTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTaskId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
            final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            _result = new ArrayList<FileDownload>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FileDownload _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final List<String> _tmpOrigins;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfOrigins);
              }
              _tmpOrigins = __originsConverter.fromString(_tmp);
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
              final DownloadState _tmpStatus;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = __downloadStateConverter.toRequestState(_tmp_1);
              final int _tmpProgress;
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
              // Every row returned here satisfies the WHERE clause, so each FileDownload has a
              // non-null episodeId and a downloadTaskId of -1.
              _item = new FileDownload(_tmpId,_tmpOrigins,_tmpDownloadTaskId,_tmpUrl,_tmpPath,_tmpArticleId,_tmpEditionId,_tmpEpisodeId,_tmpStatus,_tmpProgress);
              _result.add(_item);
            }
          } catch (Exception _sentry_tb_ex) {
            if (_sentry_tb_span != null) {
              _sentry_tb_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_tb_span.setThrowable(_sentry_tb_ex);
            }
            throw _sentry_tb_ex;
          }
        } catch (Throwable _sentry_tb_ex) {
          _cursor.close();
          if (_sentry_tb_span != null) {
            _sentry_tb_span.finish();
          }
          _statement.release();
          throw _sentry_tb_ex;
        }
        _cursor.close();
        if (_sentry_tb_span != null) {
          _sentry_tb_span.finish(SpanStatus.OK);
        }
        _statement.release();
        // The list is handed back only after the cursor is closed, the span is finished and the
        // query is released.
        return _result;
      }
    }, continuation);
  }
}
