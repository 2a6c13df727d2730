/*
 * Starts an image load into an ImageView by choosing a Glide RequestManager that matches where the
 * view lives, then building a Drawable request for it. The manager comes from the
 * RequestManagerRetriever. Off the main thread, or when no FragmentHostActivity is found, it is
 * the application-context manager. When the view sits inside a fragment, it is a manager tied to
 * that fragment. Otherwise it is the activity's manager. The ResourceReadyHandler and the
 * ImageViewTarget are both built from the same ImageRequestOptions, so both read one set of
 * options for the load.
 */
package app.callbacks3

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import app.dispatch20.Dispatcher2
import fragment.Fragment
import fragment.FragmentHostActivity
import imagerequest.ImageRequestOptions
import app.core7.RequestManagerRetriever
import options.Options
import util.Preconditions

object GlideImageLoader : ImageLoader {
    override fun load(
        context: Context,
        imageView: ImageView,
        imageRequestOptions: ImageRequestOptions,
    ) {
        val resourceReadyHandler = ResourceReadyHandler(requestOptions = imageRequestOptions)

        val viewContext = imageView.context
        Preconditions.checkNotNull(
            viewContext,
            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).",
        )
        val retriever = Glide.get(viewContext).requestManagerRetriever
        val requestManager: RequestManager
        // Background threads are not tied to an activity or fragment lifecycle here, so they get
        // the manager for the application context.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            requestManager = retriever.get(imageView.context.applicationContext)
        } else {
            Preconditions.checkNotNull(imageView.context, "Unable to obtain a request manager for a view without a Context")
            val activity: Activity? = RequestManagerRetriever.findActivity(imageView.context)
            if (activity == null) {
                requestManager = retriever.get(imageView.context.applicationContext)
            } else if (activity is FragmentHostActivity) {
                // The retriever's shared map is cleared before and after the lookup. This stops
                // entries left from another load from matching this view to the wrong fragment,
                // and stops fragment views staying referenced afterwards.
                val tempViewToFragment = retriever.tempViewToFragment
                tempViewToFragment.clear()
                RequestManagerRetriever.findAllFragmentsWithViews(
                    activity.hostFragmentManager().fragmentStore.fragments() as List<*>,
                    tempViewToFragment,
                )
                val content = activity.findViewById<View>(android.R.id.content)
                // Walk up from the image view to the first ancestor that is a fragment's root view.
                var fragment: Fragment? = null
                var current: View = imageView
                // The walk ends at one of three points: the activity's content view, the first
                // view that is a fragment root, or a parent that is not a View, as at the top of a
                // detached hierarchy. If it ends without a match, the activity's manager is used.
                while (current != content) {
                    fragment = tempViewToFragment[current] as Fragment?
                    if (fragment != null || current.parent !is View) {
                        break
                    }
                    current = current.parent as View
                }
                tempViewToFragment.clear()
                if (fragment != null) {
                    Preconditions.checkNotNull(
                        fragment.getContext(),
                        "You cannot start a load on a fragment before it is attached or after it is destroyed",
                    )
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        requestManager = retriever.get(fragment.getContext().applicationContext)
                    } else {
                        val childFragmentManager = fragment.childFragmentManager()
                        val fragmentContext = fragment.getContext()
                        val glide = Glide.get(fragmentContext.applicationContext)
                        // The fragment's lifecycle registry, child fragment manager and visibility
                        // are passed, so the manager created or reused here follows that fragment
                        // rather than the whole activity.
                        requestManager = retriever.managerFactory.getOrCreate(
                            fragmentContext,
                            glide,
                            fragment.lifecycleRegistry,
                            childFragmentManager,
                            fragment.isVisible(),
                        )
                    }
                } else {
                    requestManager = retriever.getForActivity(activity)
                }
            } else {
                requestManager = retriever.get(imageView.context.applicationContext)
            }
        }

        // The model must be a String or null; any other type throws ClassCastException here.
        val model = imageRequestOptions.model as String?
        val requestBuilder = RequestBuilder(
            requestManager.glide,
            requestManager,
            Drawable::class.java,
            requestManager.context,
        )
            .load(model)
            .p(resourceReadyHandler)
        val placeholder = imageRequestOptions.placeholder
        // 0 is not a valid Android resource ID, so it means no placeholder was given.
        if (placeholder != 0) {
            requestBuilder.h(placeholder)
        }
        val transitionOptions = Options()
        transitionOptions.transitionFactory = Dispatcher2(13, false)
        requestBuilder
            .v(transitionOptions)
            .t(
                ImageViewTarget(
                    view = imageView,
                    imageRequestOptions = imageRequestOptions,
                ),
            )
    }
}
