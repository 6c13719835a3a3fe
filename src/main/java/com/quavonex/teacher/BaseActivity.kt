/*
 * Teacher-module activity base that adds nothing to the common base class.
 */
package com.quavonex.teacher

open class BaseActivity : com.quavonex.common.BaseActivity()
