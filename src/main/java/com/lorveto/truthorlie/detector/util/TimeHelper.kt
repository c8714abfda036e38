/*
 * Formats seconds as zero-padded minutes and seconds, so 125 becomes 02:05.
 */
package com.lorveto.truthorlie.detector.util

object TimeHelper {
    fun convertTime(countTime: Int): String{
        val minutes =countTime/60
        val second = countTime%60
        return String.format("%02d:%02d",minutes,second)
    }
}
