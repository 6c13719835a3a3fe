/*
 * Wraps the iFlytek speech SDK in one shared object that holds a text-to-speech synthesizer, a
 * pronunciation evaluator and a player for the evaluator's recordings. init must run before the
 * other calls. It creates the SDK utility once, then creates the synthesizer and the evaluator if
 * they are missing. Recordings go to a per-user folder under the app's external "msc" directory,
 * built by getEvaluatorFileDir, and playRecordAudio reads from the same path. Results reach
 * callers through lambdas, and player events through playerStateCallback. onDestroy releases and
 * nulls all three engines, so a later init creates them again.
 */
package com.quavonex.speech

import android.content.Context
import android.util.Log
import com.iflytek.cloud.EvaluatorResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechEvaluator
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.quavonex.speech.play.IPlayer
import com.quavonex.speech.play.IPlayerStatus
import com.quavonex.speech.play.MediaPlayerHelper
import com.quavonex.speech.xml.XmlResultParser
import java.io.File

class SpeechManager {

    /**
     * Names the recording subfolder. It is set by init and read by getEvaluatorFileDir, so paths
     * built before init lack it.
     */
    private var username = ""
    /**
     * Applied when the synthesizer is created, and restored by resetSpeakingSpeed.
     */
    private var defaultSpeed = "50"
    /**
     * changeSpeakingSpeed picks from these by index. Only indices 0 to 3 are valid; any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    private var niceSpeedList = arrayOf(25.toString(), 50.toString(), 75.toString(), 100.toString())
    private var ise: SpeechEvaluator? = null
    private var tts: SpeechSynthesizer? = null
    private var playerHelper: IPlayer? = MediaPlayerHelper()
    /**
     * Once set, this stays true even after onDestroy, so createUtility runs at most once for this
     * instance.
     */
    private var mscInitialize = false

    /**
     * playRecordAudio reports 2 when prepared, 6 on completion and 7 on error. onDestroy clears
     * this callback.
     */
    var playerStateCallback: ((Int) -> Unit)? = null

    companion object {
        private var INSTANCE: SpeechManager? = null

        /**
         * The first call creates and stores the instance, and every later call returns that same
         * object.
         */
        fun getInstance(): SpeechManager {
            return INSTANCE ?: run {
                val instance = SpeechManager()
                INSTANCE = instance
                instance
            }
        }
    }

    fun init(context: Context, username: String) {
        this.username = username
        // Repeated init calls skip this step and only update username and the engines.
        if (!mscInitialize) {
            val param = "appid=${"YOUR_APP_ID"},"
            SpeechUtility.createUtility(context, param)
            mscInitialize = true
        }

        if (tts == null)
            initTts(context)

        // If the evaluator already exists, only its audio path changes. For username "amy" the
        // path becomes ".../msc/amy/amy.wav", and all other evaluator settings keep their earlier
        // values.
        if (ise == null)
            initIse(context) //初始化
        else
            ise?.setParameter("ise_audio_path", getEvaluatorFileDir(context, username))
    }

    private fun initTts(context: Context) {
        val engineType = "cloud"
        tts = SpeechSynthesizer.createSynthesizer(context) {}
        tts?.apply {
            setParameter("params", null)
            val voicer = "catherine"

            if ("cloud" == engineType) {
                //设置使用云端引擎
                setParameter("engine_type", engineType)
                //开启合成音频数据回调
                setParameter("tts_data_notify", "1")
                //设置默认发音人
                setParameter("voice_name", voicer)

                //设置合成语速
                setParameter("speed", defaultSpeed)
                //设置合成音调
                setParameter("pitch", "50")
                setParameter("volume", "50")

            } else {
                //设置本地合成
                setParameter("engine_type", "local")
                //设置本地合成发音人
                setParameter("voice_name", "")
            }
            //设置播放器音频流类型
            setParameter("stream_type", "3")

            //播放合成音频时不请求音频焦点
            setParameter("request_audio_focus", "false");
        }
    }

