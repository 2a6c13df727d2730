package testsupport

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** What the tests' mock servers answer with. */

/** [text] in URL-safe Base64 without padding, as a token's parts are (an account's id token). */
fun base64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

/** A zip archive of one entry, [name], that holds its own name (an edition's archive). */
fun zip(name: String): ByteArray = ByteArrayOutputStream().also { out ->
    ZipOutputStream(out).use { it.putNextEntry(ZipEntry(name)); it.write(name.toByteArray()); it.closeEntry() }
}.toByteArray()
