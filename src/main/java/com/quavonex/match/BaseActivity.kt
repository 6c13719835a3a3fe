/*
 * Extends the common BaseActivity unchanged, adding no members of its own.
 */
package com.quavonex.match

open class BaseActivity: com.quavonex.common.BaseActivity() {
}
