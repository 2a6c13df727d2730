/*
 * Written: the base of the first commit's ad slot controllers (ads/viewmodel: AdRequestViewModel,
 * AdLoadViewModel, AdFactoryViewModel), which call none of its members; each holds its own state
 * and load job.
 */
package controller

abstract class BaseViewModel
