/*
 * Pages through a fixed list of Fragments, one image per page. The page count is the list size,
 * and each position indexes the list directly.
 */
package com.galtabex.fullimageview

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

/**
 * 大图浏览的 ViewPager 适配器：每页一张图片的 Fragment
 */
class ImagePagerAdapter(private val fragments: List<Fragment>, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
