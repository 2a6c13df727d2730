/*
 * Contract with two boolean tests on an ArticleFragment and a factory method that takes an
 * AirshipDebugState.
 */
package app.flow.emit;

import core.ArticleFragment;

import ni1.c_2;

import debug.AirshipDebugState;

public interface EmitterMatcher {
    boolean accepts(ArticleFragment articleFragment);

    c_2 createPublisher(AirshipDebugState airshipDebugState);

    boolean matches(ArticleFragment articleFragment);
}