    // 语音评测相关 begin
    private fun initIse(context: Context) {
        ise = SpeechEvaluator.createEvaluator(context, null)
        ise?.apply {
            // Evaluator settings come from the "ise_settings" preferences, and each missing key
            // falls back to the default shown.
            val sharedPreferences = context.getSharedPreferences(
                "ise_settings",
                Context.MODE_PRIVATE
            )
            val language = sharedPreferences.getString("language", "en_us")
            val category = sharedPreferences.getString("category", "read_word")
            val result_level = sharedPreferences.getString("result_level", "complete")
            val vad_bos = sharedPreferences.getString("vad_bos", "5000")
            val vad_eos = sharedPreferences.getString("vad_eos", "9000")
            val speech_timeout = sharedPreferences.getString("speech_timeout", "-1")

            // "ent" is set only for zh_cn or en_us. Any other stored language leaves it unset.
            if ("zh_cn" == language)
                setParameter("ent", "cn_vip");
            if ("en_us" == language)
                setParameter("ent", "en_vip");

            // 设置评测业务
            setParameter("subject", "ise")

            setParameter("plev", "0")

            setParameter("ise_unite", "1")

            setParameter("rst", "entirety")

            setParameter("extra_ability", "syll_phone_err_msg;pitch;multi_dimension")

            // 设置语言
            setParameter("language", language)

            setParameter("category", category)

            setParameter("text_encoding", "utf-8")


            // 开启VAD
            setParameter("vad_enable", "1");

            // 设置VAD前端点超时时间(毫秒)
            setParameter("vad_bos", vad_bos);

            // 设置VAD后端点超时时间(毫秒)
            setParameter("vad_eos", vad_eos);

            // 设置录音超时时间(毫秒)
            setParameter("speech_timeout", speech_timeout);

            // 设置结果等级
            setParameter("result_level", result_level);

            setParameter("aue", "opus")

            // 设置音量
            setParameter("volume", "100");

            // 设置音频保存格式
            setParameter("audio_format", "wav");

            // 设置音频保存路径
            setParameter(
                "ise_audio_path",
                getEvaluatorFileDir(context, username)
            );
        }
    }

    /**
     * Switches the evaluation category and replaces the end-of-speech timeout taken from
     * preferences (default 9000 ms). read_chapter gets 10000, read_sentence gets 5000 and any
     * other category gets 2000; for example, read_word gets 2000.
     */
    fun resetEvaluatorParams(category: String) {
        ise?.setParameter(
            "category",
            category
        )

        val vadEos = when (category) {
            "read_chapter" -> {
                "10000"
            }

            "read_sentence" -> {
                "5000"
            }

            else -> {
                "2000"
            }
        }

        ise?.setParameter(
            "vad_eos",
            vadEos
        )
    }

    /**
     * 获取语音评测录音文件路径
     */
    fun getEvaluatorFileDir(context: Context, fileName: String = "ise_word"): String {
        // Only the username folder is created here. The returned path adds the file name, so "amy"
        // with the default name gives ".../msc/amy/ise_word.wav".
        val pcmFile = File("${context.getExternalFilesDir("msc")?.absolutePath}/$username")
        if (!pcmFile.exists())
            pcmFile.mkdir()

        return "${context.getExternalFilesDir("msc")?.absolutePath}/$username/$fileName.wav"
    }
    // 语音评测相关 end

