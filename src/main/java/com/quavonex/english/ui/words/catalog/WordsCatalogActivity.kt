/*
 * Shows a word catalog screen. start puts the modify flag into the shared ModifyState and passes
 * the course and node ids as intent extras. onCreate reads those ids before super.onCreate, places
 * a WordCatalogFragment in the container, and sets up the shared SpeechManager for word-reading
 * evaluation. onDestroy then releases it.
 */
package com.quavonex.english.ui.words.catalog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavonex.common.BaseActivity
import com.quavonex.common.app.AppData
import com.quavonex.english.R
import com.quavonex.english.ui.ModifyState
import com.quavonex.speech.SpeechManager

class WordsCatalogActivity : BaseActivity() {

    private var courseId = 0
    private var id = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both extras are read before super.onCreate, and a missing extra defaults to 0.
        courseId = intent.getIntExtra("course_id", 0)
        id = intent.getIntExtra("id", 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_words_catalog)
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, WordCatalogFragment.newInstance(courseId, id)).commit()

        //初始化语音评测
        SpeechManager.getInstance().init(this, AppData.getInstance().username)
        // The evaluator mode is set only after init with the current username has run.
        SpeechManager.getInstance().resetEvaluatorParams("read_word")
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases the speech resources that were set up in onCreate.
        SpeechManager.getInstance().onDestroy()
    }

    companion object {

        @JvmStatic
        fun start(context: Context, courseId: Int, id: Int, isModifyEnable: Boolean) {
            // The modify flag goes through shared ModifyState, not the intent, so it is set before
            // the activity starts.
            ModifyState.isModifyEnable = isModifyEnable
            val intent = Intent(context, WordsCatalogActivity::class.java)
            intent.putExtra("course_id", courseId)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
