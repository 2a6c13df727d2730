/*
 * Stand-in for the lookalike data of the personalization engine SDK, which no registry serves: the
 * lookalike models a user is scored with. The fields keep the SDK's short names, as its callers
 * read them: a model's name is `a`, its first-party score `c`.
 */
package com.welredor.android.engine.model

data class LookalikeData(@JvmField val a: List<LookalikeModel>)

data class LookalikeModel(@JvmField val a: String, @JvmField val c: Double)
