package app.schema

import android.support.v4.media.session.b_2
import billing3.Missing
import app.billing3.Optional2

/**
 * Every argument defaults to Missing except pageSize, which callers must always supply.
 */
data class PaginationArguments(
    val first: b_2<Int> = Missing,
    val after: b_2<String> = Missing,
    val last: b_2<Int> = Missing,
    val before: b_2<String> = Missing,
    val pageSize: Optional2<Int>,
    val pageNumber: b_2<Int> = Missing,
    val pagingType: b_2<PagingType> = Missing
)
