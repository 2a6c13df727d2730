/*
 * Zero-argument callback that holds two captured values and, on invoke, runs one of fifteen
 * actions chosen by kind. Each action casts first and second to the types it needs. Most actions
 * forward second, or a field of it, to a function held in first. Others build error strings or
 * update state.
 */
package app.collection.ui

import article.ArticleListItem
import app.podcast.AudioMetadata
import com.welredor.android.core.CoreResult
import downloads.DownloadItem
import app.collection.teaser.CollectionSubGroup
import selection.SelectionAction
import selection.SelectionEvent
import app.collection.teaser.CollectionArticle

class CallbackThunk(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    /**
     * The owner becomes second, so the order of the arguments here differs from the primary
     * constructor.
     */
    constructor(owner: gg1.m, first: Any?, kind: Int) : this(kind, first, owner)

    override fun invoke(): Any? = when (kind) {
        0 -> (first as (Any?) -> Unit).invoke((second as CollectionArticle).articleTeaser)
        1 -> {
            // Here the roles swap: first is the group, and second is the two-argument callback
            // that receives the article and its related articles.
            val item = first as CollectionSubGroup
            (second as (Any?, Any?) -> Unit).invoke(item.collectionArticle, item.relatedArticles)
        }
        2 -> th1.a0_2.d(
            emptyList<Any?>(),
            mh1.j_2(sh1.l_2.e, ft0.y0_2(this, 1)),
            th1.l0.c,
            (second as gg1.g).s(),
            false,
        )
        3 -> {
            val set = di1.k_2()
            // Calls b_4 on each element of second's k(), passing first, and adds every result to a
            // new k_2 instance, which is then returned.
            for (member in (second as gg1.t).k()) set.add(member.b_4(first as th1.y0_2))
            set
        }
        // The position argument is always 0.
        4 -> (first as (Any?, Int) -> Unit).invoke(second as ArticleListItem, 0)
        // With a null name, the template prints "null".
        5 -> "Error in ${first as String?}: ${(second as CoreResult<*>).b}"
        6 -> "Exception in ${first as String?}: ${(second as Exception).message}"
        7 -> {
            val holder = first as km.lk_2
            // The value from second must be a Number, and it is converted to Float before being
            // passed on.
            val rawAlpha = (second as () -> Any?).invoke() as Number
            holder.q.containerColor(rawAlpha.toFloat())
        }
        8 -> (first as (Any?) -> Unit).invoke(second)
        9 -> {
            (first as () -> Any?).invoke()
            (second as bl.r_2).a.value = bl.o_2.a
            // An assignment is not an expression in Kotlin, so the branch returns Unit explicitly.
            Unit
        }
        10 -> (first as (Any?) -> Unit).invoke((second as DownloadItem).value)
        11 -> {
            sj1.k_2(
                ((first as ih.f_2).b as (Any?) -> Any?).invoke(second as uf1.d_2) as oj1.a_2
            )
        }
        12 -> (first as (Any?) -> Unit).invoke(second as SelectionEvent)
        13 -> (first as (Any?) -> Unit).invoke((second as SelectionAction).value)
        else -> (first as (Any?) -> Unit).invoke((second as AudioMetadata).value)
    }
}
