/*
 * Shows a consent-library message inside a view-binding layout and connects it to a reducer-style
 * view model, with the Hilt component wiring written out by hand. The component manager is created
 * lazily under double-checked locking. Its context wrapper is built on first attach, and both
 * getContext and the layout inflater go through that wrapper. Attach fills in the consent config
 * once. onResume asks the library for a message only when none is pending or consumed.
 * onDestroyView disposes the library and drops the binding.
 */
package com.priraro.liskov.feature.consent

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.priraro.lamarr.databinding.FragmentPrivacyConsentBinding
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.tracing.Trace
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import config.SpConfigSetup
import consent.AudioClickLambda
import consent.ConsentMessageStatus
import consent.PrivacyConsentActionResume
import app.di2.AppViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import fragment.BaseFragment
import kotlinx.coroutines.launch
import app.main.MainActivityViewModel
import viewmodel.observeEffect
import viewmodel.observeState
import com.priraro.liskov.feature.consent.viewmodel.PrivacyConsentViewModel
import dagger.internal.Preconditions as DaggerPreconditions

class PrivacyConsentFragment : BaseFragment(), GeneratedComponentManager<Any>, TraceFieldInterface {

    /**
     * Volatile so that the unlocked first check in m() sees a fully built manager written by
     * another thread.
     */
    @Volatile
    var generatedComponentManager: FragmentComponentManager? = null
    /**
     * Set once by ensureComponentManager and reused by getContext and the attach checks
     * afterwards.
     */
    var componentContext: ContextWrapper? = null
    var getContextFixDisabled = false
    /**
     * Guards only the creation of generatedComponentManager.
     */
    val lock: Any = Any()
    var spConfig: SpConfig? = null
    /**
     * Shared by both onAttach overloads, so the config is built at most once per instance even
     * when both overloads run.
     */
    var configInitialized = false
    var binding: FragmentPrivacyConsentBinding? = null
    /**
     * Lazy: the library is created on the first .value access, which happens in onResume or
     * onDestroyView.
     */
    val consentLib: Lazy<SpConsentLib> = spConsentLibLazy(AudioClickLambda(this, 1))
    val viewModel: PrivacyConsentViewModel by viewModels()

    val sharedViewModel: MainActivityViewModel by activityViewModels()

    override fun getContext(): Context? {
        // Once detached, the base context is null and this returns null instead of the wrapper,
        // unless the Hilt flag disabled that behaviour.
        if (super.getContext() == null && !getContextFixDisabled) return null
        ensureComponentManager()
        return componentContext
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A second attach must reach the same activity; a retained fragment reattached to another
        // activity fails here with IllegalStateException.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentManager()
        // Field injection of the Sourcepoint configuration, done once
        if (!configInitialized) {
            configInitialized = true
            // Throws if config returns null, so spConfig is non-null once this runs.
            spConfig = DaggerPreconditions.checkNotNullFromProvides(
                config(SpConfigSetup(13))
            )

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        if (!configInitialized) {
            configInitialized = true
            spConfig = DaggerPreconditions.checkNotNullFromProvides(
                config(SpConfigSetup(13))
            )

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModelRegistry.register(viewModel)
        // attachToParent is false because the fragment manager adds the returned root itself.
        val binding = FragmentPrivacyConsentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        consentLib.value.dispose()
        // Cleared so the fragment holds no views between onDestroyView and a later onCreateView.
        binding = null
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        // Wraps the default factory so that view models obtained through viewModels() are built from
        // the application's object graph.
        get() = AppViewModelFactory(super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val parentInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated with this inflater get the Hilt context wrapper as their context.
        return parentInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(parentInflater, this)
        )
    }

    override fun _nr_setTrace(trace: Trace?) {}

    override fun onResume() {
        super.onResume()

        // Load the consent message unless one is already pending or consumed
        val statusFlow = viewModel.messageState.status
        // The current value is read once per resume. Pending or Consumed skips the load; any other
        // status loads again on every resume.
        if (statusFlow.value != ConsentMessageStatus.Pending
            && statusFlow.value != ConsentMessageStatus.Consumed
        ) {
            consentLib.value.loadMessage()
            viewModel.dispatch(PrivacyConsentActionResume)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeState(viewModel, AudioClickLambda(this, 2))
        observeEffect(viewModel, AudioClickLambda(this, 0))

    }


    /**
     * The outer check skips the lock after creation, and the inner check stops two racing threads
     * from each creating a manager.
     */
    override fun generatedComponent(): Any {
        if (generatedComponentManager == null) {
            synchronized(lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager =
                        FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }

    override fun getScreenName(): String =
        PrivacyConsentFragment::class.java.name

    fun ensureComponentManager() {
        if (componentContext == null) {
            val superContext = super.getContext()
            // Runs only while componentContext is null, so the wrapper and the flag are captured
            // once per instance. The flag keeps Hilt's default (the fix on): Hilt's entry point
            // for it is not in the application's object graph.
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this)
            getContextFixDisabled = false
        }
    }

}
