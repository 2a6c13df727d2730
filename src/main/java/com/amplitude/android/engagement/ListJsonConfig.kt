/*
 * Configuration block with the same effect as GetAllGuidesAndSurveysJsonConfig, setting c and d to
 * true.
 */
package com.amplitude.android.engagement

import tj1.h_2

object ListJsonConfig : Function1<h_2, Unit> {
    override fun invoke(json: h_2) {
        json.c = true
        json.d = true
    }
}
