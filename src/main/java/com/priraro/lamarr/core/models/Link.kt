package com.priraro.lamarr.core.models

/**
 * A playlist response's links. Declares no properties; PlaylistData holds it only as a nullable
 * field.
 */
class Link
