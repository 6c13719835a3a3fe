/*
 * An empty BaseViewModel subclass that adds no state or behavior.
 */
package com.quavonex.main.ui.test.combine.label

import com.quavonex.main.ui.BaseViewModel

class SelectLabelViewModel : BaseViewModel() {

}
