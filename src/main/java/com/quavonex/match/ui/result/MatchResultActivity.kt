/*
 * Shows the match result screen. start launches it with no extras, and onCreate sets the inflated
 * binding as content and then wires both back controls to finish the activity.
 */
package com.quavonex.match.ui.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavonex.match.BaseActivity
import com.quavonex.match.databinding.ActivityMatchResultBinding

class MatchResultActivity :  BaseActivity() {
    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MatchResultActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before setListener reads it, because reading a lateinit property
     * earlier throws.
     */
    private lateinit var binding: ActivityMatchResultBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setListener()
    }


    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }
}
