/*
 * Paging input with cursor, page number and paging type fields that default to Absent; pageSize
 * has no default, so every caller must pass it, even if only as Optional.Absent.
 */
package app.schema

import com.apollographql.apollo.api.Optional

data class PaginationArguments(
    val first: Optional<Int> = Optional.Absent,
    val after: Optional<String> = Optional.Absent,
    val last: Optional<Int> = Optional.Absent,
    val before: Optional<String> = Optional.Absent,
    val pageSize: Optional<Int>,
    val pageNumber: Optional<Int> = Optional.Absent,
    val pagingType: Optional<PagingType> = Optional.Absent
)
