/*
 * Drives a chained choice: a job-and-city picker first, then a school picker whose options are
 * fetched from the network for that pair. Current choices sit in protected fields, and subclasses
 * learn of changes through the onJobSelected and onSchoolSelected hooks. Job, city and school
 * options live in shared top-level lists, so loadJobList must run before selectJob, and
 * selectSchool shows whatever loadSchoolList has stored so far. A school can also arrive from
 * another activity through the result launcher.
 */
package com.quavonex.main.ui.mine.information

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.ui.dialog.BottomSheetPicker
import com.quavonex.common.ui.dialog.PickerItem
import com.quavonex.common.view.wheelview.Common
import com.quavonex.main.network.Network
import com.quavonex.main.network.model.SchoolItem
import com.quavonex.main.ui.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class BaseInformationActivity : BaseActivity() {

    protected var jobName = ""
    protected var cityName = ""
    /**
     * -1 means no school is chosen; selectJob resets to it when the job or city changes.
     */
    protected var schoolId = -1
    protected var schoolName = ""

    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires; a missing id becomes 0.
     */
    private val schoolLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val id = result.data?.getIntExtra("school_id", 0) ?: 0
            val name = result.data?.getStringExtra("school_name") ?: "其他"
            schoolId = id
            schoolName = name

            onSchoolSelected()

        }
    }

    protected val classList = ArrayList<PickerItem>()

    open fun onJobSelected() {}
    open fun onSchoolSelected() {}

    protected fun loadJobList() {
        // The lists are shared and outlive this activity, so a second call returns early instead
        // of adding duplicates.
        if (jobList.size > 1) return;
        jobList.add(PickerItem(1, "五年制高职"))
        jobList.add(PickerItem(2, "中职"))
        jobList.add(PickerItem(3, "其他"))

        cityList.add(PickerItem(1, "南京市"))
        cityList.add(PickerItem(2, "苏州市"))
        cityList.add(PickerItem(3, "无锡市"))
        cityList.add(PickerItem(4, "常州市"))
        cityList.add(PickerItem(5, "南通市"))
        cityList.add(PickerItem(6, "徐州市"))
        cityList.add(PickerItem(7, "扬州市"))
        cityList.add(PickerItem(8, "镇江市"))
        cityList.add(PickerItem(9, "泰州市"))
        cityList.add(PickerItem(10, "盐城市"))
        cityList.add(PickerItem(11, "连云港市"))
        cityList.add(PickerItem(12, "淮安市"))
        cityList.add(PickerItem(13, "宿迁市"))
        cityList.add(PickerItem(0, "其他"))
    }


    protected fun loadSchoolList() {
        Network.appApi.getSchoolList(jobName, cityName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<SchoolItem>>() {
                override fun onSuccess(data: List<SchoolItem>?) {
                    // Success replaces the list: entries with a null id are dropped, and null data
                    // leaves only the fallback item with id 0.
                    schoolList.clear()
                    schoolList.addAll(data?.filter {
                        it.id != null
                    }?.map {
                        PickerItem(it.id ?: 0, it.schoolName)
                    } ?: listOf(PickerItem(0, "其他")))
                }

                // Failure appends the fallback item without clearing the list.
                override fun onFail(msg: String) {
                    schoolList.add(PickerItem(0, "其他"))
                }
            })
    }


    protected fun selectJob() {
        EducationPicker.newInstance().apply {
            title = "学制"
            setItems(jobList)
            // The picker has its own cityList property, so the top-level list is referenced by package
            setCityList(com.quavonex.main.ui.mine.information.cityList)
            onConfirm = { item, city ->
                if (jobName != item.name || cityName != city.name) {
                    schoolId = -1
                    schoolName = ""
                    onSchoolSelected()

                    // Set before loadSchoolList because that call reads these fields for its
                    // query.
                    jobName = item.name
                    cityName = city.name
                    loadSchoolList()
                }

                jobName = item.name
                cityName = city.name

                onJobSelected()
            }

        }.show(supportFragmentManager, "grade")
    }

    protected fun selectSchool() {
        BottomSheetPicker.newInstance().apply {
            title = "学校"
            setItems(schoolList)
            onConfirm = {
                schoolId = it.id
                schoolName = it.name

                onSchoolSelected()
            }
        }.show(supportFragmentManager, "school")
    }

    fun getGradeList(): ArrayList<PickerItem> {
        val year = Common.getCurYear()
        val list = ArrayList<PickerItem>()
        for (i in 0 until 6) {
            // Inserting at index 0 reverses the order: with current year Y, the list runs from id
            // 5 labelled Y-5 to id 0 labelled Y.
            list.add(0, PickerItem(i, (year - i).toString()))
        }

        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adds 30 class entries, ids 1 through 30.
        for (i in 1 until 31) {
            classList.add(PickerItem(i, "${i}班"))
        }
    }
}
