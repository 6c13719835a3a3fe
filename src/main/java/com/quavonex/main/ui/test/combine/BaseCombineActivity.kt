/*
 * Lets the user build a test paper by picking question types from a list and setting a count for
 * each one, then packs those choices as JSON for a subclass to use. onCreate reads the launch
 * extras, inflates the layout, builds the adapter and fills the title field with a default name.
 * Clicks on rows change an item's selection or count and then recalculate the total score. confirm
 * checks the choices, builds the request data and hands the title, total score and JSON to jump,
 * which subclasses override.
 */
package com.quavonex.main.ui.test.combine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.quavonex.common.BaseInputActivity
import com.quavonex.common.util.StringUtil
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityFreeCombineBinding
import com.quavonex.main.network.model.CombineQuestionType
import com.quavonex.main.network.model.CombineSubject
import com.quavonex.main.network.model.CombineUnit
import com.quavonex.main.network.model.QuestionTypeParam
import com.quavonex.teacher.network.model.QuestionDegreeBean
import com.quavonex.teacher.network.model.QuestionSettingBean

open class BaseCombineActivity : BaseInputActivity() {

    protected lateinit var binding: ActivityFreeCombineBinding

    /**
     * This flag chooses the adapter class, whether the score total is shown, and which JSON shape
     * confirm sends.
     */
    protected var isKnowledge = false

    protected var goodsType: Int = 0

    /**
     * 考试ID
     */
    protected var examId: Int = 0

    protected var goodsId: Int = 0

    protected var isModifyEnable: Boolean = false

    protected var subjectName = ""

    protected var selectedSubject: CombineSubject? = null

    protected var defaultTitle: String = ""

    protected val selectedUnitList: ArrayList<CombineUnit> = ArrayList()

    protected lateinit var adapter: BaseQuickAdapter<CombineQuestionType, BaseViewHolder>

