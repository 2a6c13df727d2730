/*
 * A bookmark row as the For You feed's bookmark sync writes it: the article's id, how to load it,
 * when it was saved (epoch milliseconds) and its load state.
 */
package app.common

import com.priraro.liskov.core.model.article.SymeZaData

data class SymeZaRow(
    val articleId: String,
    val data: SymeZaData,
    val createdDate: Long,
    val loadState: String,
)