    /**
     * 开始单词合成
     * @param text 文本
     */
    fun startSpeaking(
        text: String?,
        onSpeaking: (beginPos: Int, endPos: Int) -> Unit = { _,_ -> },
        onCompleted: () -> Unit = {}
    ) {
        // While synthesis is running, this only calls resumeSpeaking and ignores text. Otherwise,
        // null or empty text returns without starting anything.
        if (tts?.isSpeaking == true) {
            tts?.resumeSpeaking()
        } else {
            if (text.isNullOrEmpty())
                return

            // This check is also false when tts is null, so nothing starts before init.
            if (tts?.isSpeaking == false) {
                //开始合成
                val code = tts?.startSpeaking(text, object : TtsListener() {
                    // Reports the begin and end positions of the text being spoken; the percent is
                    // dropped.
                    override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
                        onSpeaking(beginPos, endPos)
                    }

                    override fun onCompleted(error: SpeechError?) {
                        onCompleted()
                    }
                })

                // The return code of startSpeaking is only logged and is not passed to the caller.
                Log.d("ccc","TtsManager.startSpeaking: code = $code")
            }
        }
    }
    /**
     * 重置语速
     */
    fun resetSpeakingSpeed() {
        tts?.setParameter("speed", defaultSpeed)
    }
    /**
     * 更改语速
     * @param index
     */
    fun changeSpeakingSpeed(index: Int) {
        tts?.apply {
            // Speech in progress is stopped first, so the new speed applies from the next
            // startSpeaking call.
            if (isSpeaking) {
                stopSpeaking()
            }
            setParameter("speed", niceSpeedList[index])
        }
    }
    /**
     * 暂停合成
     */
    fun pauseSpeaking() {
        tts?.pauseSpeaking()
    }
    /**
     * 停止合成
     */
    fun stopSpeaking() {
        tts?.stopSpeaking()
    }


    /**
     * 设置音频保存路径
     * @param context
     * @param name 文件名字
     */
    fun setAudioPath(context: Context, name: String = "ise_word") {
        // The next recording goes to name.wav in the user folder. Calling playRecordAudio with the
        // same name plays it back.
        ise?.setParameter(
            "ise_audio_path",
            getEvaluatorFileDir(context, name)
        )
    }

    /**
     * 开始语音评测
     * @param text 评测文本
     */
    fun startEvaluating(
        text: String,
        onEndOfSpeech: () -> Unit = {},
        onError: (String) -> Unit,
        onResult: (Result) -> Unit
    ) {
        // Starts only when the evaluator exists and is idle. Otherwise the call does nothing and
        // no callback fires.
        if (ise?.isEvaluating == false) {
            //开始评测
            val code = ise?.startEvaluating(text, null, object : IseListener() {
                override fun onEndOfSpeech() {
                    onEndOfSpeech()
                }

                override fun onResult(result: EvaluatorResult?, isLast: Boolean) {
                    if (result == null) {
                        return
                    }

                    // Only the last result chunk is parsed into a Result and handed to onResult;
                    // earlier chunks are ignored.
                    if (isLast) {
                        val resultString = result.resultString
                        val stringBuilder = StringBuilder()
                        stringBuilder.append("").append(resultString)
                        val xmlResultParser = XmlResultParser()
                        val evalResult: Result = xmlResultParser.parse(stringBuilder.toString())
                        onResult(evalResult)
                    }
                }

                override fun onError(error: SpeechError?) {
                    Log.d("ccc","SpeechManager.onError: ${error?.errorDescription}")
                    // When the error or its description is missing, the caller gets an empty
                    // string.
                    onError(error?.errorDescription ?: "")
                }
            })

            Log.d("ccc","SpeechManager.startEvaluating: code = $code")
        }
    }
    /**
     * 停止语音评测
     */
    fun stopEvaluating() {
        ise?.stopEvaluating()
    }

    // 播放录音文件

    /**
     * 播放录音文件
     * @param context
     * @param name
     */
    fun playRecordAudio(context: Context, name: String = "ise_word") {
        // Uses the same path derivation as setAudioPath, so name must match the name used when
        // recording.
        val path = getEvaluatorFileDir(context, name)
        playRecordAudio(path)
    }
    private fun playRecordAudio(path: String) {
        // The player is created again here after onDestroy has nulled it.
        if (playerHelper == null)
            playerHelper = MediaPlayerHelper()
        // Each call replaces the status listener, so only the latest playback reports to
        // playerStateCallback.
        playerHelper!!.setPlayStatus(object : IPlayerStatus {
            override fun onPrepared() {
                playerStateCallback?.invoke(2)
            }

            override fun onBufferingUpdate(percent: Int) {

            }

            override fun onComplete() {
                playerStateCallback?.invoke(6)
            }

            override fun onError() {
                playerStateCallback?.invoke(7)
            }
        })
        playerHelper!!.play(path)
    }

    fun pauseRecordAudio() {
        playerHelper?.pause()
    }

    fun onDestroy() {
        // Each engine is stopped before it is destroyed. Afterwards, init must run again before
        // speaking or evaluating, while the SDK utility is not created again.
        tts?.stopSpeaking()
        tts?.destroy()
        tts = null
        ise?.stopEvaluating()
        ise?.destroy()
        ise = null
        playerHelper?.reset()
        playerHelper?.release()
        playerHelper = null
        playerStateCallback = null
    }
}
