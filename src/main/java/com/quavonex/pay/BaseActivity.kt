/*
 * Pay-module activity base; all behavior comes from the common BaseActivity.
 */
package com.quavonex.pay

open class BaseActivity : com.quavonex.common.BaseActivity()
