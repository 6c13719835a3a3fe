/*
 * Started through start with an ActivityResultLauncher, it shows one message's title, date and
 * content. If the message is unread, it reports the message as read to the server. On success it
 * sets RESULT_OK with message_id, so the caller can update its list. A failure is ignored and no
 * result is set.
 */
package com.quavonex.main.ui.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.quavonex.common.BaseActivity
import com.quavonex.common.network.ResultObserver
import com.quavonex.main.databinding.ActivityMessageDetailBinding
import com.quavonex.main.network.Network
import com.quavonex.main.network.model.SystemMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

class MessageDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityMessageDetailBinding

    private var message: SystemMessage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageDetailBinding.inflate(layoutInflater)
        // The nullable cast means a missing extra gives null, and showData then leaves every field
        // untouched.
        message = intent.getSerializableExtra("message") as SystemMessage?
        setContentView(binding.root)
        setListener()
        showData()
        // Only unread messages trigger the network call; read ones just display.
        if (message?.isUnread == true) {
            setRead()
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
    }

    private fun showData() {
        message?.let {
            binding.tvTitle.text = it.title
            binding.tvDate.text = it.time
            binding.tvContent.text = it.content
        }
    }

    private fun setRead() {
        // The request goes out on the IO scheduler and its callbacks run on the main thread; a
        // null message sends id 0.
        Network.appApi.setMessageRead(0, message?.id ?: 0).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    // The result is stored now and only delivered to the launcher's callback when
                    // the activity finishes.
                    setResult(Activity.RESULT_OK, Intent().putExtra("message_id",message?.id ?: 0))
                }

                override fun onFail(msg: String) {
                }
            })
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            message: SystemMessage?,
        ) {
            val starter = Intent(context, MessageDetailActivity::class.java)
            // The cast to Serializable selects the putExtra overload that takes a Serializable.
            starter.putExtra("message", message as Serializable?)
            launcher.launch(starter)
        }
    }
}
