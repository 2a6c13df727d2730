/*
 * Turns one input into one output, with the branch chosen by kind. The branches run SQLite
 * statements on a connection, update an animation's duration, convert geometry values to and from
 * animation vectors, or only cast and return Unit. Every branch first casts input to the type it
 * expects, so a kind given the wrong input throws instead of returning. Query branches prepare a
 * statement, step through it and close it in finally, so it is released on both return and
 * exception. Most conversion branches come in to-vector and from-vector pairs, so one kind's
 * output can be fed to its partner.
 */
package app.welredor.data

import animation.DragEvent
import animation.ObserverCallbacks
import animation.PreviewStateProvider
import animation.Vector1
import animation.Vector2
import animation.Vector4
import app.db.entity.HomeTab
import app.density.Dp
import app.density.IntOffset
import app.density.IntSize
import app.density.Offset
import app.errorreporting.ErrorEntity
import app.errorreporting.HostAppAdapters
import app.media.callback.Platform
import app.model.FloatRounding
import changes.ConnectionChanges
import columns.StatementColumns
import com.welredor.android.internal.errorreporting.db.model.HostApp
import converters.DateConverters
import geometry.Bounds
import geometry.ColorState
import geometry.SizeState
import androidx.sqlite.SQLiteConnection as SqlConnection
import java.util.ArrayList
import java.util.Date

/**
 * kind is fixed per instance and read on every call; 0 to 28 each select a branch, and any other
 * value takes the final String branch.
 */
