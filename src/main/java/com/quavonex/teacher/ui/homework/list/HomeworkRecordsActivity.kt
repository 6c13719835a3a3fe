/*
 * Shows homework records in a two-page ViewPager2 under a tab strip: page 0 holds a
 * HomeworkRecordsFragment created with argument 1, and page 1 holds a PublishedHomeworkFragment.
 * Tapping a tab title moves the pager, and the page change callback feeds scroll and selection
 * back to the strip, so the two stay in step in both directions. A manage button, shown only on
 * page 0, flips its own selected state, label and color, then passes that state to the fragment
 * through changeManage.
 */
package com.quavonex.teacher.ui.homework.list

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.quavonex.common.BaseFragment
import com.quavonex.common.ui.FragmentAdapter
import com.quavonex.teacher.BaseActivity
import com.quavonex.teacher.R
import com.quavonex.teacher.databinding.ActivityHomeworkRecordsBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class HomeworkRecordsActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, HomeworkRecordsActivity::class.java))
        }
    }

    lateinit var binding: ActivityHomeworkRecordsBinding
    /**
     * Placed at page 0 of the pager; after recreation the pager restores its own instance, which
     * the manage toggle looks up instead.
     */
    private val unpublishedFragment = HomeworkRecordsFragment.newInstance(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned first because initTabLayout, initViewPager and the click handler
        // all reach views through it.
        binding = ActivityHomeworkRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTabLayout()
        initViewPager()
        binding.tvManage.throttleClick(300) {
            // The button's selected flag is the only record of manage mode here; the label and
            // text color switch with it.
            if (binding.tvManage.isSelected) {
                binding.tvManage.isSelected = false
                binding.tvManage.text = "管理"
                binding.tvManage.setTextColor(Color.parseColor("#0F1D34"))
            } else {
                binding.tvManage.isSelected = true
                binding.tvManage.text = "完成"
                binding.tvManage.setTextColor(Color.parseColor("#00D090"))
            }
            // Takes the first added HomeworkRecordsFragment among the activity's fragments, so a
            // pager-restored instance is found after recreation; if none is added yet, the field
            // instance is used.
            val target = supportFragmentManager.fragments
                .firstOrNull { it is HomeworkRecordsFragment && it.isAdded } as? HomeworkRecordsFragment
                ?: unpublishedFragment
            // The flag is read after the flip, so an unselected button becomes selected and the
            // fragment receives true.
            target.changeManage(binding.tvManage.isSelected)
        }
    }


    private fun initTabLayout() {
        // The count and order of these titles must match the fragment list in initViewPager,
        // because a title's index is used as the pager position it jumps to.
        val titles = arrayListOf("待发布", "已发布")
        val navigator = CommonNavigator(getContext())
        navigator.setAdjustMode(true)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = object : SimplePagerTitleView(context) {

                }
                simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD
                simplePagerTitleView.textSize = 16f
                // Smooth-scrolls the pager to this index; the strip's selection then changes only
                // through the pager callback.
                simplePagerTitleView.setOnClickListener { binding.viewPager.setCurrentItem(index, true) }
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.primary_text_color))
                simplePagerTitleView.setNormalColor(Color.parseColor("#66768A"))
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 32dp; that width, the
                // radius and the offset are all converted from dp to pixels.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(ContextCompat.getColor(context, R.color.colorTheme))
                indicator.lineWidth = SizeUtils.dp2px(32f).toFloat()
                indicator.roundRadius = SizeUtils.dp2px(1.5f).toFloat()
                indicator.yOffset = SizeUtils.dp2px(4f).toFloat()
                return indicator
            }

        }
        // The callback property is initialized when the activity is constructed, so it already
        // exists when onCreate calls this method and registers it.
        binding.tabLayout.navigator = navigator
        //指示器与ViewPager2绑定
        binding.viewPager.registerOnPageChangeCallback(callback)
    }

    private fun initViewPager() {
        val fragments = arrayListOf<BaseFragment>(unpublishedFragment, PublishedHomeworkFragment.newInstance())
        val adapter = FragmentAdapter(this, fragments)
        binding.viewPager.adapter = adapter

        if (fragments.size > 1) {
            // ViewPager2 rejects a limit of 0, hence the size check; with two fragments the limit
            // is 1, so the neighbouring page stays created and keeps its state while off screen.
            binding.viewPager.offscreenPageLimit = fragments.size - 1
        }
    }

    //选项卡绑定到ViewPager2
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Each callback method passes its arguments unchanged to the tab strip, so the
            // indicator line follows drags as well as settled selections.
            binding.tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.tabLayout.onPageSelected(position)
            // INVISIBLE keeps the button's space in the layout; leaving page 0 does not clear its
            // selected state or the fragment's manage mode.
            binding.tvManage.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            binding.tabLayout.onPageScrollStateChanged(state)

        }
    }

}
