/*
 * Hosts StoreFragment and nothing else: start launches the activity from any context, and onCreate
 * places a new fragment into the container layout.
 */
package com.quavonex.store.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavonex.store.BaseActivity
import com.quavonex.store.R
import kotlin.jvm.JvmStatic

class StoreActivity : BaseActivity(){

    companion object{
        @JvmStatic
        fun start(context: Context){
            context.startActivity(
                Intent(context, StoreActivity::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store)

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, StoreFragment.newInstance())
            .commit()
    }
}
