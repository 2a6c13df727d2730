/*
 * A plain Exception subclass that takes only a message string.
 */
package com.priraro.lamarr.features.zipdownloader

class EditionDownloadException(message: String) : Exception(message)
