/*
 * Supplies ViewPager2 pages from a fixed list of fragments tied to an activity. The page count is
 * the list size, and each position returns the fragment instance already stored at that index.
 */
package com.quavonex.common.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(activity: FragmentActivity, private val list: List<Fragment>) :
    FragmentStateAdapter(
        activity
    ) {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }
}
