/*
 * ViewPager2 adapter that makes one BaseQuestionFragment per QuestionData and forwards page-level
 * commands from the host to the fragment at a position. Item ids are question ids, which lets
 * FragmentStateAdapter match fragments to questions when the list changes. A fragment is looked up
 * first in a local map filled by createFragment, then in the activity's fragment manager by tag,
 * which covers fragments the manager restored without calling createFragment. Each forwarding
 * method does nothing when no fragment is found.
 */
package com.quavonex.edu.questionbank.question

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.question.fragment.BaseQuestionFragment

class QuestionFragmentAdapter(
    activity: FragmentActivity,
    val data: MutableList<QuestionData>,
    private val showUserAnswer: Boolean,
    private val catalogId: Int = 0,
    private val disableAnswer: Boolean = false
) : FragmentStateAdapter(activity) {
    /**
     * Keyed by question id, not position; this class only adds or replaces entries and never
     * removes them.
     */
    private val fragments = mutableMapOf<Int, BaseQuestionFragment>()

    private val fragmentManager: FragmentManager = activity.supportFragmentManager

    private fun fragmentFor(id: Int): BaseQuestionFragment? =
        fragments[id] ?: fragmentManager.findFragmentByTag("f$id") as? BaseQuestionFragment

    override fun getItemCount() = data.size

    override fun createFragment(position: Int): Fragment {
        // Always creates a new fragment and replaces any cached entry for this id.
        return BaseQuestionFragment.newInstance(catalogId, data[position], showUserAnswer, disableAnswer).apply {
            fragments[data[position].id] = this
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        // Linear scan over data; ids no longer in the list return false, so the adapter can drop
        // their fragments.
        data.forEach {
            if (it.id.toLong() == itemId) {
                return true
            }
        }
        return false
    }

    override fun getItemId(position: Int): Long {
        // Ids must be unique across data, or two pages would share one map entry and one tag.
        return data[position].id.toLong()
    }

    fun next(currentItem: Int) {
        // currentItem must be a valid index into data, otherwise the lookup throws before any
        // fragment is reached.
        val fragment = fragmentFor(data[currentItem].id)
        fragment?.next()
    }

    fun showAnalysis(currentItem: Int) {
        val fragment = fragmentFor(data[currentItem].id)
        fragment?.showAnalysis()
    }

    fun update(position: Int) {
        val fragment = fragmentFor(data[position].id)
        fragment?.update()
    }

    fun update(position: Int, data: QuestionData) {
        // this.data is needed because the parameter shadows the property; the index selects the
        // fragment and the parameter is passed on to it.
        val fragment = fragmentFor(this.data[position].id)
        fragment?.update(data)
    }

    fun setVideoView(position: Int) {
        val fragment = fragmentFor(data[position].id)
        fragment?.setVideoView()
    }

    fun notifyDataChanged(position: Int) {
        val fragment = fragmentFor(data[position].id)
        fragment?.notifyDataChanged()
    }

    fun notifyDataChanged(position: Int, data: QuestionData) {
        val fragment = fragmentFor(this.data[position].id)
        fragment?.notifyDataChanged(data)
    }

    fun setCurrentItem(position: Int) {
        val fragment = fragmentFor(data[position].id)
        fragment?.setCurrentItem()
    }

    fun stopMedia(position: Int) {
        val fragment = fragmentFor(data[position].id)
        fragment?.stopMedia()
    }

    fun pauseStemAudio(position: Int) {
        val fragment = fragmentFor(data[position].id)
        fragment?.pauseStemAudio()
    }

    fun autoPauseStemAudio(position: Int) {
        val fragment = fragmentFor(data[position].id)
        fragment?.autoPauseStemAudio()
    }

    fun autoResumeStemAudio(position: Int) {
        val fragment = fragmentFor(data[position].id)
        fragment?.autoResumeStemAudio()
    }

    fun autoPauseAnalysisMedia(position: Int) {
        val fragment = fragmentFor(data[position].id)
        fragment?.autoPauseAnalysisMedia()
    }
}
