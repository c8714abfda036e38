/*
 * Plays a whip sound when the phone is swung hard. While the fragment is resumed it listens to the
 * accelerometer. Each reading is turned into a squared magnitude relative to g squared. A value of
 * 2 or more starts a fresh MediaPlayer, unless a clip is still playing. The isPlay flag is set
 * before playback starts and cleared by the completion listener, so clips never overlap. The
 * system back press and the back image both pop the navigation back stack.
 */
package com.lorveto.truthorlie.detector.ui.alleijoy.whip

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lorveto.truthorlie.detector.databinding.FragmentWhipBinding
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.setOnTouchScale

class WhipFragment : Fragment(), SensorEventListener {

    lateinit var binding: FragmentWhipBinding
    /**
     * Null until the first onResume, which fetches the manager again on every resume.
     */
    private var mSensorManager: SensorManager? = null
    private var mAccelerometer: Sensor? = null
    private var isPlay = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWhipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Unregistering in onPause means no readings arrive and no clip can start while the
        // fragment is not in the foreground.
        mSensorManager?.unregisterListener(this)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // later back presses are not routed to this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            }
        )

        binding.imgBack.setOnTouchScale(action = {
            PlaySound.soundClick(requireContext())
            onBack()
        }, 0.9f)

    }

    private fun onBack() {
        findNavController().popBackStack()
    }

    private fun playMusic() {
        val player = MediaPlayer()
        // AssetManager.openFd only works for assets stored uncompressed in the package; otherwise
        // it throws.
        val afd = requireContext().assets.openFd("music/whip.ogg")
        player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        afd.close()
        // prepare is synchronous and decodes on the calling thread, here the main thread.
        player.prepare()
        player.isLooping = false
        player.setVolume(1f, 1f)
        player.start()
        // Resetting the flag when the clip ends lets the next hard swing play it again. Each swing
        // has its own player, released once its clip ends.
        player.setOnCompletionListener {
            isPlay = false
            player.release()
        }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        sensorEvent?.let {
            if (sensorEvent.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
                // squared acceleration relative to g squared
                val squaredGForce = (sensorEvent.values[0] * sensorEvent.values[0] +
                        sensorEvent.values[1] * sensorEvent.values[1] +
                        sensorEvent.values[2] * sensorEvent.values[2]) / 96.17039f
                // Worked example: at rest one axis reads about 9.81, so the sum is about 96.2 and
                // the ratio is about 1. A ratio of 2 needs a magnitude of at least sqrt(2) g,
                // about 13.9 m/s².
                if (squaredGForce >= 2f && !isPlay) {
                    // The flag is set before playMusic, so readings that arrive while the clip
                    // plays are ignored.
                    isPlay = true
                    playMusic()
                }
            }
        }
    }

    override fun onAccuracyChanged(p0: Sensor?, p1: Int) {}

    override fun onResume() {
        super.onResume()

        // Sensor lookup and registration repeat on every resume, as onPause unregisters.
        // getDefaultSensor returns null on devices without an accelerometer, and then no events
        // arrive.
        mSensorManager =
            requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mAccelerometer = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        mSensorManager?.registerListener(
            this,
            mAccelerometer,
            SensorManager.SENSOR_DELAY_UI
        )
    }
}
