/*
 * Shows a mock incoming-call screen filled from the arguments bundle and plays the device ringtone
 * while the screen is visible. initView sets the profile image, name and number from the
 * arguments, and it runs from onViewCreated and again from every onResume. The ringTone field is
 * fetched fresh in onResume and then stopped by onPause, onBack and onDestroy. Back presses go
 * through a dispatcher callback to onBack, which stops the tone, shows the activity banner and
 * leaves.
 */
package com.lorveto.truthorlie.detector.ui.alleijoy.fakecall

import android.graphics.BitmapFactory
import android.media.Ringtone
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.lorveto.truthorlie.detector.databinding.FragmentCallBinding
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import com.lorveto.truthorlie.detector.util.Constant
import com.lorveto.truthorlie.detector.util.ImageConverter
import com.lorveto.truthorlie.detector.util.getRingTone
import com.lorveto.truthorlie.detector.util.navigateUp

class CallFragment : Fragment() {
    private lateinit var binding: FragmentCallBinding
    /**
     * Assigned only in onResume, while onPause, onBack and onDestroy read it, so they expect an
     * onResume to have run first.
     */
    lateinit var ringTone: Ringtone
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        initListener()
    }

    private fun initView() {
        // The flag tells how to read IMG_CALL: true means encoded image bytes, false means a
        // drawable resource id; with no arguments it is false.
        val isSelectImage = arguments?.getBoolean(Constant.IS_SELECT_IMAGE) ?: false
        if (isSelectImage) {
            val img = arguments?.getByteArray(Constant.IMG_CALL)
            // The bytes are decoded to a bitmap, which then goes through
            // ImageConverter.getCircleBitmap before being shown.
            val bitmap = BitmapFactory.decodeByteArray(img, 0, img?.size ?: 0)
            binding.imgProfile.setImageBitmap(ImageConverter.getCircleBitmap(bitmap))
        } else {
            // Bundle.getInt gives 0 when the key is missing.
            binding.imgProfile.setImageResource(arguments?.getInt(Constant.IMG_CALL) ?: 0)
        }
        binding.tvNameCall.text = arguments?.getString(Constant.NAME_CALL)
        binding.tvPhoneCall.text = arguments?.getString(Constant.PHONE_CALL)
    }

    override fun onResume() {
        super.onResume()
        // The guard keeps requireContext from being reached while the fragment is detached.
        if (isAdded) {
            initView()
            ringTone = requireContext().getRingTone()
            // If the new tone already reports playing, it is stopped and started again; otherwise
            // it just starts.
            if (!ringTone.isPlaying) {
                Log.d("dddd", "initView: ")
                ringTone.play()
            } else {
                ringTone.stop()
                ringTone.play()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The next onResume plays a new tone, so this one stops here.
        ringTone.stop()
    }

    private fun initListener() {
        // Because the callback is tied to viewLifecycleOwner, it is removed with the view, and
        // since it is created enabled it takes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            },
        )
    }

    private fun onBack() {
        if (ringTone.isPlaying) {
            ringTone.stop()
        }
        (requireActivity() as MainActivity).showBanner()
        // Goes up two destinations.
        navigateUp()
        navigateUp()
    }

    /**
     * This runs on every exit route, so the tone is stopped and the banner shown even when onBack
     * was not used; after onBack, showBanner runs a second time here.
     */
    override fun onDestroy() {
        if (ringTone.isPlaying) {
            ringTone.stop()
        }
        (requireActivity() as MainActivity).showBanner()
        super.onDestroy()
    }
}
