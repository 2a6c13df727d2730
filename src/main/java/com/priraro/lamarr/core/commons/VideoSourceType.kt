/*
 * Maps video source types to MIME type codes; HLS is the only one.
 */
package com.priraro.lamarr.core.commons

enum class VideoSourceType(val code: String) {
  HLS("application/x-mpegURL")
}
