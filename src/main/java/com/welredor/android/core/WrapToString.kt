/*
 * Moshi qualifier marking values that StringWrapperAdapter keeps as raw JSON text.
 */
package com.welredor.android.core

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class WrapToString
