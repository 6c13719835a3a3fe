package com.quavonex.main.ui.textbook.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityTextbookListBinding
import com.quavonex.main.ui.BaseActivity

/**
 * 某科目的全部教材
 */
class TextbookListActivity : BaseActivity() {

    /**
     * Shows one subject's textbooks under a title bar named after the subject; the grouped or
     * plain list fragment is chosen from the style type that start() put into the Intent.
     */
    private lateinit var binding: ActivityTextbookListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras give subject 0 and style 0, which selects the plain TextbookListFragment.
        val subjectId = intent.getIntExtra("subject_id", 0)
        val styleType = intent.getIntExtra("style_type", 0)

        binding = ActivityTextbookListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle(intent.getStringExtra("subject_name") ?: "")

        /**
         * 展示样式 styleType   2 分组列表      其他 教材列表
         */
        val fragment = if (styleType == 2)
            TextbookList2Fragment.newInstance(0, subjectId)
        else
            TextbookListFragment.newInstance(0, subjectId)
        // replace keeps a single fragment in the container; savedInstanceState is not checked, so
        // after a configuration change onCreate replaces the restored fragment with a new one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, subjectName: String, subjectId: Int, styleType: Int) {
            val intent = Intent(context, TextbookListActivity::class.java)
            intent.putExtra("subject_name", subjectName)
            intent.putExtra("subject_id", subjectId)
            intent.putExtra("style_type", styleType)
            context.startActivity(intent)
        }
    }
}
