/*
 * Hosts the homework list for the type given in the "type" extra. It reads the type, puts a
 * HomeworkListFragment for that type into the container, and titles the bar by type. When a screen
 * started with request code 1234 returns RESULT_OK and the type is 5, it posts
 * UPDATE_HOMEWORK_WRONG so the fragment reloads.
 */
package com.quavonex.homework.ui.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavonex.common.BaseActivity
import com.quavonex.common.util.EventUtils
import com.quavonex.common.view.TitleBar
import com.quavonex.homework.R

class HomeworkListActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, HomeworkListActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    private var type: Int = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate is called; a missing extra keeps the default 4, which gives
        // the reference-answer title.
        type = intent.getIntExtra("type", type)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_homework_list)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, HomeworkListFragment.newInstance(type))
            .commit()

        findViewById<TitleBar?>(R.id.titleBar)
            ?.setTitle(if (type == 4) "参考答案" else "错题本")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The fragment starts the review screen through requireActivity() with code 1234, so that
        // screen's result arrives here and not in the fragment.
        super.onActivityResult(requestCode, resultCode, data)
        if (type == 5 && resultCode == Activity.RESULT_OK) {
            if (requestCode == 1234) {
                EventUtils.postEvent("UPDATE_HOMEWORK_WRONG")
            }
        }
    }

}
