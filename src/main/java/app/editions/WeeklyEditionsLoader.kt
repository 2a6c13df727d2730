/*
 * WeeklyEditionsLoader reads the weekly_editions table, with kind selecting the role. Kind 0
 * builds a flow through RoomUtils.createFlow on the table name and passes a kind 1 loader as its
 * query body. Kind 1 takes an SqlConnection, runs SELECT * on the table and maps each row into a
 * MiveViaEntity. The result is a list in cursor order, which is empty when the table has no
 * rows.
 */
package app.editions

import app.audio.track.EditionsDependencies
import app.room.RoomUtils
import app.sqlite.SqlConnection
import app.util2.CursorUtil
import app.selrotra.MiveViaEntity

class WeeklyEditionsLoader(private val owner: EditionsDependencies, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                // The loader given here reuses the same owner, so the query body reaches the same
                // converters as this instance.
                return RoomUtils.createFlow(
                    owner.database, false, arrayOf("weekly_editions"), WeeklyEditionsLoader(owner, 1))
            }
            else -> {
                val __db = it as SqlConnection
                // Because SELECT * gives no fixed column order, each index below is looked up by
                // column name and not by position.
                val _stmt = __db.prepare("SELECT * FROM weekly_editions")
                try {
                    // getColumnIndexOrThrow throws if a column is missing, so a schema mismatch
                    // fails before any row is read.
                    val _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTegId = CursorUtil.getColumnIndexOrThrow(_stmt, "tegId")
                    val _columnIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfDatePublished = CursorUtil.getColumnIndexOrThrow(_stmt, "datePublished")
                    val _columnIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_stmt, "dateModified")
                    val _columnIndexOfCoverImages = CursorUtil.getColumnIndexOrThrow(_stmt, "coverImages")
                    val _columnIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_stmt, "lastUpdatedAt")
                    val _columnIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_stmt, "region")
                    val _result = ArrayList<MiveViaEntity>()
                    // step returns false once rows run out, so an empty table yields an empty
                    // list.
                    while (_stmt.step()) {
                        val _item: MiveViaEntity
                        val _tmpId: String
                        // id, tegId, datePublished and coverImages are read without a null check,
                        // so these columns are taken to be non-null.
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpTegId: String
                        _tmpTegId = _stmt.getText(_columnIndexOfTegId)
                        val _tmpParentId: String?
                        if (_stmt.isNull(_columnIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        }
                        val _tmpDatePublished: String
                        _tmpDatePublished = _stmt.getText(_columnIndexOfDatePublished)
                        val _tmpDateModified: String?
                        if (_stmt.isNull(_columnIndexOfDateModified)) {
                            _tmpDateModified = null
                        } else {
                            _tmpDateModified = _stmt.getText(_columnIndexOfDateModified)
                        }
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfCoverImages)
                        // Cover images are stored as one text value and turned back into a list by
                        // the owner's type converters.
                        val _tmpCoverImages = owner.converters().toCoverImageList(_tmp)
                        val _tmpLastUpdatedAt: Long
                        // lastUpdatedAt is stored as an integer column and read as a Long.
                        _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
                        val _tmpRegion: String?
                        if (_stmt.isNull(_columnIndexOfRegion)) {
                            _tmpRegion = null
                        } else {
                            _tmpRegion = _stmt.getText(_columnIndexOfRegion)
                        }
                        _item = MiveViaEntity(_tmpId, _tmpTegId, _tmpParentId, _tmpDatePublished, _tmpDateModified, _tmpCoverImages, _tmpLastUpdatedAt, _tmpRegion)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The finally block closes the statement even when a getter or the converter
                    // throws partway through the rows.
                    _stmt.close()
                }
            }
        }
    }
}
