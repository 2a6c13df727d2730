/*
 * Stores and reads EditionDownload rows in a Room database through suspending methods, each of
 * which hands a Callable to CoroutinesRoom.execute and returns its result through the
 * continuation. Write methods bind entity fields or arguments to prepared statements and run them
 * inside a database transaction. Read methods bind their arguments before dispatch, then map
 * cursor rows back into EditionDownload objects. The two converter fields are shared by every
 * binding and every row mapping, so a state or origins value only matches in SQL if it was stored
 * in the same string form that the query binds. Each Callable opens a Sentry child span only when
 * a span is already active, marks it OK or failed, and finishes it.
 */
package com.priraro.lamarr.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import com.priraro.lamarr.core.database.entity.EditionDownload;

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
public final class EditionDownloadDao_Impl implements EditionDownloadDao {
  // Turns the origins list into the single text column and back. Insert and update use it to bind,
  // and every query that rebuilds an entity uses it to read.
  private final OriginsConverter __originsConverter = new OriginsConverter();

  // Converts DownloadState to and from its stored string, both for the column and for query
  // arguments. Equality and IN filters depend on this conversion giving the same string each time.
  private final DownloadStateConverter __downloadStateConverter = new DownloadStateConverter();

  // Database that compiles every statement below and owns the transactions wrapped around each
  // write.
  private final RoomDatabase __db;

  // Binds a whole entity to a plain INSERT with no conflict clause. A constraint violation
  // therefore makes the statement throw, and insert then rolls back its transaction.
  private final EntityInsertionAdapter<EditionDownload> __insertionAdapterOfEditionDownload;

  // Binds a whole entity to an UPDATE keyed by the entity's own id; used by update through handle.
  private final EntityDeletionOrUpdateAdapter<EditionDownload> __updateAdapterOfEditionDownload;

