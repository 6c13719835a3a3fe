/*
 * Shows a textbook's cover and embeds TeachingGoodsDetailFragment, which loads the introduction.
 * Tapping purchase opens GoodsDetailActivity for the same goods id. Callers launch this screen
 * through start, which stores title, cover and goods_id as extras. onCreate reads them back before
 * it builds the view.
 */
package com.quavonex.main.ui.teaching.goods

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quavonex.common.util.glide.GlideManager
import com.quavonex.course.R
import com.quavonex.main.databinding.ActivityTeachingGoodsDetailBinding
import com.quavonex.main.ui.BaseActivity
import com.quavonex.store.ui.goods.detail.GoodsDetailActivity

/**
 * 课本详情
 */
class TeachingGoodsDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityTeachingGoodsDetailBinding

    private var goodsId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")
        val cover = intent.getStringExtra("cover") ?: ""
        goodsId = intent.getIntExtra("goods_id", goodsId)
        super.onCreate(savedInstanceState)

        binding = ActivityTeachingGoodsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        GlideManager.showTextbookCover(
            this,
            cover,
            binding.ivCover
        )
        // The fragment gets goodsId as an argument and fetches the introduction itself, so this
        // activity only shows the cover.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, TeachingGoodsDetailFragment.newInstance(goodsId))
            .commit()

        setListener()
    }

    private fun setListener() {
        // The purchase button hands the same goodsId to the store's goods detail screen.
        throttleFirstClick(binding.tvPurchase) {
            GoodsDetailActivity.start(this, goodsId)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, title: String?, cover: String?, goodsId: Int) {
            val starter = Intent(context, TeachingGoodsDetailActivity::class.java)
            starter.also {
                it.putExtra("title", title)
                it.putExtra("cover", cover)
                it.putExtra("goods_id", goodsId)
            }
            context.startActivity(starter)
        }
    }
}
