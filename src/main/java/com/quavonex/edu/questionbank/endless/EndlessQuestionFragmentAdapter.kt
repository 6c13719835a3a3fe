/*
 * ViewPager2 adapter that gives each EndlessQuestion its own BaseQuestionFragment. Pages are keyed
 * by question id, so each keeps its identity when the data moves. Created fragments are remembered
 * in an id-to-fragment map. Each forwarding method turns a page position into an id, finds the
 * fragment in that map or in the FragmentManager, and calls the method of the same name on it.
 * When no fragment is found, the call does nothing.
 */
package com.quavonex.edu.questionbank.endless

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.question.fragment.BaseQuestionFragment

class EndlessQuestionFragmentAdapter(
    activity: FragmentActivity,
    val data: List<EndlessQuestion>,
    private val catalogId:Int =0
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = data.size

    /**
     * An entry is replaced when a fragment for the same id is created again. Nothing in this class
     * removes entries.
     */
    private val fragments = LinkedHashMap<Int, BaseQuestionFragment>()

    private val fragmentManager: FragmentManager = activity.supportFragmentManager

    /**
     * Falls back to the tag ViewPager2 gives each page fragment, "f" followed by the item id. The
     * safe cast yields null for a fragment of another type.
     */
    private fun fragmentFor(id: Int): BaseQuestionFragment? =
        fragments[id] ?: fragmentManager.findFragmentByTag("f$id") as? BaseQuestionFragment

    /**
     * A new fragment is always created and replaces any cached entry for that id.
     */
    override fun createFragment(position: Int): Fragment {
        // position must lie within data. The question id becomes the cache key.
        val qId = data[position].id
        return run {
            val fragment = BaseQuestionFragment.newInstance(
                catalogId, data[position].question, data[position].questionType
            )
            fragments[qId] = fragment
            return fragment
        }
    }

    /**
     * Paired with getItemId: ViewPager2 calls it to decide whether a saved fragment still belongs
     * to the current data. It is a linear search over data.
     */
    override fun containsItem(itemId: Long): Boolean {
        return data.find {
            it.id.toLong() == itemId
        } != null
    }


    /**
     * Returning the question id widened to Long ties a page's identity to its question, not its
     * index. Ids therefore need to be unique within data.
     */
    override fun getItemId(position: Int): Long {
        return data[position].id.toLong()
    }

    /**
     * Like every forwarder below, this indexes data directly, so a position outside data throws
     * before any lookup.
     */
    fun next(position: Int) {
        fragmentFor(data[position].id)?.next()
    }

    fun showAnalysis(position: Int) {
        fragmentFor(data[position].id)?.showAnalysis()
    }

    fun update(position: Int) {
        fragmentFor(data[position].id)?.update()
    }

    fun update(position: Int, question: QuestionData) {
        fragmentFor(data[position].id)?.update(question)
    }

    fun setVideoView(position: Int) {
        fragmentFor(data[position].id)?.setVideoView()
    }

    fun notifyDataChanged(position: Int, question: QuestionData) {
        fragmentFor(data[position].id)?.notifyDataChanged(question)
    }

    fun setCurrentItem(position: Int) {
        fragmentFor(data[position].id)?.setCurrentItem()
    }

    fun stopMedia(position: Int) {
        fragmentFor(data[position].id)?.stopMedia()
    }

    fun pauseStemAudio(position: Int) {
        fragmentFor(data[position].id)?.pauseStemAudio()
    }

    fun autoPauseStemAudio(position: Int) {
        fragmentFor(data[position].id)?.autoPauseStemAudio()
    }

    fun autoResumeStemAudio(position: Int) {
        fragmentFor(data[position].id)?.autoResumeStemAudio()
    }

    fun autoPauseAnalysisMedia(position: Int) {
        fragmentFor(data[position].id)?.autoPauseAnalysisMedia()
    }


}
