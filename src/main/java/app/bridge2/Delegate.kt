/*
 * Adapts one held object to many callback and listener interfaces: each method casts target to the
 * type it needs and forwards the call, sometimes with logic of its own such as filtering bitmaps,
 * checking URLs or reporting errors. The constructors and setPayload are the only writers of
 * target, so an instance serves only the methods whose cast matches what it holds, and any other
 * call throws a cast exception. target is the only state the methods share.
 */
package app.bridge2

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import app.apm.ApmState
import app.apmconfig.ApmConfig
import app.apmlog.NetworkLogEntry
import app.article.BookmarkSyncRepository
import app.article.state.BookmarkQueryLambda
import app.articledb.ArticleDao
import app.avatar.AvatarView
import app.capture.ScreenshotCallback
import app.collect.ButtonState
import app.collect.ButtonStateListener
import app.config3.HomeCollectionRepository
import app.crypto.CipherHelper
import app.crypto.Decryptor
import app.db.RoomUtils
import app.deeplink.DeeplinkRepository
import app.delegates.AdapterHolder
import app.diagnostics.util.AppHelpers
import app.domain.isExternalUrl
import app.errors.ErrorFormatter
import app.filters.BitmapFilter
import app.fonts.FontLoader
import app.home.HomeCollectionParams
import app.icons.ComponentState
import app.imaging.BitmapInfo
import app.imaging.BitmapInfoBuilder
import app.layout.LayoutSpec
import app.logging.CoreLog
import app.logsupport.LogHelper
import app.network5.JsonSerializable
import app.screenshot.ScreenshotController
import app.splash.SplashScreenRepository
import app.splash.data.SplashScreenDataSource
import app.state.StateObserver
import app.tasks5.DrawableCallback
import app.eldania.AsyncImageHolder
import app.eldania.AsyncImageState
import app.typeface.TypefaceCallback
import app.util11.GeneralUtils
import app.util5.AppUtils
import app.video.VideoPlayerConfigRepository
import app.view.ViewVisibility
import app.viewstate.ViewState
import ch1.b_2
import dg1.j0_2
import org.json.JSONObject
import ph1.e_2
import ph1.f_2
import qh1.c_2
import sh1.n_2
import java.security.NoSuchAlgorithmException
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.NoSuchPaddingException

