/*
 * Picks one of three text colors, with score thresholds at 70 and 50.
 */
package com.quavonex.english

import android.graphics.Color

fun getScoreTextColor(score:Float): Int {
    val color = if (score >= 70){
        "#00CCA3"
    }else if(score >= 50){
        "#FE9E24"
    }else{
        "#FB5F53"
    }
    return Color.parseColor(color)
}
