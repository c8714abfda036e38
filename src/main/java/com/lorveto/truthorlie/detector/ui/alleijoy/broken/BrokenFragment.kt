/*
 * Runs a tap-to-run mini game in which pressing the left and right shoe images in quick
 * alternation raises a speed value. A repeating timer turns that speed into metres covered out of
 * 100 while it counts elapsed time in 100 ms steps. A second timer lowers the speed whenever taps
 * slow down, and a main-thread Handler holds delayed starts of that decay, which quick taps clear.
 * The first shoe press or hand tap hides the hint image and starts the run clock once; reaching 0
 * m stops it, stores the best time and either plays a broken effect or opens the call screen with
 * the received arguments.
 */
package com.lorveto.truthorlie.detector.ui.alleijoy.broken

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.databinding.FragmentBrokenBinding
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import com.lorveto.truthorlie.detector.util.Constant
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.SharePreferenceUtils
import com.lorveto.truthorlie.detector.util.gone
import com.lorveto.truthorlie.detector.util.navigateUp
import com.lorveto.truthorlie.detector.util.setOnSafeClick
import com.lorveto.truthorlie.detector.util.setOnTouchFart
import com.lorveto.truthorlie.detector.util.show
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class BrokenFragment : Fragment() {

    companion object {
        const val SPEED_INC = 0.3F
        const val SPEED_DEC = 0.6F
        const val TIME_BETWEEN_CLICK = 150
        const val BROKEN_SOUND = "broken_sound"
    }

    /**
     * Falls back to the broken-effect tab when the fragment has no arguments bundle;
     * navigateScreen branches on this value.
     */
    private val tabKey by lazy { arguments?.getInt(Constant.TAB_COUNT) ?: Constant.EIJOY_TAB_BROKEN }
    lateinit var binding: FragmentBrokenBinding

    /**
     * Elapsed run time in milliseconds, raised by 100 on each run-timer tick.
     */
    private var runCount = 0
    /**
     * Speed in m/s as shown on screen; it is changed by taps on the main thread and by the decay
     * timer through runOnUiThread.
     */
    var speed = 0F
    private var timeClickShoeRight = 0L
    private var timeClickShoeLeft = 0L
    /**
     * Set by the line animation's listener so startLine does not restart the animation while it is
     * still playing.
     */
    private var isPlayAnimation = false

    /**
     * Decay timer, which startSpeedDecay replaces each time because a cancelled java.util.Timer
     * cannot be scheduled again.
     */
    var timer = Timer()
    /**
     * Holds the delayed decay starts so that removeCallbacksAndMessages(null) on a quick tap can
     * drop every pending one.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var timerRun = Timer()
    /**
     * Distance still to run; the game ends when it reaches exactly 0, and updateMetersLeft clamps
     * it so it never goes below.
     */
    private var metersLeft = 100
    /**
     * Ensures the run timer is started only once per fragment instance, however many taps call
     * setupImgHand(false).
     */
    private var isCount = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentBrokenBinding.inflate(inflater, container, false)
        setupImgHand(true)
        // Shows the stored best time as seconds with a comma separator, the same format that
        // convertToSecond uses.
        binding.tvSecond.text =
            (SharePreferenceUtils.getKyLuc(requireContext()) / 1000f).toString().plus(" s").replace(".", ",")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PlaySound.startMediaPlayerRep(requireContext(), "running_bg.ogg")
        initListener()
    }

    override fun onPause() {
        super.onPause()
        PlaySound.pauseMediaPlayer()
    }

    override fun onResume() {
        super.onResume()
        PlaySound.resumeMediaPlayer()
    }

    private fun initListener() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            }
        )
        binding.imgBack.setOnSafeClick {
            PlaySound.soundClick(requireContext())
            onBack()
        }

        binding.imgBrokenHand.setOnSafeClick {
            setupImgHand(false)
        }

        // Alternating taps close together raise the speed; a slow tap lets it start decaying.
        binding.imgShoeLeft.setOnTouchFart(onDownAction = {
            setupImgHand(false)
            startLine()
        }, onUpaction = {
            timeClickShoeLeft = System.currentTimeMillis()
            if (abs(timeClickShoeLeft - timeClickShoeRight) < TIME_BETWEEN_CLICK && speed <= 10) {
                // A fast alternating tap cancels any decay that is waiting to start, so the speed
                // keeps its gain.
                handler.removeCallbacksAndMessages(null)
                // A gap under 75 ms adds 0.6, and a gap from 75 to 149 ms adds 0.3. Because the
                // check is made before adding, speed can end at most at 10.6.
                if ((abs(timeClickShoeLeft - timeClickShoeRight)) < (TIME_BETWEEN_CLICK / 2)) {
                    speed += SPEED_DEC
                } else {
                    speed += SPEED_INC
                }
                binding.tvSpeed.text = speed.roundToInt().toString().plus(" m/s")
            } else {
                // A slow tap schedules the decay to start after 1 s, unless a later quick tap
                // clears it first.
                handler.postDelayed({ startSpeedDecay() }, 1000)
            }
            PlaySound.soundClick(requireContext(), "step.ogg")


        }, imgOld = R.drawable.ic_running_shoe_left_n, imgNew = R.drawable.ic_running_shoe_left_p
        )

        // Mirrors the left shoe's handling, measuring the gap against the left shoe's last
        // release.
        binding.imgShoeRight.setOnTouchFart(onDownAction = {
            setupImgHand(false)
            startLine()
        }, onUpaction = {
            timeClickShoeRight = System.currentTimeMillis()
            if (abs(timeClickShoeLeft - timeClickShoeRight) < TIME_BETWEEN_CLICK && speed <= 10) {
                handler.removeCallbacksAndMessages(null)
                if ((abs(timeClickShoeLeft - timeClickShoeRight)) < (TIME_BETWEEN_CLICK / 2)) {
                    speed += SPEED_DEC
                } else {
                    speed += SPEED_INC
                }
                binding.tvSpeed.text = speed.roundToInt().toString().plus(" m/s")
            } else {
                handler.postDelayed({ startSpeedDecay() }, 1000)
            }
            PlaySound.soundClick(requireContext(), "step.ogg")
        }, imgOld = R.drawable.ic_running_shoe_right_n,
            imgNew = R.drawable.ic_running_shoe_right_p
        )

    }

    private val startSpeedDecay = {
        timer.cancel()
        timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // The timer thread can fire after the fragment is detached, and requireActivity
                // would throw then, so the timer cancels itself instead.
                if (isAdded) {
                    // TimerTask runs on the Timer's own thread, so speed and view updates are
                    // moved to the main thread.
                    requireActivity().runOnUiThread {
                        // Speed drops by 0.6 every 500 ms. An overshoot below zero is clamped to
                        // 0, and the decay timer stops once speed is 0.
                        if (speed > 0) speed -= SPEED_DEC
                        if (speed <= 0) {
                            speed = 0F
                            timer.cancel()
                        }
                        binding.tvSpeed.text = speed.roundToInt().toString().plus(" m/s")
                    }
                } else {
                    timer.cancel()
                }
            }
        }, 0, 500)
    }

    private fun startLine() {
        if (!isPlayAnimation) {
            val animLineScore =
                AnimationUtils.loadAnimation(requireContext(), R.anim.line_run)
            animLineScore.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    isPlayAnimation = true
                }

                override fun onAnimationEnd(animation: Animation?) {
                    isPlayAnimation = false
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            binding.imgLine.startAnimation(animLineScore)
        }
    }

    private fun setupImgHand(isShowHand: Boolean) {
        if (isShowHand) {
            binding.imgBrokenHand.show()
        } else {
            binding.imgBrokenHand.gone()
            // The first hand tap or shoe press starts the run clock, passing the decay lambda
            // along for the idle check.
            startCountTimeRun(startSpeedDecay)

        }
    }

    private fun startCountTimeRun(startSpeedDecay: () -> Unit) {
        if (!isCount) {
            isCount = true
            timerRun = Timer()
            timerRun.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // This is incremented before the isAdded check, so each 100 ms tick counts
                    // even if the UI update is skipped.
                    runCount += 100
                    if (isAdded) {
                        requireActivity().runOnUiThread {
                            binding.tvTimeRun.text = convertToSecond()
                            binding.tvMetterCount.text = updateMetersLeft()
                            // Reaching exactly 0 ends the run, because updateMetersLeft clamps any
                            // overshoot to 0.
                            if (metersLeft == 0) {
                                timerRun.cancel()
                                navigateScreen()
                                // The record is the shortest finished run; a stored 0 means none
                                // has finished yet, so this run's time is saved then.
                                SharePreferenceUtils.setKyLuc(
                                    requireContext(), min(
                                        runCount, SharePreferenceUtils.getKyLuc(requireContext())
                                            .takeIf { it > 0 } ?: runCount
                                    )
                                )
                            }

                            // If either shoe has gone 500 ms without a release, a decay start is
                            // posted 1 s later. Both release times begin at 0, so this holds until
                            // both shoes have been tapped.
                            if (abs(System.currentTimeMillis() - timeClickShoeRight) >= 500
                                || abs(System.currentTimeMillis() - timeClickShoeLeft) >= 500
                            ) {
                                handler.postDelayed({ startSpeedDecay() }, 1000)
                            }
                        }
                    } else {
                        timerRun.cancel()
                    }
                }
            }, 0, 100)
        }
    }

    private fun navigateScreen() {
        PlaySound.stopMediaPlayer {}
        // The broken tab shows the broken gif with its sound on the same screen, while the call
        // tab navigates on.
        if (tabKey == Constant.EIJOY_TAB_BROKEN) {
            binding.imgGif.show()
            PlaySound.soundClick(requireContext(), "broken_sound.ogg")
            binding.imgGif.setGifImageResource(R.drawable.broken_effect)
        } else if (tabKey == Constant.EIJOY_TAB_CALL) {
            val bundle = Bundle()
            val isSelectImage = arguments?.getBoolean(Constant.IS_SELECT_IMAGE, false) ?: false
            // The call image is forwarded under the same key either as a drawable resource id or,
            // for a user-selected picture, as a byte array.
            if (!isSelectImage) {
                bundle.putInt(Constant.IMG_CALL, arguments?.getInt(Constant.IMG_CALL) ?: 0)
            } else {
                bundle.putByteArray(Constant.IMG_CALL, arguments?.getByteArray(Constant.IMG_CALL))
            }
            bundle.putBoolean(Constant.IS_SELECT_IMAGE, isSelectImage)
            bundle.putString(Constant.NAME_CALL, arguments?.getString(Constant.NAME_CALL))
            bundle.putString(Constant.PHONE_CALL, arguments?.getString(Constant.PHONE_CALL))
            (requireActivity() as MainActivity).hideBanner()
            findNavController().navigate(
                R.id.action_brokenFragment_to_callFragment, bundle
            )
        }

    }

    private fun updateMetersLeft(): String {
        // Each 100 ms tick removes speed/10 metres, rounded. A speed below about 5 covers nothing,
        // and 10.6 still gives only 1 m, so 100 m takes at least 100 ticks, which is 10,0 s.
        metersLeft -= (speed / 10).roundToInt()
        if (metersLeft < 0) metersLeft = 0
        return "${metersLeft}m"
    }

    private fun convertToSecond(): String {
        // Turns milliseconds into a seconds string with a comma, for example 12300 becomes "12,3
        // s".
        return (runCount / 1000f).toString().plus(" s").replace(".", ",")
    }

    fun onBack() {
        // Both timers are cancelled before leaving so that their tasks stop touching this
        // fragment's views.
        timer.cancel()
        timerRun.cancel()
        navigateUp()
        PlaySound.stopMediaPlayer {}
    }
}
