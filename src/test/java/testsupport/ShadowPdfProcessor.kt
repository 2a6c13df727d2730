package testsupport

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.IOException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the PDF library (pdfium) behind android.graphics.pdf.PdfRenderer, which
 * Robolectric lacks: a document opens when its file is a PDF, its pages are the objects of type
 * /Page, each of the size of its /MediaBox (points), and a page renders blank.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
class ShadowPdfProcessor {
    private var pageSizes: List<Pair<Int, Int>>? = null

    @Implementation
    protected fun __constructor__() {
    }

    @Implementation
    protected fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF-")) throw IOException("file not in PDF format or corrupted")
        val box = Regex("""/MediaBox\s*\[\s*([\d.]+)\s+([\d.]+)\s+([\d.]+)\s+([\d.]+)\s*]""")
        pageSizes = Regex("""<<[^>]*/Type\s*/Page(?![a-z])[^>]*>>""").findAll(text).map { page ->
            val size = box.find(page.value)?.groupValues?.drop(1)?.map { it.toFloat() }
            if (size == null) 612 to 792 else (size[2] - size[0]).toInt() to (size[3] - size[1]).toInt()
        }.toList()
    }

    @Implementation
    protected fun getNumPages(): Int = checkNotNull(pageSizes) { "document is closed" }.size

    @Implementation
    protected fun getPageWidth(page: Int): Int = pageSizes!![page].first

    @Implementation
    protected fun getPageHeight(page: Int): Int = pageSizes!![page].second

    @Implementation
    protected fun renderPage(page: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, renderFormFields: Boolean) {
    }

    @Implementation
    protected fun retainPage(page: Int) {
    }

    @Implementation
    protected fun releasePage(page: Int) {
    }

    @Implementation
    protected fun ensurePdfDestroyed() {
        pageSizes = null
    }
}
