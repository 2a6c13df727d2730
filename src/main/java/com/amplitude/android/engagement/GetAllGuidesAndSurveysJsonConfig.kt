/*
 * Configuration block that sets both flags c and d to true on the h_2 it receives.
 */
package com.amplitude.android.engagement

import tj1.h_2

object GetAllGuidesAndSurveysJsonConfig : Function1<h_2, Unit> {
    override fun invoke(p1: h_2) {
        p1.c = true
        p1.d = true
    }
}
