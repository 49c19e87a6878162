/*
 * Backs a ViewPager with a fixed list of fragments. The page count comes from fragments alone.
 */
package com.privavan.ruyi.kfs.base.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager pages: fragments[i] titled titles[i]. Only the current page is resumed.
 */
class FragmentAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * titles must be at least as long as fragments, or asking for a later page's title throws
     * IndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
