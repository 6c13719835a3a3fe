/*
 * Feeds ViewPager2 from a fixed list of prebuilt fragments. Each position returns the existing
 * instance at that index instead of building a new one.
 */
package com.quavonex.match.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(fragment: Fragment, private val list: List<Fragment>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }
}
