package com.priraro.lamarr.filedownloader

/**
 * The kind of a file downloader trace, given when it starts. No caller in the tree names a kind.
 */
enum class PerformanceTraceType
