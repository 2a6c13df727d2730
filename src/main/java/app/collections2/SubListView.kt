/*
 * Presents a read-only window of toIndex - offset elements over an EpisodeList, mapping index i to
 * source[offset + i]. A nested subList builds a new view over the same source with the offsets
 * added, so views never stack on top of one another.
 */
package app.collections2

import common.ResultMapper

internal class SubListView(val source: EpisodeList, val offset: Int, toIndex: Int) : AbstractList<Any?>(), EpisodeList {
    val length: Int

    init {
        ResultMapper.checkRangeIndexes(offset, toIndex, source.size)
        length = toIndex - offset
    }

    override val size: Int
        get() = length

    override fun get(index: Int): Any? {
        ResultMapper.checkElementIndex(index, length)
        return source[offset + index]
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<Any?> {
        ResultMapper.checkRangeIndexes(fromIndex, toIndex, length)
        return SubListView(source, fromIndex + offset, offset + toIndex)
    }
}
