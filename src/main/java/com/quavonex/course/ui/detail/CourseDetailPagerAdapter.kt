package com.quavonex.course.ui.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of a textbook detail screen, one fragment a tab, in the order of the tab titles. Only the
 * current page is resumed.
 */
class CourseDetailPagerAdapter(fm: FragmentManager, private val fragmentList: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * This must equal the number of tab titles, in the same order.
     */
    override fun getCount(): Int = fragmentList.size

    /**
     * Fragments are created up front, and the pager is handed the list's own instances.
     */
    override fun getItem(position: Int): Fragment = fragmentList[position]
}
