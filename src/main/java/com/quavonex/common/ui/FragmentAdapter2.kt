/*
 * A list-backed ViewPager2 adapter tied to a parent fragment, so pages use that fragment's child
 * fragment manager and lifecycle.
 */
package com.quavonex.common.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter2(fragment: Fragment, private val list: List<Fragment>) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }
}
