/*
 * Wraps a nullable list of subject-book entries as one result object.
 */
package com.quavonex.teacher.network.model

data class SubjectBookUnitResult(val list: List<SubjectBookBean>?)
