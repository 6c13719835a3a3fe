/*
 * Shows a swipeable pager of images whose strings arrive through the launching Intent, with an
 * "n/total" indicator above it. start packs the starting index and the list into the "position"
 * and "list" extras, and onCreate reads them back under the same keys. The list then feeds
 * ViewPagerAdapter and the starting page is selected. The indicator is written once by hand, then
 * kept current by a page-change listener added after the starting page is set.
 */
package com.quavonex.store.ui.goods.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.quavonex.store.databinding.ActivityPreviewGoodsImageBinding

class PreviewGoodsImageActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, position: Int, list: ArrayList<String>) {
            val intent = Intent(context, PreviewGoodsImageActivity::class.java)
            intent.putExtra("position", position)
            intent.putStringArrayListExtra("list", list)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityPreviewGoodsImageBinding

    private var position = 0

    private val list = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = intent.getIntExtra("position", 0)
        // The !! throws if the "list" extra is absent, so launch through start or any Intent that
        // carries that extra.
        list.addAll(intent.getStringArrayListExtra("list")!!)
        binding = ActivityPreviewGoodsImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shows a one-based index, so position 2 in a list of 5 reads "3/5".
        binding.tvIndicator.text = String.format("%d/%d", position + 1, list.size)
        binding.viewPager.adapter = ViewPagerAdapter(list)
        binding.viewPager.currentItem = position
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            // This parameter shadows the position field; swiping never updates the field.
            override fun onPageSelected(position: Int) {
                binding.tvIndicator.text = String.format("%d/%d", position + 1, list.size)
            }
        })
    }
}
