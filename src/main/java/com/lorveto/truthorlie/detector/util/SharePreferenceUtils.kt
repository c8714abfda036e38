/*
 * Stores and reads app flags and counters in one private shared-preferences file. Each setter
 * opens the file, writes one key and applies the change. Each getter reads that key with a default
 * that is used until the key is written. Tutorial, sound, rating and notification flags default to
 * true, and counters default to 0.
 */
package com.lorveto.truthorlie.detector.util

import android.content.Context

object SharePreferenceUtils {
    /**
     * Every method uses this file name, so changing it hides all values saved under the old name.
     */
    val PER_NAME = "data_app_lie_detector"

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so an
     * immediate isShowTutorialLie sees the new value.
     */
    fun setShowTutorialLie(context: Context, data: Boolean) {
        context.getSharedPreferences(PER_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(Constant.SHOW_TUTORIAL_LIE, data)
            .apply()
    }

    /**
     * Returns true until false is stored, so a fresh install shows the tutorial.
     */
    fun isShowTutorialLie(context: Context): Boolean {
        return context.getSharedPreferences(PER_NAME, Context.MODE_PRIVATE)
            .getBoolean(Constant.SHOW_TUTORIAL_LIE, true)
    }

    fun setShowTutorialHair(context: Context, data: Boolean) {
        context.getSharedPreferences(PER_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(Constant.SHOW_TUTORIAL_HAIR, data)
            .apply()
    }

    fun isShowTutorialHair(context: Context): Boolean {
        return context.getSharedPreferences(PER_NAME, Context.MODE_PRIVATE)
            .getBoolean(Constant.SHOW_TUTORIAL_HAIR, true)
    }

    fun setSoundClick(context: Context, data: Boolean) {
        context.getSharedPreferences(PER_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(Constant.PLAY_SOUND_CLICK, data)
            .apply()
    }

    fun isSoundClick(context: Context): Boolean {
        return context.getSharedPreferences(PER_NAME, Context.MODE_PRIVATE)
            .getBoolean(Constant.PLAY_SOUND_CLICK, true)
    }

    // Stored high score
    fun setKyLuc(context: Context, data: Int) {
        // Overwrites the stored value without comparing it to the current one.
        context.getSharedPreferences(PER_NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt(Constant.DIEM_CAO, data)
            .apply()

    }

    /**
     * Returns 0 when no score has been saved.
     */
    fun getKyLuc(context: Context): Int {
        return context.getSharedPreferences(PER_NAME, Context.MODE_PRIVATE)
            .getInt(Constant.DIEM_CAO, 0)

    }

    /**
     * This key is a literal rather than a Constant, so setCountOpenApp must spell it the same way.
     * Raising the count means reading it, adding to it and writing it back.
     */
    fun getCountOpenApp(context: Context): Int {
        return context.getSharedPreferences(PER_NAME, Context.MODE_PRIVATE)
            .getInt("count_open_app", 0)

    }

    fun setCountOpenApp(context: Context, data: Int) {
        context.getSharedPreferences(PER_NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt("count_open_app", data)
            .apply()

    }

    /**
     * Returns true until false is stored under this key.
     */
    fun getIsShowDialogRating(context: Context): Boolean {
        return context.getSharedPreferences(PER_NAME, Context.MODE_PRIVATE)
            .getBoolean("is_show_rating", true)

    }

    fun setIsShowDialogRating(context: Context, data: Boolean) {
        context.getSharedPreferences(PER_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean("is_show_rating", data)
            .apply()

    }

    fun setFirstRequestNotification(context: Context, data: Boolean) {
        context.getSharedPreferences(PER_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean("isFirstRequestNotification", data)
            .apply()

    }

    /**
     * Returns true until a value is stored, so the first check on a fresh install sees true.
     */
    fun isFirstRequestNotification(context: Context): Boolean {
        return context.getSharedPreferences(PER_NAME, Context.MODE_PRIVATE)
            .getBoolean("isFirstRequestNotification", true)

    }


}
