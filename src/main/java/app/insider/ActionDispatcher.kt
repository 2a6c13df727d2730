/*
 * Packs many unrelated one-argument functions into one class whose constructor value picks the
 * branch that invoke runs. Branches 1 through 9 each take an SQL connection, prepare one fixed
 * statement against the insider or notification tables, step it and close it in a finally block.
 * Branch 10 registers interceptors on an HTTP client's request and receive pipelines, and branch
 * 25 reads composition locals. Many other branches only cast their argument and return Unit or a
 * simple value. A wrong argument type for the chosen branch fails with a ClassCastException.
 */
package app.insider

import androidx.compose.foundation.j3
import androidx.compose.foundation.l_2
import androidx.compose.foundation.layout.o3_2
import androidx.compose.foundation.m
import androidx.compose.foundation.u2_2
import androidx.compose.foundation.v2_2
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import app.client.CardImageStyle
import app.coroutines.worker.ApiService
import app.coroutines.worker.ResponseTransformer
import app.coroutines2.ClientSetup
import app.coroutines2.HttpClient
import app.coroutines2.RequestPipelineStage
import app.database.SqlConnection
import app.database.SqlStatement
import app.database.StatementUtil
import app.draw.LayoutDrawScope
import app.http.response.ReceivePipelinePhase
import app.http3.RequestPipelinePhases
import app.insider.model.SpecialEventEntity
import app.lambdas2.FeatureRequestHelpers
import app.layout.LayoutPainter
import app.logging.LogTag2
import app.diagnostics4.MigratableSession
import semantics.ProgressSegment
import semantics.SemanticsHelper
import semantics.SemanticsScope

