/*
 * Helpers that classify URL strings as MP4, YouTube, Vimeo or Loom links and derive video ids or
 * embed URLs from them. Every check first requires a scheme and a host, and host checks compare
 * the lowercased host against exact sets, so other subdomains are rejected. Id extraction parses
 * the https form from getHttpsUri.
 */
package com.amplitude.android.engagement.util

import android.net.Uri

private val VALID_YOUTUBE_HOSTS: Set<String> =
    setOf("youtube.com", "www.youtube.com", "m.youtube.com", "youtu.be")

private val VALID_VIMEO_HOSTS: Set<String> =
    setOf("vimeo.com", "www.vimeo.com", "player.vimeo.com")

private val VALID_LOOM_HOSTS: Set<String> =
    setOf("loom.com", "www.loom.com")

fun String.isMp4Uri(): Boolean {
    if (!isValidUri()) return false
    // The extension is read after the last '.' in the URI path, ignoring case, so ".MP4"
    // matches.
    val path = Uri.parse(this).path ?: return false
    // When the path has no '.', the whole path is compared and fails. A query string is not part
    // of the path, so "a.mp4?t=1" still matches.
    return path.substringAfterLast('.').lowercase() == "mp4"
}

private fun String.isVimeoUri(): Boolean {
    if (!isValidUri()) return false
    val host = Uri.parse(this).host?.lowercase() ?: return false
    return VALID_VIMEO_HOSTS.contains(host)
}

private fun String.isYouTubeUri(): Boolean {
    if (!isValidUri()) return false
    val host = Uri.parse(this).host?.lowercase() ?: return false
    return VALID_YOUTUBE_HOSTS.contains(host)
}

private fun String.isLoomUri(): Boolean {
    if (!isValidUri()) return false
    val host = Uri.parse(this).host?.lowercase() ?: return false
    return VALID_LOOM_HOSTS.contains(host)
}

fun String.isValidUri(): Boolean {
    val uri = Uri.parse(this)
    // A string without a scheme, such as "example.com/a", has no parsed host and is rejected.
    return uri.scheme != null && uri.host != null
}

fun String.getHttpsUri(): String {
    if (!isValidUri()) return this
    val uri = Uri.parse(this)
    // Only the scheme "http" is rewritten; any other scheme is returned unchanged.
    return if (uri.scheme == "http") {
        uri.buildUpon().scheme("https").build().toString()
    } else {
        this
    }
}

fun String.getYouTubeVideoId(): String? {
    if (!isYouTubeUri()) return null

    val uri = Uri.parse(getHttpsUri())
    if (uri.host == "youtu.be") {
        return uri.pathSegments.firstOrNull()
    }
    return uri.getQueryParameter("v")
}

fun String.getVimeoVideoId(): String? {
    if (!isVimeoUri()) return null
    val path = Uri.parse(getHttpsUri()).pathSegments ?: return null
    val segments = path.filter { it != "video" && it != "videos" }
    val lastSegment = segments.lastOrNull() ?: return null
    return lastSegment.takeIf { it.toIntOrNull() != null }
}

fun String.getVimeoEmbedUri(): String? {
    val videoId = getVimeoVideoId() ?: return null
    return buildString {
        append("https://player.vimeo.com/video/")
        append(videoId)
        append("?fullscreen=1&playsinline=1")
    }
}

fun String.getLoomEmbedUri(): String? {
    if (!isLoomUri()) return null
    val path = Uri.parse(getHttpsUri()).pathSegments ?: return null
    if (path.firstOrNull() != "share") return null
    val id = path.getOrNull(1) ?: return null
    if (id.isEmpty()) return null
    return "https://www.loom.com/embed/$id"
}
