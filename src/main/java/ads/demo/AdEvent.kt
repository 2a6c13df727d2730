/*
 * Written: an event of the ads demos, the parameter type of the first commit's
 * ads/weeklyinterstitial/AdDemoHandler.kt (which ignores it). No event of the demos stands in the
 * tree, so it has no members.
 */
package ads.demo

interface AdEvent
