/*
 * Displays one image inside the pager and closes the whole screen when the image is tapped. The
 * image string and the fromSD flag travel in the fragment arguments, so they survive re-creation.
 * Local files load straight into the image view, while other strings load through Glide with a
 * listener that hides the placeholder view once the image arrives.
 */
package com.galtabex.fullimageview

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.io.File

class FullImageFragment : Fragment() {

    companion object {
        const val IMAGE_KEY = "image_key"
        /**
         * Always use this factory rather than the constructor, because onViewCreated reads both
         * values back from the arguments.
         */
        fun newInstance(image: String, fromSD: Boolean): FullImageFragment {

            val fragment = FullImageFragment()
            val bundle = Bundle()
            bundle.putString(IMAGE_KEY, image)
            bundle.putBoolean(IntentKeys.fromSdKey, fromSD)
            fragment.arguments = bundle
            return fragment

        }
    }

    /**
     * Both views are assigned in onCreateView and only used after it, in onViewCreated.
     */
    private  lateinit var imageView : ImageView
    private  lateinit var imagePlace : ImageView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.full_image_fragment, container, false)
        view?.let {
            imageView = view.findViewById(R.id.image_view)
            imagePlace = view.findViewById(R.id.image_placeholder)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val image = arguments?.getString(IMAGE_KEY)

        // A missing flag reads as false, so the string is then treated as a remote address rather
        // than a file path.
        if(arguments?.getBoolean(IntentKeys.fromSdKey) == true){
            Glide.with(context)
                    .load(File(image))
                    .into(imageView)
        } else {
            Glide.with(context)
                    .load(image)
                    .listener(object: RequestListener<String, GlideDrawable> {
                        // Returning false lets Glide handle the failure itself; the placeholder
                        // stays visible.
                        override fun onException(e: java.lang.Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                            return false
                        }

                        // Returning false still lets Glide put the drawable into imageView; the
                        // listener only hides the placeholder.
                        override fun onResourceReady(resource: GlideDrawable?, model: String?, target:  Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                            imagePlace.visibility = View.GONE
                            return false
                        }
                    })
                    .into(imageView)
        }
        imageView.setOnClickListener {
            // Finishes the host activity, closing the whole viewer, not just this page.
            activity?.finish()
        }
    }

    /**
     * Only calls the base class; the lateinit views are reassigned if onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
