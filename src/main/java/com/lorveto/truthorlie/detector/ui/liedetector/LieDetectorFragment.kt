/*
 * Runs a press-and-hold scan that ends in a truth or lie verdict. Touching imgScan starts a
 * one-second Timer, the heart frame animation, a looping scan bar and vibration. Releasing early
 * cancels the scan, while holding until the count reaches 4000 starts the verdict without waiting
 * for release. executeAnimation steps through five messages in a main-thread coroutine, and
 * showDialogResult then picks the verdict, lights a lamp and opens a result dialog. The verdict is
 * random unless setResultClick chose one during the hold. The shared flags isScanning, isCancel,
 * isExecute and isShowAnimationScanBar coordinate the touch handler, the timer ticks and the
 * animation listeners.
 */
package com.lorveto.truthorlie.detector.ui.liedetector

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.databinding.FragmentLieDetectorBinding
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.SharePreferenceUtils
import com.lorveto.truthorlie.detector.util.checkToShowRateApp
import com.lorveto.truthorlie.detector.util.gone
import com.lorveto.truthorlie.detector.util.hide
import com.lorveto.truthorlie.detector.util.setOnSafeClick
import com.lorveto.truthorlie.detector.util.setOnTouchImage
import com.lorveto.truthorlie.detector.util.show
import com.lorveto.truthorlie.detector.util.showInterTestLie
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LieDetectorFragment : Fragment() {

    /**
     * Values for result: showDialogResult draws a random verdict for RESULT, truth for RESULT_UP
     * and lie for any other value.
     */
    companion object {
        const val RESULT = 0
        const val RESULT_UP = 1
        const val RESULT_DOWN = 2
    }

    lateinit var binding: FragmentLieDetectorBinding
    /**
     * Frame animation taken from imgDetectorDisplay's background in initListener; it is null until
     * then, so start and stop use safe calls.
     */
    private var animationHeart: AnimationDrawable? = null
    /**
     * The host must be a MainActivity; the cast runs on first use, in startAnimationHeart or
     * stopAnimationHeart, which use it for vibration.
     */
    private val mainActivity: MainActivity by lazy { requireActivity() as MainActivity }
    /**
     * The five messages shown in order during the verdict sequence, each with "..." appended.
     */
    private val listMessageDisplay = ArrayList<String>()
    /**
     * Verdict override, changed only by setResultClick and reset to RESULT after every verdict.
     */
    var result = RESULT
    var isScanning = false
    /**
     * True when the last release came less than 4000 ms after the press; executeAnimation then
     * shows the canceled notice instead of the sequence.
     */
    var isCancel = false
    /**
     * Keeps the scan bar's two animations handing off to each other; once it is false, the next
     * animation end stops the loop.
     */
    private var isShowAnimationScanBar = true
    /**
     * Milliseconds counted by the timer ticks, 1000 per tick, reset on each press.
     */
    private var timePress = 0L
    /**
     * Set after the timer has started the sequence, so a later release does not start a second
     * run; cleared on release and when the result dialog opens.
     */
    private var isExecute = false
    /**
     * Press and release timestamps used only to measure the hold; executeAnimation zeroes both.
     */
    private var firstClick = 0L
    private var secondClick = 0L
    /**
     * Only the result dialog is stored here, so onBack can close it; the tip dialog is not stored.
     */
    private var dialog: Dialog? = null
    /**
     * Replaced on every press because a cancelled java.util.Timer cannot schedule again.
     */
    private var timer = Timer()
    /**
     * Coroutine of the message sequence, kept so onDestroyView can cancel it.
     */
    private var job: Job? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLieDetectorBinding.inflate(inflater, container, false)
        initDataMessage()
        // The tip shows only while the preference allows it; its checkbox can turn it off for
        // later visits.
        if (SharePreferenceUtils.isShowTutorialLie(requireContext())) {
            showDialogTip()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    private fun initListener() {
        // The background is set first so the cast below gets the frame animation.
        binding.imgDetectorDisplay.setBackgroundResource(R.drawable.gif_detector_display)
        animationHeart = binding.imgDetectorDisplay.background as AnimationDrawable

        // Registered with viewLifecycleOwner so the callback goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
               onBack()
            }
        })

        binding.imgScan.setOnTouchListener { view, motionEvent ->
            // Xử lý sự kiện chạm vào hình ảnh imgScan
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.txtDetectorDisplay.hide()
                    binding.txtDetectorDisplay.setTextColor(ContextCompat.getColor(requireContext(),R.color.yellow_text))
                    binding.ansRight.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.detector_light_grey, null))
                    binding.ansLeft.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.detector_light_grey, null))
                    binding.txtDetectorDisplay.gone()
                    isScanning = true
                    timePress = 0
                    // Stops any count left from an earlier press before a new one starts.
                    timer.cancel()
                    firstClick = System.currentTimeMillis()
                    timer = Timer()
                    // With delay 0 and period 1000, ticks come at about 0, 1000, 2000 and 3000 ms,
                    // so timePress reaches 4000 on the fourth tick, about three seconds into the
                    // hold.
                    timer.scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            // Ticks run on the timer's own thread, so the counter and view work
                            // are moved to the UI thread.
                            requireActivity().runOnUiThread {
                                timePress += 1000
                                Log.d("dddd", "run: $timePress")
                                // isExecute is still false while executeAnimation runs here, so
                                // the sequence starts; it is set true afterwards so a later
                                // release does not start it again.
                                if (timePress >= 4000) {
                                    binding.imgScan.isEnabled = false
                                    isShowAnimationScanBar = false
                                    isCancel = false
                                    isScanning = false
                                    stopAnimationHeart()
                                    executeAnimation()
                                    isExecute = true
                                    timer.cancel()
                                }
                            }
                        }
                    }, 0, 1000)
                    // Set before startAnimationHeart so the scan bar keeps looping until release
                    // or the timer stops it.
                    isShowAnimationScanBar = true
                    startAnimationHeart()
                }

                MotionEvent.ACTION_UP -> {
                    timer.cancel()
                    isScanning = false
                    secondClick = System.currentTimeMillis()
                    isShowAnimationScanBar = false
                    // Example: a release 2500 ms after the press gives 2500 < 4000, so the scan is
                    // canceled. If the timer already started the verdict, firstClick was zeroed,
                    // the difference is the whole timestamp, isCancel is false, and with isExecute
                    // true nothing reruns.
                    isCancel = secondClick - firstClick < 4000L
                    stopAnimationHeart()
                    executeAnimation()
                    // Cleared after the call so the next press starts without it.
                    isExecute = false

                }
            }
            true // Trả về true để cho biết sự kiện chạm đã được xử lý
        }
    }

    private fun onBack() {
       // Back first closes an open result dialog and re-enables scanning; only otherwise does it
       // leave the screen.
       if(dialog!=null && dialog?.isShowing == true){
           dialog?.dismiss()
           binding.imgScan.isEnabled = true
       }else{
           findNavController().popBackStack()
       }
    }

    private fun stopAnimationHeart() {
        binding.imgDetectorDisplay.gone()
        animationHeart?.stop()
        mainActivity.cancelVibrate()
        binding.imgScanBar.clearAnimation()
        binding.imgScanBar.gone()
    }

    private fun startAnimationHeart() {
        binding.imgScanBar.show()
        mainActivity.startVibrate()
        binding.imgDetectorDisplay.show()
        animationHeart?.start()
        // The two animations alternate: each one's end listener clears the bar and starts the
        // other, but only while isShowAnimationScanBar is true.
        val animationTopToBottom = AnimationUtils.loadAnimation(requireContext(), R.anim.scan_hand)
        val animationBottomToTop = AnimationUtils.loadAnimation(requireContext(), R.anim.scan_hand_bottom)
        binding.imgScanBar.startAnimation(animationTopToBottom)
        animationTopToBottom.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                binding.imgScanBar.clearAnimation()
                if (isShowAnimationScanBar) {
                    binding.imgScanBar.startAnimation(animationBottomToTop)
                }
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }
        })
        animationBottomToTop.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                binding.imgScanBar.clearAnimation()
                if (isShowAnimationScanBar) {
                    binding.imgScanBar.startAnimation(animationTopToBottom)
                }
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }
        })
    }

    private fun showDialogTip() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)//for hiding title
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.layout_dialog_how_to_play)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Not cancelable, so the dialog closes only through txtGoIt.
        dialog.setCancelable(false)

        val txtGoIt = dialog.findViewById<TextView>(R.id.txtGoIt)
        val checkBox = dialog.findViewById<CheckBox>(R.id.checkBox)
        txtGoIt.setOnSafeClick {
            dialog.dismiss()
            // A checked box stores false, so the tip is skipped on later visits.
            SharePreferenceUtils.setShowTutorialLie(requireContext(), !checkBox.isChecked)
        }
        dialog.show()
    }

    private fun showDialogResult(value: Boolean) {
        val dialog = Dialog(requireContext())
        // Stored so onBack can check whether this dialog is showing.
        this.dialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)//for hiding title
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.layout_dialog_result_lie)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)

        val txtResult = dialog.findViewById<TextView>(R.id.txtResult)
        val imgGoIt = dialog.findViewById<ImageView>(R.id.imgGoIt)
        txtResult.text = getString(if (value) R.string.result_true else R.string.result_lie)
        if (value) {
            txtResult.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_truth))
        } else {
            txtResult.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_lie))
        }

        // The dialog is dismissed only inside the callback given to showInterTestLie.
        imgGoIt.setOnTouchImage({
            requireActivity().showInterTestLie {
                dialog.dismiss()
                binding.imgScan.isEnabled = true
            }
        }, R.drawable.dialog_btn_bg1, R.drawable.dialog_btn_bg2)

        // Runs on any dismissal, including the one in onBack, re-enabling imgScan and calling
        // checkToShowRateApp.
        dialog.setOnDismissListener {
            binding.imgScan.isEnabled = true
            checkToShowRateApp()
        }

        dialog.show()
        // Reset so the next hold completed by the timer can start a sequence.
        isExecute = false
    }

    private fun initDataMessage() {
        // Cleared first so a repeated onCreateView does not add the messages twice.
        listMessageDisplay.clear()
        listMessageDisplay.add("${getString(R.string.result1)}...")
        listMessageDisplay.add("${getString(R.string.result2)}...")
        listMessageDisplay.add("${getString(R.string.result3)}...")
        listMessageDisplay.add("${getString(R.string.result4)}...")
        listMessageDisplay.add("${getString(R.string.result5)}...")
    }

    // 0: hiển thị kết quả random
    // 1: hiển thị kết quả đúng
    // 2: hiển thị kết quả sai
    fun setResultClick(resultUp: Int) {
        // Only a call during a hold sets the verdict; any call after release, even during the
        // message sequence, resets it to RESULT and the verdict is random.
        if (isScanning) {
            result = resultUp
            Log.d("dddd", "setResultClick: $resultUp")
        }else{
            result = RESULT
        }

    }

    private fun executeAnimation() {
        firstClick = 0L
        secondClick = 0L
        // Short notice: shows the text for 1000 ms, then hides and clears it.
        val showNotice: (str: String) -> Unit = { str ->
            binding.txtDetectorDisplay.show()
            binding.txtDetectorDisplay.text = str
            Handler(Looper.getMainLooper()).postDelayed({
                binding.txtDetectorDisplay.gone()
                binding.txtDetectorDisplay.text = ""
            }, 1000)
        }

        if (isCancel) { //Bam nhỏ hơn 4 giây
            showNotice(getString(R.string.canceled))
            PlaySound.soundClick(requireContext(), "stop.ogg")
        } else {
            // Skipped when the timer has already started the sequence for this hold.
            if (!isExecute) {
                binding.imgScan.isEnabled = false
                // Each message stays about 750 ms, so five messages take about 3750 ms before the
                // verdict; the delayed hide and the delay have the same length, so each message
                // clears as the next appears.
                job = CoroutineScope(Dispatchers.Main).launch {
                    for (str in listMessageDisplay) {
                        binding.txtDetectorDisplay.show()
                        binding.txtDetectorDisplay.text = str
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.txtDetectorDisplay.gone()
                            binding.txtDetectorDisplay.text = ""
                        }, 750)
                        delay(750)
                    }
                    // The no-argument overload picks the verdict and then opens the dialog.
                    showDialogResult()
                    // Re-enabled once the dialog is up; dismissing the dialog also re-enables it.
                    binding.imgScan.isEnabled = true
                }
            }
        }
    }

    private fun showDialogResult() {
        // Example: result RESULT_DOWN (2) is neither RESULT nor RESULT_UP, so isTruth is false and
        // the lie lamp lights.
        val isTruth = if (result == RESULT) Random().nextBoolean() else result == RESULT_UP
        PlaySound.soundClick(requireContext(), "finish.ogg")
        binding.txtDetectorDisplay.show()
        if (isTruth) {
            binding.txtDetectorDisplay.text = getString(R.string.result_true)
            binding.txtDetectorDisplay.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_truth))
            binding.ansRight.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.detector_light_green, null))
            binding.ansRight.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.nhap_nhay))
            binding.txtDetectorDisplay.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.nhap_nhay))

        } else {
            binding.txtDetectorDisplay.text = getString(R.string.result_lie)
            binding.txtDetectorDisplay.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_lie))
            binding.ansLeft.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.detector_light_red, null))
            binding.ansLeft.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.nhap_nhay))
            binding.txtDetectorDisplay.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.nhap_nhay))
        }

        showDialogResult(isTruth)
        // Reset so the next scan is random unless setResultClick is called during that hold.
        result = RESULT
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A hold or a message sequence still running when the screen is left ends with its view:
        // the timer, the messages, the scan bar's loop, the display and the vibration stop.
        timer.cancel()
        job?.cancel()
        isShowAnimationScanBar = false
        stopAnimationHeart()
    }

}
