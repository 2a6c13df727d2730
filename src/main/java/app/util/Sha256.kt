package app.util

import java.security.MessageDigest

/** The SHA-256 digest of this text's UTF-8 bytes, as lower-case hex; null where no digest is at hand. */
fun String.sha256Hex(): String? = runCatching {
    MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") { "%02x".format(it) }
}.getOrNull()