class DatabaseMappingFunction(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // Destructuring needs a Pair; the !! on the next line makes a null in either slot
                // throw NullPointerException, so the result never holds null.
                val (first, second) = input as Pair<*, *>
                return Pair(first!!, second!!)
            }
            1 -> {
                val sQLiteConnection = input as SqlConnection
                // Only rows not yet published are selected; the WHERE clause compares the stored
                // integer with 0.
                val _stmt = sQLiteConnection.prepare("""
        SELECT * FROM errors
        WHERE isPublished = 0
        """)
                try {
                    // Indices are resolved by column name once, before the row loop, so every row
                    // reads by index and the mapping does not depend on the column order that
                    // SELECT * returns.
                    val _columnIndexOfId = StatementColumns.columnIndex(_stmt, "id")
                    val _columnIndexOfPlatform = StatementColumns.columnIndex(_stmt, "platform")
                    val _columnIndexOfSdkVersion = StatementColumns.columnIndex(_stmt, "sdkVersion")
                    val _columnIndexOfQlRuntimeVersion = StatementColumns.columnIndex(_stmt, "qlRuntimeVersion")
                    val _columnIndexOfWelredorJsVersion = StatementColumns.columnIndex(_stmt, "welredorJavascriptVersion")
                    val _columnIndexOfTimeStamp = StatementColumns.columnIndex(_stmt, "timeStamp")
                    val _columnIndexOfUserId = StatementColumns.columnIndex(_stmt, "userId")
                    val _columnIndexOfErrorMessage = StatementColumns.columnIndex(_stmt, "errorMessage")
                    val _columnIndexOfStackTrace = StatementColumns.columnIndex(_stmt, "stackTrace")
                    val _columnIndexOfAdditionDetails = StatementColumns.columnIndex(_stmt, "additionDetails")
                    val _columnIndexOfHostApp = StatementColumns.columnIndex(_stmt, "hostApp")
                    val _columnIndexOfDevice = StatementColumns.columnIndex(_stmt, "device")
                    val _columnIndexOfIsPublished = StatementColumns.columnIndex(_stmt, "isPublished")
                    val _result = ArrayList<ErrorEntity>()
                    // step advances one row per call and returns false after the last, so an empty
                    // result gives an empty list.
                    while (_stmt.step()) {
                        val _item: ErrorEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpPlatform: Platform
                        val _tmp: String
                        // platform is required: a NULL aborts the whole read with a
                        // NullPointerException naming the column, and finally still closes the
                        // statement.
                        if (_stmt.isNull(_columnIndexOfPlatform)) {
                            throw NullPointerException("platform")
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfPlatform)
                        }
                        // The stored text becomes a Platform through fromNameOrUnknown rather than
                        // being kept as a raw string.
                        _tmpPlatform = Platform.fromNameOrUnknown(_tmp)
                        // This column and the other optional text columns check isNull first, so a
                        // SQL NULL becomes Kotlin null instead of being read as text.
                        val _tmpSdkVersion: String?
                        if (_stmt.isNull(_columnIndexOfSdkVersion)) {
                            _tmpSdkVersion = null
                        } else {
                            _tmpSdkVersion = _stmt.getText(_columnIndexOfSdkVersion)
                        }
                        val _tmpQlRuntimeVersion: String?
                        if (_stmt.isNull(_columnIndexOfQlRuntimeVersion)) {
                            _tmpQlRuntimeVersion = null
                        } else {
                            _tmpQlRuntimeVersion = _stmt.getText(_columnIndexOfQlRuntimeVersion)
                        }
                        val _tmpWelredorJsVersion: String?
                        if (_stmt.isNull(_columnIndexOfWelredorJsVersion)) {
                            _tmpWelredorJsVersion = null
                        } else {
                            _tmpWelredorJsVersion = _stmt.getText(_columnIndexOfWelredorJsVersion)
                        }
                        // The timestamp is read as a nullable Long and handed to
                        // DateConverters.longToDate, so a NULL column passes null into the
                        // converter.
                        val _tmpTimeStamp: Date?
                        val _tmp_1: Long?
                        if (_stmt.isNull(_columnIndexOfTimeStamp)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfTimeStamp)
                        }
                        _tmpTimeStamp = DateConverters.longToDate(_tmp_1)
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpErrorMessage: String?
                        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                            _tmpErrorMessage = null
                        } else {
                            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                        }
                        val _tmpStackTrace: String?
                        if (_stmt.isNull(_columnIndexOfStackTrace)) {
                            _tmpStackTrace = null
                        } else {
                            _tmpStackTrace = _stmt.getText(_columnIndexOfStackTrace)
                        }
                        val _tmpAdditionDetails: String?
                        if (_stmt.isNull(_columnIndexOfAdditionDetails)) {
                            _tmpAdditionDetails = null
                        } else {
                            _tmpAdditionDetails = _stmt.getText(_columnIndexOfAdditionDetails)
                        }
                        val _tmpHostApp: HostApp
                        val _tmp_2: String
                        // hostApp, like platform, is required; a NULL throws a
                        // NullPointerException naming the column.
                        if (_stmt.isNull(_columnIndexOfHostApp)) {
                            throw NullPointerException("hostApp")
                        } else {
                            _tmp_2 = _stmt.getText(_columnIndexOfHostApp)
                        }
                        // The column holds JSON decoded by hostAppJsonAdapter; the as HostApp cast
                        // throws if the adapter returns null or another type.
                        _tmpHostApp = HostAppAdapters.hostAppJsonAdapter.fromJson(_tmp_2) as HostApp
                        val _tmpDevice: String?
                        if (_stmt.isNull(_columnIndexOfDevice)) {
                            _tmpDevice = null
                        } else {
                            _tmpDevice = _stmt.getText(_columnIndexOfDevice)
                        }
                        val _tmpIsPublished: Boolean
                        val _tmp_3: Int
                        // Read as an integer with no isNull check; any non-zero value maps to
                        // true, so 1 gives true and 0 gives false.
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsPublished).toInt()
                        _tmpIsPublished = _tmp_3 != 0
                        // Arguments are positional, so their order must match the ErrorEntity
                        // constructor's parameters.
                        _item = ErrorEntity(_tmpId, _tmpPlatform, _tmpSdkVersion, _tmpQlRuntimeVersion, _tmpWelredorJsVersion, _tmpTimeStamp, _tmpUserId, _tmpErrorMessage, _tmpStackTrace, _tmpAdditionDetails, _tmpHostApp, _tmpDevice, _tmpIsPublished)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                val sQLiteConnection = input as SqlConnection
                // Every download_request row with a positive to_queue_next_attempt_at is reset to
                // 0; rows already at 0 or below are left alone.
                val _stmt = sQLiteConnection.prepare("UPDATE download_request SET to_queue_next_attempt_at = 0 WHERE to_queue_next_attempt_at > 0")
                try {
                    // A single step runs the UPDATE; the changed-row count is then read through
                    // ConnectionChanges on the same connection, before finally closes the
                    // statement.
                    _stmt.step()
                    return ConnectionChanges.changedRowCount(sQLiteConnection)
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                val sQLiteConnection = input as SqlConnection
                // Removes every home_tabs row and returns Unit rather than a count.
                val _stmt = sQLiteConnection.prepare("DELETE FROM home_tabs")
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                val sQLiteConnection = input as SqlConnection
                val _stmt = sQLiteConnection.prepare("SELECT * FROM home_tabs")
                try {
                    val _columnIndexOfId = StatementColumns.columnIndex(_stmt, "id")
                    val _columnIndexOfTitle = StatementColumns.columnIndex(_stmt, "title")
                    val _columnIndexOfJson = StatementColumns.columnIndex(_stmt, "json")
                    val _result = ArrayList<HomeTab>()
                    // All three columns are read with getText and no isNull check, so they are
                    // treated as non-null.
                    while (_stmt.step()) {
                        val _item: app.db.entity.HomeTab
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpJson: String
                        _tmpJson = _stmt.getText(_columnIndexOfJson)
                        _item = HomeTab(_tmpId, _tmpTitle, _tmpJson)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                // Only the cast runs: a DragEvent yields Unit and any other input throws.
                input as DragEvent
                return Unit
            }
            6 -> {
                // Compares totalDuration before and after observeReads. If it changed, an existing
                // session is either ended or resized, and with no session a new one starts only
                // for a non-zero duration.
                val snapshotState = input as PreviewStateProvider
                val previousValue = snapshotState.totalDuration
                val policy = snapshotState.observer
                if (policy != null) {
                    // With no observer, the reads are not re-run, so the comparison below only
                    // sees changes made elsewhere.
                    policy.observeReads(snapshotState, ObserverCallbacks.onStateChanged, snapshotState.recalculate)
                }
                val newValue = snapshotState.totalDuration
                if (previousValue != newValue) {
                    val thresholds = snapshotState.session
                    if (thresholds != null) {
                        // When progress is past the new duration, the session is ended; otherwise
                        // it keeps running with the new duration.
                        if (thresholds.progress > newValue) {
                            snapshotState.endSession()
                        } else {
                            thresholds.duration = newValue
                            if (thresholds.activeAnimation == null) {
                                // Only when no animation is active, the remaining time becomes the
                                // unfinished share of the start value times the total:
                                // startVector[0] = 0.25 and totalDuration = 1000 give round(0.75 *
                                // 1000) = 750.
                                thresholds.remainingDuration = FloatRounding.roundToLong((1.0 - thresholds.startVector.get(0)) * snapshotState.totalDuration)
                            }
                        }
                    } else if (newValue != 0L) {
                        snapshotState.startSession()
                    }
                }
                return Unit
            }
            7 -> {
                val f = input as Float
                return Vector1(f)
            }
            8 -> {
                val i = input as Int
                // Ints above 2^24 can lose precision as a Float: 16777217 becomes 16777216.
                return Vector1(i.toFloat())
            }
            9 -> {
                val value = (input as Vector1).value
                // toInt truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
                return value.toInt()
            }
            10 -> {
                val value = (input as Dp).value
                return Vector1(value.toFloat())
            }
            11 -> {
                val value = (input as Vector1).value
                return Dp(value)
            }
            12 -> {
                val packedValue = (input as Offset).packedValue
                return Vector2(Offset.unpackX(packedValue), Offset.unpackY(packedValue))
            }
            13 -> {
                val vector = input as Vector2
                // x's float bits fill the high 32 bits and y's the low 32. The mask is needed
                // because toLong sign-extends: a negative y has its sign bit set, and without the
                // mask it would fill the high half with ones and overwrite x.
                return Offset((((vector.x.toRawBits().toLong()) shl 32) or (vector.y.toRawBits().toLong() and 0xFFFFFFFFL)))
            }
            14 -> {
                val size = input as SizeState
                // Inverse of kind 15: shr 32 then toInt gives the high half as x, and the masked
                // low half gives y; Float.fromBits restores both values bit for bit.
                return Vector2(Float.fromBits((size.packedValue shr 32).toInt()), Float.fromBits((size.packedValue and 0xFFFFFFFFL).toInt()))
            }
            15 -> {
                val vector = input as Vector2
                return SizeState((((vector.x.toRawBits().toLong()) shl 32) or (vector.y.toRawBits().toLong() and 0xFFFFFFFFL)))
            }
            16 -> {
                val size = input as ColorState
                // Same split as kind 14, applied to ColorState's packed value; kind 17 packs it
                // back the same way as kind 13.
                return Vector2(Float.fromBits((size.packedValue shr 32).toInt()), Float.fromBits((size.packedValue and 0xFFFFFFFFL).toInt()))
            }
            17 -> {
                val vector = input as Vector2
                return ColorState((((vector.x.toRawBits().toLong()) shl 32) or (vector.y.toRawBits().toLong() and 0xFFFFFFFFL)))
            }
            18 -> {
                val packedValue = (input as IntOffset).packedValue
                // Both halves are read as signed Ints before widening to Float, so negative
                // coordinates survive: packed 0x00000003FFFFFFFF gives x = 3 and y = -1.
                return Vector2((packedValue shr 32).toInt().toFloat(), (packedValue and 0xFFFFFFFFL).toInt().toFloat())
            }
            19 -> {
                val vector = input as Vector2
                // Math.round(Float) returns an Int and rounds halves up, so (2.5, -2.5) packs as
                // (3, -2); the mask keeps a negative y from sign-extending into x's half.
                val packedInts = (Math.round(vector.x).toLong() shl 32) or (Math.round(vector.y).toLong() and 0xFFFFFFFFL)
                return IntOffset(packedInts)
            }
            20 -> {
                val packedValue = (input as IntSize).packedValue
                return Vector2((packedValue shr 32).toInt().toFloat(), (packedValue and 0xFFFFFFFFL).toInt().toFloat())
            }
            21 -> {
                val vector = input as Vector2
                // Negative sizes are clamped to zero before packing.
                val x = Math.round(vector.x).coerceAtLeast(0).toLong() shl 32
                val y = (Math.round(vector.y).coerceAtLeast(0).toLong() and 0xFFFFFFFF)
                // For example, (10.6, -3.0) packs as width 11 and height 0.
                return IntSize(x or y)
            }
            22 -> {
                val rect = input as Bounds
                // left, top, right and bottom map in that order to x, y, z and w, and kind 23 maps
                // them back.
                return Vector4(rect.left, rect.top, rect.right, rect.bottom)
            }
            23 -> {
                val rect = input as Vector4
                return Bounds(rect.x, rect.y, rect.z, rect.w)
            }
            24 -> {
                val vector = input as Vector1
                val value = vector.value
                // Returns the raw Float, unlike kind 9, which truncates it to an Int.
                return value
            }
            25 -> {
                // Kinds 25 to 28 and every unmatched kind behave alike: the String cast is the
                // only effect, so a non-String or null input throws and a String returns Unit.
                input as String
                return Unit
            }
            26 -> {
                input as String
                return Unit
            }
            27 -> {
                input as String
                return Unit
            }
            28 -> {
                input as String
                return Unit
            }
            else -> {
                input as String
                return Unit
            }
        }
    }
}
