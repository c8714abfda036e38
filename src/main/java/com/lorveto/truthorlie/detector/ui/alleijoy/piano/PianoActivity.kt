/*
 * A playable piano screen: ten white keys and seven black keys each play their own ogg clip from
 * the app's assets. onCreate inflates the view binding, then initListener gives each key view a
 * touch handler that calls playFart with a fixed position from 1 to 17. playFart turns that
 * position into an asset file name, and playMusic builds a new MediaPlayer for every press, so
 * quick presses overlap rather than cut each other off. Each player releases itself once its clip
 * completes.
 */
package com.lorveto.truthorlie.detector.ui.alleijoy.piano

import android.media.MediaPlayer
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.databinding.ActivityPianoBinding
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.setOnTouchFart
import com.lorveto.truthorlie.detector.util.setOnTouchImage
import com.lorveto.truthorlie.detector.util.setOnTouchScale

class PianoActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener is attached; reading it earlier would throw because
     * it is lateinit.
     */
    lateinit var binding: ActivityPianoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPianoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run after the binding is assigned, because every handler it attaches reads key
        // views from the binding.
        initListener()

        // The click sound is started before the back navigation, so it plays as the screen closes.
        binding.imgBack.setOnTouchScale({
            PlaySound.soundClick(this@PianoActivity)
            onBackPressed()
        }, 0.9f)
    }

    /**
     * Adds nothing beyond the default back behaviour; the back button above reaches it directly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * White keys get a normal and a pressed drawable in a left, center or right variant, and map
     * to positions 1 to 10 in layout order. Black keys use setOnTouchFart with the shared black
     * drawables and map to 11 to 17.
     */
    private fun initListener() {
        binding.fart01.setOnTouchImage(
            {
                playFart(1)
            }, R.drawable.ic_fart_white_left, R.drawable.ic_fart_press_left
        )
        binding.fart02.setOnTouchImage(
            {
                playFart(2)
            }, R.drawable.ic_fart_white_center, R.drawable.ic_fart_press_center
        )
        binding.fart03.setOnTouchImage(
            {
                playFart(3)
            }, R.drawable.ic_fart_white_right, R.drawable.ic_fart_press_right
        )
        binding.fart04.setOnTouchImage(
            {
                playFart(4)
            }, R.drawable.ic_fart_white_left, R.drawable.ic_fart_press_left
        )
        binding.fart05.setOnTouchImage(
            {
                playFart(5)
            }, R.drawable.ic_fart_white_center, R.drawable.ic_fart_press_center
        )
        binding.fart06.setOnTouchImage(
            {
                playFart(6)
            }, R.drawable.ic_fart_white_center, R.drawable.ic_fart_press_center
        )
        binding.fart07.setOnTouchImage(
            {
                playFart(7)
            }, R.drawable.ic_fart_white_right, R.drawable.ic_fart_press_right
        )
        binding.fart08.setOnTouchImage(
            {
                playFart(8)
            }, R.drawable.ic_fart_white_left, R.drawable.ic_fart_press_left
        )
        binding.fart09.setOnTouchImage(
            {
                playFart(9)
            }, R.drawable.ic_fart_white_center, R.drawable.ic_fart_press_center
        )
        binding.fart10.setOnTouchImage(
            {
                playFart(10)
            }, R.drawable.ic_fart_white_right, R.drawable.ic_fart_press_right
        )
        // Black-key positions continue from 11, so they select the sharp clips in playFart rather
        // than reusing white-key numbers.
        binding.fartBlack01.setOnTouchFart(
            {
                playFart(11)
            }, R.drawable.ic_fart_black, R.drawable.ic_fart_black_press
        )
        binding.fartBlack02.setOnTouchFart(
            {
                playFart(12)
            }, R.drawable.ic_fart_black, R.drawable.ic_fart_black_press
        )
        binding.fartBlack03.setOnTouchFart(
            {
                playFart(13)
            }, R.drawable.ic_fart_black, R.drawable.ic_fart_black_press
        )
        binding.fartBlack04.setOnTouchFart(
            {
                playFart(14)
            }, R.drawable.ic_fart_black, R.drawable.ic_fart_black_press
        )
        binding.fartBlack05.setOnTouchFart(
            {
                playFart(15)
            }, R.drawable.ic_fart_black, R.drawable.ic_fart_black_press
        )
        binding.fartBlack06.setOnTouchFart(
            {
                playFart(16)
            }, R.drawable.ic_fart_black, R.drawable.ic_fart_black_press
        )
        binding.fartBlack07.setOnTouchFart(
            {
                playFart(17)
            }, R.drawable.ic_fart_black, R.drawable.ic_fart_black_press
        )
    }


    /**
     * Maps a key position to its clip name. For example, position 8 selects fart_key_c1.ogg, the
     * upper C after the first seven naturals. Any value outside 1 to 17 matches no branch and
     * plays nothing.
     */
    private fun playFart(pos: Int) {
        when (pos) {
            1 -> {
                playMusic("fart_key_c.ogg")
            }

            2 -> {
                playMusic("fart_key_d.ogg")
            }

            3 -> {
                playMusic("fart_key_e.ogg")
            }

            4 -> {
                playMusic("fart_key_f.ogg")
            }

            5 -> {
                playMusic("fart_key_g.ogg")
            }

            6 -> {
                playMusic("fart_key_a.ogg")
            }

            7 -> {
                playMusic("fart_key_b.ogg")
            }

            8 -> {
                playMusic("fart_key_c1.ogg")
            }

            9 -> {
                playMusic("fart_key_d1.ogg")
            }

            10 -> {
                playMusic("fart_key_e1.ogg")
            }

            // Positions 11 to 17 select the sharp clips, in the order the black keys are numbered.
            11 -> {
                playMusic("fart_key_c_sharp.ogg")
            }

            12 -> {
                playMusic("fart_key_d_sharp.ogg")
            }

            13 -> {
                playMusic("fart_key_f_sharp.ogg")
            }

            14 -> {
                playMusic("fart_key_g_sharp.ogg")
            }

            15 -> {
                playMusic("fart_key_a_sharp.ogg")
            }

            16 -> {
                playMusic("fart_key_c1_sharp.ogg")
            }

            17 -> {
                playMusic("fart_key_d1_sharp.ogg")
            }
        }
    }

    private fun playMusic(audioName: String) {
        try {
            // A fresh player on each call lets clips overlap. No reference is kept, so only the
            // completion listener below ever releases it.
            val mediaPlayer = MediaPlayer()
            // The path resolves under the assets music folder. AssetManager.openFd throws if the
            // asset is missing or stored compressed, and the catch below turns that into a toast.
            val descriptor = assets.openFd("music/$audioName")
            mediaPlayer.setDataSource(
                descriptor.fileDescriptor, descriptor.startOffset, descriptor.length
            )
            // Closing the descriptor here is allowed because setDataSource has already returned.
            descriptor.close()
            // prepare is synchronous, so the UI thread waits until the clip is decoded enough to
            // start.
            mediaPlayer.prepare()
            mediaPlayer.isLooping = false
            mediaPlayer.setVolume(1f, 1f)
            mediaPlayer.start()
            // Releasing on completion frees the native player once its clip ends, since nothing
            // else holds it.
            mediaPlayer.setOnCompletionListener {
                mediaPlayer.release()
            }
        } catch (e: Exception) {
            // Any failure while opening, preparing or starting the clip is shown only as a short
            // generic error message.
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The safe calls make a null player a no-op. stop runs before release, and any exception from
     * either call is only printed.
     */
    private fun stopMusic(mediaPlayer: MediaPlayer?) {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
