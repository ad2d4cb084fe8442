/*
 * Shows a list of images full-screen in a swipeable pager, one fragment per image, with an
 * optional "current/total" label. Callers can set process-wide defaults once through init, then
 * open the screen through launch, which packs every option into the intent extras. onCreate reads
 * those extras back under the same IntentKeys names, builds the pager, and keeps the label in sync
 * as pages change.
 */
package com.galtabex.fullimageview

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.galtabex.common.device.ActivityNavigator
import kotlinx.android.synthetic.main.full_image_activity.*

class FullImageActivity : AppCompatActivity() {
    companion object {

        /**
         * Holds a color resource id, not a color value; it is resolved through resources.getColor
         * only when the activity is created.
         */
        private var globalBackgroundColor = R.color.black
        private var globalShowPageNumber = true

        /**
         * Changes the defaults for later launch calls that leave those arguments out; calls
         * already made are unaffected.
         */
        fun init(backgroundColor: Int = R.color.black, showPageNumber: Boolean = true) {
            globalBackgroundColor = backgroundColor
            globalShowPageNumber = showPageNumber
        }

        /**
         * Default arguments are evaluated at each call, so they pick up whatever init set most
         * recently.
         */
        fun launch(context: Context,
                   images: List<String>,
                   position: Int,
                   fromSD: Boolean = true,
                   backgroundColor: Int = globalBackgroundColor,
                   showPageNumber: Boolean = globalShowPageNumber) {
            val bundle = Bundle();
            bundle.putInt(IntentKeys.imagePositionKey, position)
            // Copies into an ArrayList because Bundle only stores string lists of that type.
            bundle.putStringArrayList(IntentKeys.imageListKey, ArrayList(images))
            bundle.putBoolean(IntentKeys.fromSdKey, fromSD)
            bundle.putInt(IntentKeys.backgroundKey, backgroundColor)
            bundle.putBoolean(IntentKeys.showPageNumberKey, showPageNumber)
            ActivityNavigator.startActivity(context, FullImageActivity::class.java, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.full_image_activity)

        // Relies on launch having put the list; the fallback values below match the defaults
        // launch uses.
        val images = intent.getStringArrayListExtra(IntentKeys.imageListKey);
        val position = intent.getIntExtra(IntentKeys.imagePositionKey, 0)
        val fromSD = intent.getBooleanExtra(IntentKeys.fromSdKey, true)
        val background = intent.getIntExtra(IntentKeys.backgroundKey, R.color.black)
        val shouldShowPageNumber = intent.getBooleanExtra(IntentKeys.showPageNumberKey, true)

        // All fragments are created up front, so each image's path and source flag are fixed when
        // the screen opens.
        val fragments = arrayListOf<Fragment>()
        for (image in images) {
            fragments.add(FullImageFragment.newInstance(image, fromSD))
        }
        viewPager.adapter = ImagePagerAdapter(fragments, supportFragmentManager)
        viewPager.setBackgroundColor(resources.getColor(background))

        if (shouldShowPageNumber) {
            tv_page_number?.visibility = View.VISIBLE
        } else {
            tv_page_number?.visibility = View.GONE
        }

        // Sets the label before any page event fires; for example, position 2 of 5 images shows
        // "3/5".
        updatePageNumber(position, images.size)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {
                updatePageNumber(p0, images.size)
            }
        })

        // The pager starts at item 0, so it only needs to move for a nonzero start; that move
        // fires onPageSelected, which writes the same label again.
        if (position != 0) {
            viewPager.currentItem = position
        }
    }


    private fun updatePageNumber(position: Int, total: Int) {
        tv_page_number.text = String.format("%d/%d", position + 1, total)
    }
}