open class Delegate : ViewVisibility, StateObserver, Decryptor, f_2, ButtonStateListener, n_2,
    DrawableCallback, JsonSerializable, ScreenshotCallback, TypefaceCallback {

    /**
     * Null when built with the no-argument constructor or a null argument; then every non-null
     * cast fails, while getPayload returns null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Each constructor only stores its argument in target; the type passed decides which methods
     * can succeed later.
     */
    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Maps the flag to Android's View.VISIBLE (0) or View.GONE (8) on the avatar view.
     */
    override fun applyVisibility(visible: Boolean) {
        (target as AvatarView).visibility = if (visible) 0 else 8
    }

    override fun onStateChanged(old: ButtonState?, new: ButtonState) {
        AppUtils.applyViewStyle(target as AvatarView, null, old, new)
    }

    override fun getPayload(): Any? {
        return target as JSONObject?
    }

    /**
     * A null drawable is not wrapped but still produces an AsyncImageState holding null, so the
     * holder is updated in both cases.
     */
    override fun onDrawable(drawable: Drawable?) {
        val asyncImageHolder = target as AsyncImageHolder
        asyncImageHolder.update(AsyncImageState(if (drawable != null) asyncImageHolder.wrap(drawable) else null))
    }

    override fun onTypeface(typeface: Typeface?) {
        val fontLoader = target as FontLoader
        // Only a typeface the loader matches changes anything, and its loaded flag is then set to
        // false; other typefaces are ignored.
        if (fontLoader.matches(typeface)) {
            fontLoader.setLoaded(false)
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun decrypt(value: String?): Any? {
        // Passes null as the second argument; the declared cryptography exceptions reach the
        // caller unchanged.
        return (target as CipherHelper).decrypt(value, null)
    }

    // Runs the bitmap through every filter; a filter returning null clears the bitmap.
    fun applyTransformations(value: Any?): Any? {
        val input = value as BitmapInfo
        // The same input object comes back untouched when transformations are skipped or it has no
        // bitmap.
        if (!input.skipTransformations) {
            var bitmap: Bitmap? = input.bitmap
            if (bitmap != null) {
                val adapterHolder = target as AdapterHolder
                // Filters run in the order of the list held by the AdapterHolder's own target,
                // each receiving the previous filter's output.
                for (filter in adapterHolder.target as List<*>) {
                    bitmap = (filter as BitmapFilter).applyFilter(bitmap)
                }
                if (bitmap == null) {
                    // The null case changes the input in place and returns it, whereas success
                    // below builds a new BitmapInfo copied from the input with only the bitmap
                    // replaced.
                    input.bitmap = null
                    return input
                }
                val bitmapInfoBuilder = BitmapInfoBuilder()
                bitmapInfoBuilder.from(input)
                bitmapInfoBuilder.bitmap = bitmap
                return bitmapInfoBuilder.build()
            }
        }
        return input
    }

    fun processNetworkLog(apmNetworkLog: NetworkLogEntry): List<*>? {
        val result = runCatching {
            // The APM config is refreshed only while ApmState.current() is non-null. Any exception
            // is caught, formatted once, then sent to both the non-fatal reporter and the core log
            // instead of being thrown; the block yields null, so the caller receives null either
            // way.
            if (ApmState.current() != null) {
                (target as ApmConfig).update()
            }
            null
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            val message = ErrorFormatter.format(null, error)
            AppHelpers.reportNonFatalError(message, 0, error)
            CoreLog.error("BELMETOR-APM", message, error)
        }
        return result.getOrNull()
    }

    override fun onSaved(uri: Uri?) {
        // Success path of the screenshot save: logs, then hands the URI, which may be null, to the
        // controller.
        CoreLog.debug("BELMETOR-Core", "[InitialScreenshotHelper#saveBitmap] Saving bitmap succeeded.")
        (target as ScreenshotController).saveUri(uri)
    }

    /**
     * Reaches the database through the repository's DAO provider, cast to ArticleDao, and
     * registers the flow on the bookmarks table with BookmarkQueryLambda as its query.
     */
    fun observeBookmarks() = RoomUtils.createFlow(
        ((target as BookmarkSyncRepository).daoProvider.dao as ArticleDao).database,
        false,
        arrayOf("bookmarks"),
        BookmarkQueryLambda(24),
    )

    suspend fun updateSplashScreen(enabled: Boolean) {
        (target as SplashScreenDataSource).update(enabled)
    }

    override fun setPayload(data: JSONObject) {
        // Replaces whatever a constructor stored, so afterwards only getPayload works and every
        // other cast fails.
        target = data
    }

    // App-scheme links to topics or bookmarks, or internal https topic and for-you pages.
    fun isSupportedUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        if (scheme != null) {
            if (scheme == "com.example.lamarr") {
                val authority = uri.authority
                if (authority != null) {
                    return listOf("topic", "bookmarks").contains(authority)
                }
            } else if (scheme == "https") {
                if (!isExternalUrl(uri.toString())) {
                    val link = uri.toString()
                    if (Regex("\\/topics\\/([^\\/]+)").find(link) == null) {
                        if (Regex("\\/for-you(?:\\/.*)?").find(link) == null) {
                            return false
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    override fun l(classId: b_2): e_2? {
        val provider = target as j0_2
        // Looks up classId across the fragments GeneralUtils returns for classId.g() from the
        // provider in target. Only c_2 fragments are asked, through their j field, and the first
        // non-null answer wins, so fragment order decides between duplicates; null means none had
        // it.
        val packageFqName = classId.g()
        for (fragment in GeneralUtils.getPackageFragments(provider, packageFqName) as ArrayList<*>) {
            if (fragment is c_2) {
                val classData = fragment.j.l(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    /**
     * Must be paired with unlock on the same thread; ReentrantLock lets the owner lock again, and
     * each lock needs its own unlock.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    suspend fun loadHomeCollection(params: HomeCollectionParams): Result<Any?> {
        // Always passes true as the second argument and returns the repository's Result as is,
        // failures included.
        return (target as HomeCollectionRepository).fetch(params.collection, true)
    }

    override fun onError(e: Throwable?) {
        // Failure path of the screenshot capture: logs the error, which may be null, then passes
        // it on to the controller.
        LogHelper.logError("BELMETOR-Core", StringBuilder("initial screenshot capturing got error: "), e)
        (target as ScreenshotController).onFailure(e)
    }

    override fun setEnabled(enabled: Boolean) {
        (target as AvatarView).isEnabled = enabled
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    override fun onViewRender(state: ViewState) {
        val avatarView = target as AvatarView
        val componentState = avatarView.componentHolder.value as ComponentState
        val iconSet = componentState.iconSet
        val icons = iconSet?.icons
        // Icons are null when the component has no icon set. The drawable uses the view's current
        // enabled flag, so setEnabled before rendering changes it; if either the spec or the
        // drawable is null, the current image is kept.
        val layoutSpec = state.resolve(componentState.key, icons) as LayoutSpec?
        if (layoutSpec != null) {
            val drawable = layoutSpec.build(0, avatarView.context, avatarView.isEnabled)
            if (drawable != null) {
                avatarView.setImageDrawable(drawable)
            }
        }
    }

    constructor(deeplinkRepository: DeeplinkRepository) {
        target = deeplinkRepository
    }

    constructor(splashScreenRepository: SplashScreenRepository) {
        target = splashScreenRepository
    }

    constructor(videoPlayerConfigRepository: VideoPlayerConfigRepository) {
        target = videoPlayerConfigRepository
    }

    constructor(bookmarkRepository: BookmarkSyncRepository) {
        target = bookmarkRepository
    }

    constructor(homeCollectionRepository: HomeCollectionRepository) {
        target = homeCollectionRepository
    }

    constructor(packageFragmentProvider: j0_2) {
        target = packageFragmentProvider
    }

    /**
     * Leaves target null until setPayload or a direct field write.
     */
    constructor()

    companion object {
        @JvmStatic
        fun buildKey(first: Int, second: Int, suffix: String?): String {
            return "$first-$second-$suffix"
        }
    }
}
