/*
 * Home screen with four buttons, each of which logs an event and then navigates inside the
 * callback passed to showInter. The buttons share one isClick lock, so the first accepted tap
 * blocks every button until the fragment pauses or resumes. The system back button goes to onBack,
 * which asks for a second press within one second before it finishes the activity.
 */
package com.lorveto.truthorlie.detector.ui.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.databinding.FragmentHomeBinding
import com.lorveto.truthorlie.detector.util.Define
import com.lorveto.truthorlie.detector.util.setOnTouchImage
import com.lorveto.truthorlie.detector.util.setOnTouchScale
import com.lorveto.truthorlie.detector.util.showInter
import com.lorveto.truthorlie.detector.util.showToast
import com.lorveto.truthorlie.detector.util.trackingEvent

class HomeFragment : Fragment() {
    lateinit var binding: FragmentHomeBinding
    /**
     * One flag for all four buttons, so tapping Start and then Settings quickly opens only the lie
     * detector screen.
     */
    private var isClick = false
    /**
     * True only during the one-second window after a first back press.
     */
    private var isClickBack = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Tied to viewLifecycleOwner, so the callback is dropped when this view is destroyed and
        // added again when it is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            })
        initListener()
        return binding.root
    }

    private fun initListener() {
        binding.imgStart.setOnTouchImage(action = {
            if (!isClick) {
                // Start logs its event before it takes the lock, while the other buttons set
                // isClick first; either way the event is logged once per accepted tap.
                trackingEvent(Define.CLICK_START)
                isClick = true
                requireActivity().showInter {
                    findNavController().navigate(R.id.action_homeFragment_to_lieDetectorFragment)
                }
            }
        }, imgOld = R.drawable.start1, imgNew = R.drawable.start2)

        binding.imgEijoy.setOnTouchImage(action = {
            if (!isClick) {
                isClick = true
                trackingEvent(Define.CLICK_ALL_IN_ONE)

                requireActivity().showInter {
                    findNavController().navigate(R.id.action_homeFragment_to_eijoyFragment)
                }
            }
        }, imgOld = R.drawable.prank1, imgNew = R.drawable.prank2)

        // The guide button gives feedback by scaling to 0.9 instead of swapping between two
        // drawables like the other buttons.
        binding.imgGuild.setOnTouchScale(action = {
            if (!isClick) {
                isClick = true
                trackingEvent(Define.CLICK_HOI_CHAM)
                requireActivity().showInter {
                    findNavController().navigate(R.id.action_homeFragment_to_guideFragment)
                }
            }
        }, scale = 0.9f)

        binding.imgSetting.setOnTouchImage(action = {
            if (!isClick) {
                isClick = true
                trackingEvent(Define.CLICK_SETTING)
                requireActivity().showInter {
                    findNavController().navigate(R.id.action_homeFragment_to_settingFragment)
                }
            }
        }, imgOld = R.drawable.ic_setting_n, imgNew = R.drawable.ic_setting_p)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the lock on pause and on resume lets the buttons work again after returning
        // from a destination.
        isClick = false
    }

    override fun onResume() {
        super.onResume()
        isClick = false
    }

    /**
     * Double press to exit: a back at 0 ms shows the toast and sets the flag, and a second back at
     * 600 ms finishes the activity.
     */
    fun onBack() {
        if (isClickBack) {
            activity?.finish()
        } else {
            showToast(requireContext().getString(R.string.click_back))
            isClickBack = true
            // A second press at 1200 ms would find the flag already cleared, so it shows the toast
            // again and starts a new window.
            Handler(Looper.getMainLooper()).postDelayed({
                isClickBack = false
            }, 1000)
        }
    }
}
