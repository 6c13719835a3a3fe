/*
 * Maps a 0-based option index to its letter: 0 gives "A", 25 gives "Z".
 */
package com.quavonex.edu.questionbank

object Constant {
    /**
     * 选项序号对应的字母，下标为选项序号
     */
    @JvmField
    val OPTIONS_LETTER = arrayOf(
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    )
}
