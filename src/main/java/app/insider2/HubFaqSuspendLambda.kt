/*
 * Observes insider shows, including the FAQ when faqEnabled is set, and hands each result to
 * InsiderShowsCollector.
 */
package app.insider2

import app.featured.RefreshOptions
import app.home2.SuspendLambdaHandler

suspend fun CymeDexViewModel.collectFaqFlow(faqEnabled: Boolean) {
    ni1.e0_2(
        useCases.insiderRepository.observeShows(RefreshOptions(includeFaq = faqEnabled)),
        SuspendLambdaHandler(this, null, 1),
    ).collect(InsiderShowsCollector(this, faqEnabled))
}
