/*
 * Holds a job state's id and name with an optional status code.
 */
package com.quavonex.teacher.network.model

data class UserJobState(val id: Int, val name: String, val status: Int?)