/** Shared function object; [arity] selects which body [invoke] runs. */
class ActionDispatcher(@JvmField val arity: Int) : (Any?) -> Any? {
  /**
   * The arity is fixed at construction, so one instance always runs the same branch; any value not
   * listed here falls to the else branch.
   */
  override fun invoke(p1: Any?) = when (this.arity) {
    // Formats the byte with the zero-padded two-digit hex pattern; under String.format rules a
    // byte of 10 would give 0a.
    0 -> FeatureRequestHelpers.formatArgs(arrayOf<Any?>(p1 as Byte), 1, "%02x", "format(...)")
    1 -> ({ connection: SqlConnection ->
      val _stmt: SqlStatement = connection.prepare("DELETE FROM insider_section_events")
      try {
        // A DELETE returns no rows, so one step executes it and its result is ignored.
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    })(p1 as SqlConnection)
    2 -> ({ connection: SqlConnection ->
      val _stmt: SqlStatement = connection.prepare("SELECT * FROM insider_special_events")
      try {
        // Column positions are looked up by name once, before the loop, so reading SELECT * does
        // not depend on the table's column order.
        val _columnIndexOfType: Int = StatementUtil.columnIndexOf(_stmt, "type")
        val _columnIndexOfEventId: Int = StatementUtil.columnIndexOf(_stmt, "event_id")
        val _columnIndexOfUpdatedAt: Int = StatementUtil.columnIndexOf(_stmt, "updated_at")
        val _result: MutableList<SpecialEventEntity> = mutableListOf<SpecialEventEntity>()
        // Each step advances one row, and the loop ends when step returns false, so an empty table
        // gives an empty list.
        while (_stmt.step()) {
          val _item: SpecialEventEntity
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpEventId: String
          _tmpEventId = _stmt.getText(_columnIndexOfEventId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = SpecialEventEntity(_tmpType,_tmpEventId,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement both on a normal return and when reading
        // throws.
        _stmt.close()
      }
    })(p1 as SqlConnection)
    3 -> ({ connection: SqlConnection ->
      val _stmt: SqlStatement = connection.prepare("Select id FROM notification_preferences where type = 'show'")
      try {
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })(p1 as SqlConnection)
    4 -> ({ connection: SqlConnection ->
      val _stmt: SqlStatement = connection.prepare("SELECT updated_at FROM insider_sections ORDER BY `order` DESC LIMIT 1")
      try {
        val _result: Long?
        if (_stmt.step() && !_stmt.isNull(0)) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })(p1 as SqlConnection)
    5 -> ({ connection: SqlConnection ->
      val _stmt: SqlStatement = connection.prepare("DELETE FROM insider_special_events WHERE type = ?")
      try {
        var _argIndex: Int = 1
        // Parameter indexes start at 1, and the single placeholder is bound to featured, so only
        // featured rows are deleted.
        _stmt.bindText(_argIndex, "featured")
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    })(p1 as SqlConnection)
    6 -> ({ connection: SqlConnection ->
      val _stmt: SqlStatement = connection.prepare("SELECT * FROM insider_special_events WHERE type = ?")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, "featured")
        val _columnIndexOfType: Int = StatementUtil.columnIndexOf(_stmt, "type")
        val _columnIndexOfEventId: Int = StatementUtil.columnIndexOf(_stmt, "event_id")
        val _columnIndexOfUpdatedAt: Int = StatementUtil.columnIndexOf(_stmt, "updated_at")
        val _result: SpecialEventEntity?
        if (_stmt.step()) {
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpEventId: String
          _tmpEventId = _stmt.getText(_columnIndexOfEventId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = SpecialEventEntity(_tmpType,_tmpEventId,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })(p1 as SqlConnection)
    7 -> ({ connection: SqlConnection ->
      val _stmt: SqlStatement = connection.prepare("DELETE FROM insider_sections")
      try {
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    })(p1 as SqlConnection)
    8 -> ({ connection: SqlConnection ->
      val _stmt: SqlStatement = connection.prepare("DELETE FROM insider_faq")
      try {
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    })(p1 as SqlConnection)
    9 -> ({ connection: SqlConnection ->
      val _stmt: SqlStatement = connection.prepare("SELECT updated_at FROM insider_faq LIMIT 1")
      try {
        val _result: Long?
        if (_stmt.step() && !_stmt.isNull(0)) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })(p1 as SqlConnection)
    10 -> {
      val client = p1 as HttpClient
      val logger: LogTag2 = ApiService.logger
      client.requestPipeline.intercept(RequestPipelinePhases.phase, RequestPipelineStage(3, 5, null))
      val receivePipeline = client.receivePipeline
      val phase = ReceivePipelinePhase.phase
      // The response transformer and the second stage share one receive phase and are added in
      // this order.
      receivePipeline.intercept(phase, ResponseTransformer(client, null, 0))
      receivePipeline.intercept(phase, RequestPipelineStage(3, 6, null))
      Unit
    }
    11 -> {
      p1 as CardImageStyle
      Unit
    }
    12 -> {
      // Throws a NullPointerException for null and otherwise returns Unit.
      p1!!
      Unit
    }
    13 -> {
      p1 as ClientSetup
      Unit
    }
    14 -> {
      p1 as String
      Unit
    }
    15 -> {
      SemanticsHelper.setIndex(p1 as SemanticsScope, 0)
      Unit
    }
    16 -> (p1 as Sequence<*>).iterator()
    17 -> p1
    // A type check instead of a cast, so any argument, including null, is accepted and a Boolean
    // is returned.
    18 -> p1 is MigratableSession
    19 -> p1 == null
    20 -> {
      p1 as String
      Unit
    }
    21 -> {
      p1 as Int
      Unit
    }
    22 -> {
      (p1 as LayoutDrawScope).drawContent()
      Unit
    }
    23 -> {
      p1 as LayoutPainter?
      Unit
    }
    24 -> {
      p1 as Long
      Unit
    }
    // Reads context, density and the value of v2_2.a from composition locals in the accessor
    // scope; when that value is null, the branch returns null instead of building an l_2.
    25 -> with(p1 as CompositionLocalAccessorScope) {
      val layoutDefault: o3_2 = m.b
      val context = LocalContext.currentValue
      val density = LocalDensity.currentValue
      val configuration = v2_2.a.currentValue as u2_2?
      if (configuration != null) l_2(context, density, configuration.a, configuration.b) else null
    }
    26 -> {
      SemanticsHelper.setSegment(p1 as SemanticsScope, ProgressSegment.defaultSegment)
      Unit
    }
    27 -> j3(p1 as Int)
    28 -> {
      p1 as LayoutPainter?
      Unit
    }
    else -> {
      // Every arity not matched above ends here; the nullable cast lets null through and throws
      // for any other type.
      p1 as LayoutPainter?
      Unit
    }
  }

  }
