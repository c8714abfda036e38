/*
 * Plays sounds from the assets' music folder through one shared MediaPlayer held in mp. Each start
 * method releases the previous player first, so only one tracked sound plays at a time.
 * startMediaPlayer plays once and then runs a callback, while startMediaPlayerRep restarts the
 * sound each time it ends. Pause, resume and stop act on whatever mp holds. soundClick uses a
 * separate player and plays only when the click-sound preference is on.
 */
package com.lorveto.truthorlie.detector.util

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.widget.Toast

import com.lorveto.truthorlie.detector.R

object PlaySound {
    /**
     * Null when no tracked sound is loaded; each method checks for or sets it.
     */
    var mp: MediaPlayer? = null

    fun startMediaPlayer(context: Context, sound: String, action: () -> Unit) {
        try {
            releaseMediaPlayer()
            mp = MediaPlayer()
            val afd: AssetFileDescriptor = context.assets.openFd("music/$sound")
            mp!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            // The descriptor is closed once it has been handed to the player.
            afd.close()
            mp!!.setVolume(1f, 1f)
            // prepare is synchronous and blocks the calling thread until the file is ready.
            mp!!.prepare()
            mp!!.start()
            mp!!.setOnCompletionListener {
                // The caller's callback runs first, and the player is released after it.
                action.invoke()
                releaseMediaPlayer()
            }
        } catch (e: Exception) {
            // Any failure, such as a missing asset, shows an error toast and still runs action, so
            // the caller's flow goes on as if the sound had ended.
            Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT)
                .show()
            action.invoke()
        }
    }

    fun pauseMediaPlayer() {
        mp?.pause()
    }

    fun resumeMediaPlayer() {
        mp?.start()
    }

    fun startMediaPlayerRep(context: Context, sound: String) {
        try {
            releaseMediaPlayer()
            mp = MediaPlayer()
            val afd: AssetFileDescriptor = context.assets.openFd("music/$sound")
            mp!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            mp!!.setVolume(1f, 1f)
            mp!!.prepare()
            mp!!.start()
            mp!!.setOnCompletionListener {
                // Restarting on completion makes the sound loop until it is stopped or replaced.
                mp!!.start()
            }
        } catch (e: Exception) {
            Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun releaseMediaPlayer() {
        // The null check means a second call, or a call with nothing loaded, does nothing.
        if (mp != null) {
            mp!!.stop()
            mp!!.release()
            mp = null
        }
    }

    fun stopMediaPlayer(action: () -> Unit) {
        // The callback runs before the player is stopped, and it runs even when nothing is loaded.
        action.invoke()
        if (mp != null) {
            mp!!.stop()
            mp!!.release()
            mp = null
        }
    }

    fun soundClick(context: Context, sound: String = "button.ogg") {
        // Returns without sound when the click-sound preference is off.
        if (!SharePreferenceUtils.isSoundClick(context)) return
        // Uses a separate player, so click sounds never interrupt mp. It releases itself when
        // playback ends, or at once when it cannot play.
        val mpSound = MediaPlayer()
        try {
            val afd: AssetFileDescriptor = context.assets.openFd("music/$sound")
            mpSound.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            mpSound.setVolume(1f, 1f)
            mpSound.prepare()
            mpSound.start()
            mpSound.setOnCompletionListener {
                mpSound.release()
            }
        } catch (ignored: Exception) {
            mpSound.release()
        }

    }
}
