/*
 * Hosts the list screen for one subject. start packs the subject name, id and type into the
 * intent, and onCreate reads them back and puts the name in the title bar. It then places either
 * the textbook fragment or the assistant-book fragment into fragmentContainer.
 */
package com.quavonex.main.ui.test.exercise.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityTextbookListBinding
import com.quavonex.main.ui.BaseActivity

/**
 * 教材列表
 */
class TextbookListActivity : BaseActivity() {

    private lateinit var binding: ActivityTextbookListBinding
    private var subjectId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing type defaults to 1, which gives the textbook list; any other value, for
        // example 2, gives the assistant books.
        val type = intent.getIntExtra("type", 1)
        super.onCreate(savedInstanceState)

        subjectId = intent.getIntExtra("subject_id", 0)
        val subjectName = intent.getStringExtra("subject_name") ?: ""

        binding = ActivityTextbookListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setTitle(subjectName)

        /**
         * 根据 type 展示不同的列表
         * type       1 教材       其他 刷题助手
         */
        val fragment = if (type == 1)
            TextbookListFragment.newInstance(subjectId)
        else
            AssistantBookListFragment.newInstance(subjectId)
        // Each time onCreate runs, replace commits a newly built fragment into the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, subjectName: String, subjectId: Int, type: Int) {
            val intent = Intent(context, TextbookListActivity::class.java)
            intent.putExtra("subject_name", subjectName)
            intent.putExtra("subject_id", subjectId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
