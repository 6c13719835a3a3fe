/*
 * Shows the teacher exam tab and class-group tab fragments in a bare host activity and drives them
 * against the test backend. The exam test opens the composer from a module row and checks the ids
 * carried in its intent. The group tests create a group, delete one and open a group's student
 * list. They replace single backend answers before the tap that needs them and take a mark first,
 * so awaitRequest matches only the request that tap sends.
 */
package com.quavonex.teacher

import android.view.View
import com.quavonex.teacher.ui.exam.TeacherExamFragment
import com.quavonex.teacher.ui.exam.create.CreateExamActivity
import com.quavonex.teacher.ui.group.CourseGroupFragment
import com.quavonex.teacher.ui.group.create.CreateClassGroupActivity
import com.quavonex.teacher.ui.group.student.GroupStudentListActivity
import com.quavonex.testing.Backend
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.quavonex.testing.shown

/** The 组卷 and 班级群 tabs, with the shipped answers. */
@RunWith(RobolectricTestRunner::class)
class TeacherTabsTest {

    @Before
    fun setUp() = loggedIn()

    @Test
    fun examTabShowsModulesAndOpensTheComposer() {
        val view = host(TeacherExamFragment.newInstance()).requireView()
        view.waitForText("小学数学组卷")
        // A module without subjects is left out.
        assertFalse(view.texts().contains("暂无科目的模块"))

        // Outer row 0 holds a nested list with id item_exam; row is applied twice to reach that
        // list's second entry.
        view.row(R.id.recyclerView, 0).row(R.id.item_exam, 1).shown().performClick()
        val intent = nextIntent()
        assertEquals(CreateExamActivity::class.java.name, intent.component!!.className)
        assertEquals(12, intent.getIntExtra("exam_id", 0))
        assertEquals(3, intent.getIntExtra("subject_id", 0))
        assertEquals(22, intent.getIntExtra("goods_id", 0))
    }

    @Test
    fun groupTabShowsGroupsCreatesAndDeletesOne() {
        val fragment = host(CourseGroupFragment.newInstance())
        val view = fragment.requireView()
        view.waitForText("三年级二班")

        view.findViewById<View>(R.id.tvCreateGroup).shown().tap()
        // Robolectric only records started activities, so the create screen is built by hand from
        // the recorded intent.
        val create = start<CreateClassGroupActivity>(nextIntent())
        Backend.answer("userClassManage/saveUserClass", """{"id": 3, "name": "四年级一班", "qrCode": "class-group-3"}""")
        create.findViewById<android.widget.EditText>(R.id.etInput).setText("四年级一班")
        var mark = Backend.mark()
        create.findViewById<View>(R.id.tvGenerate).shown().tap()
        assertTrue(Backend.awaitRequest("userClassManage/saveUserClass", mark).contains("四年级一班"))
        // tvSave becoming visible shows that the saveUserClass answer has been applied.
        waitUntil { create.findViewById<View>(R.id.tvSave).visibility == View.VISIBLE }

        Backend.answer("userClassManage/removeGroupById", "null")
        mark = Backend.mark()
        view.row(R.id.recyclerView, 0).findViewById<View>(R.id.item_delete).shown().tap()
        assertTrue(Backend.awaitRequest("userClassManage/removeGroupById", mark).contains("groupId=1"))
        // Deleting group 1 from row 0 should drop the first group's name from the list.
        waitUntil { !view.texts().contains("三年级一班") }
    }

    @Test
    fun groupStudentsShow() {
        Backend.answer("userClassManage/getUserByClassId",
            """{"list": [{"id": 7, "name": "学生甲", "phone": "13800000001"}, {"id": 8, "name": "学生乙", "phone": "13800000002"}]}""")
        val view = host(CourseGroupFragment.newInstance()).requireView()
        view.waitForText("三年级二班")
        val mark = Backend.mark()
        // Row 1 holds the group with classId 2, which the getUserByClassId request must carry.
        view.row(R.id.recyclerView, 1).findViewById<View>(R.id.item_review).shown().tap()
        val intent = nextIntent()
        assertEquals(GroupStudentListActivity::class.java.name, intent.component!!.className)
        val students = start<GroupStudentListActivity>(intent)
        students.window.decorView.waitForText("学生乙")
        assertTrue(Backend.awaitRequest("userClassManage/getUserByClassId", mark).contains("classId=2"))
    }
}
