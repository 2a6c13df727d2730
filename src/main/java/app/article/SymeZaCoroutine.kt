/*
 * Runs one of six suspend bodies chosen by kind. Each body casts the untyped constructor slots to
 * the types it needs. Kind 0 starts player playback for the open article, and kind 1 loads font
 * assets into a registry. Kind 2 launches two coroutines in the given scope, and kind 3 gates a
 * value on a flag. Kind 4 pushes feed data into the For You view model, and any other kind
 * rewrites one stored preference.
 */
package app.article

import android.content.Context
import android.graphics.Typeface
import app.ads.ArticleAdConfigHolder
import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel
import app.events.ArticleActionUpdate
import app.events.EventSink
import app.feed.DispatchAction
import app.fonts.FontRegistry
import app.home.HomeController
import app.player.ui.PlayerViewModel
import app.prefs.MutablePreferenceStore
import app.prefs.PreferenceKey
import app.renderable.RenderableArticle
import app.tasks5.TaskContinuation
import app.foryou2.ForYouViewModel
import app.update.ValueUpdate
import app.userdata.ContentUserDataCollection
import app.util.Strings
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Several suspend blocks sharing one class; [kind] selects the body. Kinds 0 and 1 carry a
 * captured [subject], the others work on the value they are invoked with.
 */
class SymeZaCoroutine(
    val subject: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves subject null, which suits kinds 2 and above, since only kinds 0 and 1 read it.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(null, first, second, third, kind)

    override suspend fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = subject as ArticleDetailItemViewModel
                val player = first as PlayerViewModel
                // A search source plays only the current playable as a one-item list, and does
                // nothing if there is none. A null source takes the playlist branch.
                if (viewModel.source == "search") {
                    val playable = viewModel.currentPlayable()
                    if (playable != null) {
                        player.playItems(listOf(playable), playable, viewModel.source, "detail")
                    }
                } else {
                    val source = viewModel.source
                    val playlistType = source ?: ""
                    val article = second as RenderableArticle
                    val selectedContentId = article.id
                    val metadataId = article.metadata?.id
                    // The section id is used for related_article and weeklyCollectionId for
                    // weekly. Other sources, and a null lookup, give an empty string.
                    val collectionId = when (source) {
                        "related_article" -> viewModel.articleDetail?.article?.section?.id
                        "weekly" -> viewModel.weeklyCollectionId
                        else -> null
                    } ?: ""
                    @Suppress("UNCHECKED_CAST")
                    val collectionIds = (third as () -> List<String>).invoke()
                    player.playPlaylist(
                        metadataId,
                        playlistType,
                        selectedContentId,
                        collectionId,
                        "detail",
                        viewModel.trackingId,
                        collectionIds,
                        viewModel.referrer,
                    )
                }
                return Unit
            }
            1 -> {
                val context = first as Context
                val prefix = second as String
                val suffix = third as String
                for (font in (subject as FontRegistry).fonts.values) {
                    val path = Strings.concat(prefix, font.fileName, suffix)
                    var typeface: Typeface
                    try {
                        typeface = Typeface.createFromAsset(context.assets, path)
                    } catch (e: Exception) {
                        // a font that can't be loaded from the assets is skipped
                        continue
                    }
                    try {
                        val style = font.style
                        val italic = style.contains("Italic")
                        val bold = style.contains("Bold")
                        // Style names map to Typeface constants by case-sensitive substring.
                        // "BoldItalic" gives 3, "Italic" gives 2, "Bold" gives 1, and "Regular" or
                        // "bold" give 0.
                        val typefaceStyle = if (italic && bold) {
                            3
                        } else if (italic) {
                            2
                        } else if (bold) {
                            1
                        } else {
                            0
                        }
                        // Typeface.create runs only when the style differs, so an asset that is
                        // already bold is stored unchanged.
                        if (typeface.style != typefaceStyle) {
                            typeface = Typeface.create(typeface, typefaceStyle)
                        }
                        font.typeface = typeface
                    } catch (e: Exception) {
                        // the entry keeps its previous typeface
                    }
                }
                return Unit
            }
            2 -> {
                val coroutineScope = value as CoroutineScope
                val adConfig = first as ArticleAdConfigHolder
                // Both children start UNDISPATCHED, running on the caller's thread until their
                // first suspension. This body returns without waiting for either.
                coroutineScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = ArticleActionUpdate(adConfig, second as EventSink, null, 0),
                )
                coroutineScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = TaskContinuation(25, adConfig, third as HomeController, null),
                )
                return Unit
            }
            3 -> {
                // remembers the latest value; passes it on only while the flag holds true
                @Suppress("UNCHECKED_CAST")
                (first as Ref.ObjectRef<Any?>).element = value
                // Any flag value other than Boolean true, including null, returns third in place
                // of value.
                return if ((second as Ref.ObjectRef<*>).element != true) third else value
            }
            4 -> {
                val (items, userData) = value as Pair<*, *>
                val forYouViewModel = first as ForYouViewModel
                forYouViewModel.updateState(
                    DispatchAction(forYouViewModel, items as List<*>, userData as ContentUserDataCollection)
                )
                val flag = second as Ref.BooleanRef
                // The shared BooleanRef makes the optional third callback run once only, while the
                // state update happens on every call.
                if (!flag.element) {
                    flag.element = true
                    (third as Function0<*>?)?.invoke()
                }
                return Unit
            }
            else -> {
                val preferences = value as MutablePreferenceStore
                val key = first as PreferenceKey
                // A missing entry falls back to second. For example, with nothing stored and a
                // default of 5, the update receives 5 and its result is written back under the
                // same key.
                val current = preferences.get(key) ?: second as Int
                val updated = (third as ValueUpdate).invoke(current)
                preferences.set(key, updated)
                return Unit
            }
        }
    }
}
