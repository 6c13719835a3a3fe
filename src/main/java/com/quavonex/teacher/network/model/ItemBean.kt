/*
 * Holds an entry's numeric id, name and phone number.
 */
package com.quavonex.teacher.network.model

data class ItemBean(val id: Int, val name: String, val phone: String)
