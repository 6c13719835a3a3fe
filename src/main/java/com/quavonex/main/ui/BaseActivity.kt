/*
 * Gives the main module's screens a common base by extending the shared BaseActivity unchanged.
 */
package com.quavonex.main.ui

open class BaseActivity : com.quavonex.common.BaseActivity()