  // This and the next three statements are compiled once and reused. Each method acquires one
  // before binding and releases it in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProgressAndState;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and statement holders; no SQL runs until a method is called.
  public EditionDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEditionDownload = new EntityInsertionAdapter<EditionDownload>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement,
          EditionDownload entity) {
        // Placeholder numbers follow the column order in createQuery, 1 to 5, so reordering
        // columns there means renumbering every bind here.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // Origins are converted first; if the converter returns null, the column is stored as NULL
        // rather than as text.
        final String _tmp = __originsConverter.fromList(entity.getOrigins());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __downloadStateConverter.fromRequestState(entity.getDownloadState());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // The int progress is widened to a long for binding, so no value is lost.
        statement.bindLong(4, entity.getProgress());
        statement.bindLong(5, entity.getFinishedTimestamp());
      }

      @Override
      public String createQuery() {
        // Column list order must stay in step with the bind indexes above.
        return "INSERT INTO `EditionDownload` (`id`,`origins`,`downloadState`,`progress`,`finishedTimestamp`) VALUES (?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfEditionDownload = new EntityDeletionOrUpdateAdapter<EditionDownload>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement,
          EditionDownload entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final String _tmp = __originsConverter.fromList(entity.getOrigins());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __downloadStateConverter.fromRequestState(entity.getDownloadState());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindLong(4, entity.getProgress());
        statement.bindLong(5, entity.getFinishedTimestamp());
        // Parameter 6 is the WHERE id, bound from the same getter as parameter 1. The row with
        // that id is rewritten in place; if no row has it, nothing changes and no error is raised.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getId());
        }
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort the statement and throw, which rolls back the
        // enclosing transaction in update.
        return "UPDATE OR ABORT `EditionDownload` SET `id` = ?,`origins` = ?,`downloadState` = ?,`progress` = ?,`finishedTimestamp` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfUpdateDownloadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the state and the finish time; progress and origins keep their stored
        // values.
        final String _query = "UPDATE EditionDownload SET downloadState = ?, finishedTimestamp = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgressAndState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only progress and state; finishedTimestamp keeps its stored value.
        final String _query = "UPDATE EditionDownload SET progress = ?, downloadState = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EditionDownload WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM EditionDownload";
        return _query;
      }
    };
  }

  // Reports no converters to be supplied from outside; the two this class uses are created as
  // fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final EditionDownload editionDownload,
      Continuation<? super Unit> continuation) {
    // The true flag marks this as a transactional write for CoroutinesRoom; the Callable still
    // begins and ends its own transaction around the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Sentry.getSpan gives the currently active span or null. With null, no child span is made
        // and every later span call below is skipped.
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null
                ? _sentry_tx.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EditionDownloadDao")
                : null;
        // The transaction starts before the insert. setTransactionSuccessful is only reached when
        // the insert returns, so a throwing insert leaves the transaction unmarked.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEditionDownload.insert(editionDownload);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.OK);
                }
          return Unit.INSTANCE;
        } catch(Exception _exception) {
          if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
                    _sentry_span.setThrowable(_exception);
                }
          // The span gets its error status first, then the exception is rethrown so the calling
          // coroutine sees the failure.
          throw _exception;
        } finally {
          // endTransaction commits only if the transaction was marked successful and otherwise
          // rolls back. The span is finished afterwards, so its time includes the commit.
          __db.endTransaction();
          if (_sentry_span != null) {
                    _sentry_span.finish();
                }
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final EditionDownload editionDownload,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null
                ? _sentry_tx.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EditionDownloadDao")
                : null;
        __db.beginTransaction();
        try {
          // handle runs the UPDATE and returns the number of rows it changed; that count is
          // dropped, so updating an unknown id returns normally.
          __updateAdapterOfEditionDownload.handle(editionDownload);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.OK);
                }
          return Unit.INSTANCE;
        } catch(Exception _exception) {
          if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
                    _sentry_span.setThrowable(_exception);
                }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
                    _sentry_span.finish();
                }
        }
      }
    }, continuation);
  }

  @Override
  public Object updateDownloadState(final String id, final DownloadState downloadState,
      final long finishedTimestamp, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null
                ? _sentry_tx.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EditionDownloadDao")
                : null;
        // Binding happens before the transaction opens: 1 is the state, 2 the timestamp and 3 the
        // id, matching the placeholders of the shared UPDATE.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadState.acquire();
        int _argIndex = 1;
        final String _tmp = __downloadStateConverter.fromRequestState(downloadState);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // The timestamp is written exactly as passed; nothing here checks its range.
        _stmt.bindLong(_argIndex, finishedTimestamp);
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the changed-row count, which is ignored, so an id with no
          // row still completes without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.OK);
                }
          return Unit.INSTANCE;
        } catch(Exception _exception) {
          if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
                    _sentry_span.setThrowable(_exception);
                }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
                    _sentry_span.finish();
                }
          // The statement is released after the transaction ends, and on the failure path as well
          // as on success, so later calls can reuse it.
          __preparedStmtOfUpdateDownloadState.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateProgressAndState(final String id, final int progress,
      final DownloadState downloadState, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null
                ? _sentry_tx.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EditionDownloadDao")
                : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgressAndState.acquire();
        int _argIndex = 1;
        // Progress is bound first because it is the first placeholder in the shared UPDATE.
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        final String _tmp = __downloadStateConverter.fromRequestState(downloadState);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // As in updateDownloadState, the number of rows changed is not returned to the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.OK);
                }
          return Unit.INSTANCE;
        } catch(Exception _exception) {
          if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
                    _sentry_span.setThrowable(_exception);
                }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
                    _sentry_span.finish();
                }
          __preparedStmtOfUpdateProgressAndState.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final String id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null
                ? _sentry_tx.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EditionDownloadDao")
                : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null id binds SQL NULL, and id = NULL is never true in SQL, so that call deletes
        // nothing.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.OK);
                }
          return Unit.INSTANCE;
        } catch(Exception _exception) {
          if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
                    _sentry_span.setThrowable(_exception);
                }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
                    _sentry_span.finish();
                }
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null
                ? _sentry_tx.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EditionDownloadDao")
                : null;
        // The statement has no placeholders, so it runs as soon as it is acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.OK);
                }
          return Unit.INSTANCE;
        } catch(Exception _exception) {
          if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
                    _sentry_span.setThrowable(_exception);
                }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
                    _sentry_span.finish();
                }
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object get(final String id, Continuation<? super EditionDownload> continuation) {
    // Arguments are bound here on the calling thread, before CoroutinesRoom dispatches the
    // Callable.
    final String _sql = "SELECT * FROM EditionDownload WHERE id = ?";
    // Takes a query object sized for one argument; it is released only after the cursor is closed,
    // on both the success and the failure path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a read, so it is not run as a transactional write.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EditionDownload>() {
      @Override
      public EditionDownload call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null
                ? _sentry_tx.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EditionDownloadDao")
                : null;
        // The cursor comes back before the try blocks, so the nested handlers below only cover
        // mapping the rows, not opening the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final EditionDownload _result;
        try {
          try {
            // Column indices are looked up by name once, before any row is read. A missing column
            // throws here, which is reported through the span and rethrown.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfFinishedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedTimestamp");
            // Only the first row is used. If no row matches, the result is null, and if several
            // rows share the id, the first one the cursor returns wins.
            if (_cursor.moveToFirst()) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfOrigins);
              }
              // The converter also receives null when the origins column is NULL; what it returns
              // then decides the list held by the entity.
              final List<String> _tmpOrigins = __originsConverter.fromString(_tmp);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDownloadState)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDownloadState);
              }
              final DownloadState _tmpDownloadState = __downloadStateConverter.toRequestState(_tmp_1);
              final int _tmpProgress;
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
              final long _tmpFinishedTimestamp;
              _tmpFinishedTimestamp = _cursor.getLong(_cursorIndexOfFinishedTimestamp);
              // Constructor arguments follow the column order used for binding: id, origins,
              // state, progress, finish time.
              _result = new EditionDownload(_tmpId,_tmpOrigins,_tmpDownloadState,_tmpProgress,_tmpFinishedTimestamp);
            } else {
              _result = null;
            }
          } catch(Exception _exception) {
            if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
                    _sentry_span.setThrowable(_exception);
                }
            throw _exception;
          }
        } catch(Throwable _throwable) {
          _cursor.close();
          if (_sentry_span != null) {
                    _sentry_span.finish();
                }
          _statement.release();
          throw _throwable;
        }
        // On success the cursor is closed before the query object is released, and the span is
        // finished with status OK.
        _cursor.close();
        if (_sentry_span != null) {
                    _sentry_span.finish(SpanStatus.OK);
                }
        _statement.release();
        return _result;
      }
    }, continuation);
  }

  @Override
  public Object getAll(final List<? extends DownloadState> downloadState,
      Continuation<? super List<EditionDownload>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM EditionDownload WHERE downloadState IN (");
    // The list size sets how many placeholders the IN clause gets. For example, three states build
    // "IN (?,?,?)" and bind arguments 1 to 3.
    final int _inputSize = downloadState.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, since the IN list is the only parameter in the
    // query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // States are bound in the list's iteration order. A state that converts to null binds NULL,
    // which never matches in an IN comparison.
    for (DownloadState _item : downloadState) {
      final String _tmp = __downloadStateConverter.fromRequestState(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EditionDownload>>() {
      @Override
      public List<EditionDownload> call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null
                ? _sentry_tx.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EditionDownloadDao")
                : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<EditionDownload> _result;
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfFinishedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedTimestamp");
            // The list is pre-sized to the cursor's row count, so adding rows does not reallocate.
            _result = new ArrayList<EditionDownload>(_cursor.getCount());
            // moveToNext starts before the first row and visits each row once. The query has no
            // ORDER BY, so row order is whatever SQLite returns.
            while(_cursor.moveToNext()) {
              final EditionDownload _item_1;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfOrigins);
              }
              // Each row's origins and state go through the same converters used when writing, so
              // a value stored in another form comes back however the converter reads it.
              final List<String> _tmpOrigins = __originsConverter.fromString(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDownloadState)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfDownloadState);
              }
              final DownloadState _tmpDownloadState = __downloadStateConverter.toRequestState(_tmp_2);
              final int _tmpProgress;
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
              final long _tmpFinishedTimestamp;
              _tmpFinishedTimestamp = _cursor.getLong(_cursorIndexOfFinishedTimestamp);
              _item_1 = new EditionDownload(_tmpId,_tmpOrigins,_tmpDownloadState,_tmpProgress,_tmpFinishedTimestamp);
              _result.add(_item_1);
            }
          } catch(Exception _exception) {
            if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
                    _sentry_span.setThrowable(_exception);
                }
            throw _exception;
          }
        } catch(Throwable _throwable) {
          _cursor.close();
          if (_sentry_span != null) {
                    _sentry_span.finish();
                }
          _statement.release();
          throw _throwable;
        }
        _cursor.close();
        if (_sentry_span != null) {
                    _sentry_span.finish(SpanStatus.OK);
                }
        _statement.release();
        return _result;
      }
    }, continuation);
  }

  @Override
  public Object getEditionsOlderThan(final long timestamp, final DownloadState downloadState,
      Continuation<? super List<EditionDownload>> continuation) {
    // The comparison is strict. With timestamp 100, a row finished at 99 is returned but one
    // finished at exactly 100 is not.
    final String _sql = "SELECT * FROM EditionDownload WHERE finishedTimestamp < ? AND downloadState = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    // The state is bound as its converted string; a null conversion binds NULL, and then no row
    // matches.
    final String _tmp = __downloadStateConverter.fromRequestState(downloadState);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EditionDownload>>() {
      @Override
      public List<EditionDownload> call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null
                ? _sentry_tx.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EditionDownloadDao")
                : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<EditionDownload> _result;
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfFinishedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedTimestamp");
            // An empty result gives an empty list, never null.
            _result = new ArrayList<EditionDownload>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final EditionDownload _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfOrigins)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfOrigins);
              }
              final List<String> _tmpOrigins = __originsConverter.fromString(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDownloadState)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfDownloadState);
              }
              final DownloadState _tmpDownloadState = __downloadStateConverter.toRequestState(_tmp_2);
              final int _tmpProgress;
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
              final long _tmpFinishedTimestamp;
              _tmpFinishedTimestamp = _cursor.getLong(_cursorIndexOfFinishedTimestamp);
              _item = new EditionDownload(_tmpId,_tmpOrigins,_tmpDownloadState,_tmpProgress,_tmpFinishedTimestamp);
              _result.add(_item);
            }
          } catch(Exception _exception) {
            if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
                    _sentry_span.setThrowable(_exception);
                }
            throw _exception;
          }
        } catch(Throwable _throwable) {
          _cursor.close();
          if (_sentry_span != null) {
                    _sentry_span.finish();
                }
          _statement.release();
          throw _throwable;
        }
        _cursor.close();
        if (_sentry_span != null) {
                    _sentry_span.finish(SpanStatus.OK);
                }
        _statement.release();
        return _result;
      }
    }, continuation);
  }

  @Override
  public Object getOldestFinishedTimestamp(final int offset, final DownloadState downloadState,
      Continuation<? super Long> continuation) {
    // Rows are sorted newest first and OFFSET skips that many. For stored times 50, 40 and 30,
    // offset 0 gives 50 and offset 1 gives 40, while offset 3 finds no row.
    final String _sql = "SELECT finishedTimestamp FROM EditionDownload WHERE downloadState = ? ORDER BY finishedTimestamp DESC LIMIT 1 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __downloadStateConverter.fromRequestState(downloadState);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The int offset is widened to a long to fill the OFFSET placeholder.
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null
                ? _sentry_tx.startChild("db.sql.room", "com.priraro.lamarr.core.database.dao.EditionDownloadDao")
                : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final Long _result;
        try {
          try {
            // A missing row gives null, and so does a NULL finishedTimestamp in the selected row,
            // so callers must handle both as null.
            if (_cursor.moveToFirst()) {
              final Long _tmp_1;
              // Index 0 is the only column in the SELECT, so no lookup by name is needed.
              if (_cursor.isNull(0)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(0);
              }
              _result = _tmp_1;
            } else {
              _result = null;
            }
          } catch(Exception _exception) {
            if (_sentry_span != null) {
                    _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
                    _sentry_span.setThrowable(_exception);
                }
            throw _exception;
          }
        } catch(Throwable _throwable) {
          _cursor.close();
          if (_sentry_span != null) {
                    _sentry_span.finish();
                }
          _statement.release();
          throw _throwable;
        }
        // The cleanup order matches the other reads: close the cursor, finish the span as OK, then
        // release the query.
        _cursor.close();
        if (_sentry_span != null) {
                    _sentry_span.finish(SpanStatus.OK);
                }
        _statement.release();
        return _result;
      }
    }, continuation);
  }
}