    /**
     * confirm compares this limit with the summed counts of the selected types.
     */
    protected var totalQuestionCount: Int = 50

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate, so the fields already hold the launch values
        // when the base class runs.
        examId = intent.getIntExtra("exam_id", 0)
        goodsId = intent.getIntExtra("goods_id", 0)
        goodsType = intent.getIntExtra("goods_type", 0)
        isKnowledge = intent.getBooleanExtra("is_knowledge",false)
        isModifyEnable = intent.getBooleanExtra("is_modify_enable", isModifyEnable)
        subjectName = intent.getStringExtra("subject_name") ?: subjectName
        super.onCreate(savedInstanceState)
        binding = ActivityFreeCombineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()
        //设置默认名称(时间、科目、试卷)
        defaultTitle = TimeUtils.date2String(TimeUtils.getNowDate(),"yyyy-MM-dd HH:mm:ss") + this.subjectName + "试卷"
        binding.etInput.setText(defaultTitle)
    }

    private fun initRecyclerView() {
        adapter = if (isKnowledge) {
            // The callback lets the adapter start a score recalculation.
            CombineQuestionAdapter2() { calculateTotalScore() }
        } else {
            CombineQuestionAdapter() { calculateTotalScore() }
        }
        binding.recyclerView.adapter = adapter
        // With no item animator, notifyItemChanged redraws a row without a change animation.
        binding.recyclerView.itemAnimator = null
        adapter.setOnItemChildClickListener { _, view, position ->
            var item = adapter.getItem(position)
            // Other child views fall into the else branch, where only the two count buttons change
            // the item, but the row is still redrawn.
            if(view.id == R.id.item_question_type){
                item.isSelected = !item.isSelected
                adapter.notifyItemChanged(position)
                calculateTotalScore()
            }else {
                if(view.id == R.id.iv_subtract_count){
                    item.subtractCount()
                }
                if(view.id == R.id.iv_add_count){
                    item.addCount()
                }
                adapter.notifyItemChanged(position)
                calculateTotalScore()
            }
        }
    }

    protected fun confirm(){
        var name = binding.etInput.text.toString()
        // Only an empty field falls back to defaultTitle; a title made only of spaces is kept.
        if(name.isEmpty()){
            name = defaultTitle
        }
        if (adapter.data.none { it.isSelected }) {
            showToast("请选择题型")
            return
        }
        // For example, with a limit of 50 and selected counts of 30 and 25, the sum is 55, so a
        // toast is shown and nothing is sent.
        if (totalQuestionCount < adapter.data.filter { it.isSelected }.sumBy { it.count }) {
            showToast(StringUtil.format("题目总数量不能超过%s",totalQuestionCount))
            return
        }
        adapter.data.filter { it.isSelected }.forEach {
            if (it.count <= 0) {
                showToast(StringUtil.format("请设置%s题型数量",it.name))
                // This return is inside an inline lambda, so it leaves confirm itself.
                return
            }
        }
        adapter.data.firstOrNull { it.isSelected && it.count <= 0 }?.let {
            showToast(StringUtil.format("请设置%s题型数量",it.name))
            return
        }
        val questionTypes = adapter.data.filter {
            it.isSelected
        }.map { QuestionTypeParam(it.id, it.count, it.name, it.score?: 0.0) }
        // 处理组卷接口参数
        val questionSettingBeans=  mutableListOf<QuestionSettingBean>()
        // Rows with the same type id are merged into one setting. Each row that has a degree adds
        // one degree entry. For example, two rows of id 3 with counts 2 and 3 at score 2.0 give a
        // count of 5 and a typeScore of 10.0. The id and name come from the last row in the group.
        adapter.data.filter {
            it.isSelected
        }.groupBy {  // 根据题型分组
            it.id
        }.forEach{ groupById->
            var typeId=0
            var typeName=""
            var  count=0
            var typeScore=0.0
            val questionDegreeBeans = mutableListOf<QuestionDegreeBean>()
            groupById.value.forEach { typeBean->
                typeId=typeBean.id
                typeName=typeBean.name
                typeBean.degree?.let{
                    questionDegreeBeans.add(QuestionDegreeBean(it.degreeId,it.degreeName,typeBean.count,typeBean.score?.toInt()))
                }
                count+=typeBean.count
                typeScore+=typeBean.count*(typeBean.score?:0.0)
            }
            // toInt truncates, so a typeScore of 7.5 is sent as 7.
            questionSettingBeans.add(QuestionSettingBean(typeId,typeName,questionDegreeBeans,count,typeScore.toInt()))
        }

        // The total uses the flat list, where a null score was already replaced by 0.0.
        var totalScore = 0.0
        questionTypes.forEach {
            totalScore += it.questionCount * it.score
        }
        jump(name, totalScore, Gson().toJson( if(!isKnowledge) questionSettingBeans else questionTypes))
    }

    /**
     * This is empty here; subclasses override it to act on the confirmed paper.
     */
    open fun jump(title: String,totalScore: Double, questionTypes: String){

    }

    private fun calculateTotalScore(){
        // Outside knowledge mode, the score panel is left untouched.
        if(!isKnowledge){
            return
        }
        // For example, selected rows with a count of 4 at score 2.5 and a count of 2 with a null
        // score give 10.0. INVISIBLE keeps the panel's space in the layout.
        if(adapter.data.any { it.isSelected && it.score != null }){
            var totalScore = 0.0
            adapter.data.filter { it.isSelected }.forEach {
                totalScore += it.count.toDouble() * (it.score?: 0.0)
            }
            binding.tvTotalScore.text = StringUtil.numberFormat(totalScore)
            binding.scoreLayout.visibility = View.VISIBLE
        }else{
            binding.scoreLayout.visibility = View.INVISIBLE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On an OK result for request 999, the title gets a fresh timestamp and the score text is
        // reset before loadData runs.
        if(resultCode == Activity.RESULT_OK && requestCode == 999){
            //重置标题、分数、题目
            defaultTitle = TimeUtils.date2String(TimeUtils.getNowDate(),"yyyy-MM-dd HH:mm:ss") + this.subjectName + "试卷"
            binding.etInput.setText(defaultTitle)
            binding.tvTotalScore.text = "0"
            loadData()
        }
    }
}
