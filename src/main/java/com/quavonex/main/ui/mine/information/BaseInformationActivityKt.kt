/*
 * Holds process-wide picker lists shared by every information screen; they outlive any single
 * activity.
 */
@file:JvmName("BaseInformationActivityKt")

package com.quavonex.main.ui.mine.information

import com.quavonex.common.ui.dialog.PickerItem

private const val selectSchoolUseActivity = false
internal val jobList = ArrayList<PickerItem>()

internal val cityList = ArrayList<PickerItem>()

internal val schoolList = ArrayList<PickerItem>()
