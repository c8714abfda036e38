/*
 * Lists the tabs from DataUtil.listTabEijoy in a RecyclerView and sends each tap to a prank
 * screen. The adapter calls clickEijoyTab with the tapped id, and a when on that id picks a
 * navigation action or launches PianoActivity. All the tab handling and the back icon share the
 * isClick flag, so only the first tap is acted on until the fragment next pauses or resumes. The
 * system back button and the back icon both end in onBack, which logs an event and navigates up.
 */
package com.lorveto.truthorlie.detector.ui.eijoy

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.databinding.FragmentEijoyBinding
import com.lorveto.truthorlie.detector.ui.alleijoy.piano.PianoActivity
import com.lorveto.truthorlie.detector.util.Constant
import com.lorveto.truthorlie.detector.util.DataUtil
import com.lorveto.truthorlie.detector.util.Define
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.navigateUp
import com.lorveto.truthorlie.detector.util.setOnSafeClick
import com.lorveto.truthorlie.detector.util.showInterWhenClickEijoy
import com.lorveto.truthorlie.detector.util.trackingEvent

/**
 * Hosts the tabs from DataUtil.listTabEijoy; the adapter reports each tap back through
 * clickEijoyTab.
 */
class EijoyFragment : Fragment(), EventClickEijoyTabListen {
    /**
     * Shared by the tabs and the back icon; it is set on the first accepted tap and cleared only
     * in onPause and onResume, so later taps in between are ignored.
     */
    var isClick = false
    lateinit var binding: FragmentEijoyBinding
    lateinit var adapter: EijoyAdapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The container is passed only for layout parameters, with attachToRoot false, because the
        // fragment manager adds the returned root view itself.
        binding = FragmentEijoyBinding.inflate(inflater, container, false)
        // Passing this fragment as the listener is how the adapter reaches clickEijoyTab.
        adapter = EijoyAdapter(
            requireContext(), DataUtil.listTabEijoy, this
        )
        binding.rcyEijoy.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()

    }

    private fun initListener() {
        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed; it is enabled from the start and does not check isClick.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            })

        // The back icon plays the click sound before leaving, and the isClick guard stops repeated
        // taps from navigating up more than once.
        binding.imgBack.setOnSafeClick {
            if (!isClick) {
                isClick = true
                PlaySound.soundClick(requireContext())
                onBack()
            }
        }
    }

    fun onBack() {
        trackingEvent(Define.CLICK_BACK_EIJY_TO_HOME)
        navigateUp()
    }

    /**
     * Accepts only the first tap; for example, a tap on the hair tab followed at once by a tap on
     * the whip tab opens only the hair clipper screen.
     */
    override fun clickEijoyTab(idTab: Int) {
        if (!isClick) {
            isClick = true

            // The when block runs inside the lambda handed to showInterWhenClickEijoy, so the
            // tracking and navigation happen only when that helper calls it.
            requireActivity().showInterWhenClickEijoy {
                // An id that matches no branch does nothing, yet isClick stays true until the next
                // onPause or onResume.
                when (idTab) {
                    Constant.EIJOY_TAB_HAIR -> {
                        trackingEvent(Define.CLICK_ITEM_1)
                        findNavController().navigate(R.id.action_eijoyFragment_to_hairClipperFragment)
                    }
                    Constant.EIJOY_TAB_PIANO -> {
                        trackingEvent(Define.CLICK_ITEM_2)
                        // Piano opens as a separate activity instead of a navigation destination,
                        // and starting it pauses this fragment, which clears isClick.
                        startActivity(Intent(requireContext(), PianoActivity::class.java))
                    }
                    Constant.EIJOY_TAB_WHIP -> {
                        trackingEvent(Define.CLICK_ITEM_3)
                        findNavController().navigate(R.id.action_eijoyFragment_to_whipFragment)

                    }
                    Constant.EIJOY_TAB_SOUND_PRANK -> {
                        trackingEvent(Define.CLICK_ITEM_4)
                        findNavController().navigate(R.id.action_eijoyFragment_to_soundPrankFragment)
                    }
                    Constant.EIJOY_TAB_FUNNY_SOUND -> {
                        trackingEvent(Define.CLICK_ITEM_5)
                        findNavController().navigate(R.id.action_eijoyFragment_to_funnySoundFragment)

                    }
                    Constant.EIJOY_TAB_BROKEN -> {
                        trackingEvent(Define.CLICK_ITEM_6)
                        // The broken screen and the fake call screen both get their own tab
                        // constant in the bundle under Constant.TAB_COUNT.
                        findNavController().navigate(R.id.action_eijoyFragment_to_brokenFragment,
                            Bundle().apply {
                                putInt(Constant.TAB_COUNT, Constant.EIJOY_TAB_BROKEN)
                            })
                    }
                    Constant.EIJOY_TAB_CALL -> {
                        trackingEvent(Define.CLICK_ITEM_7)
                        findNavController().navigate(R.id.action_eijoyFragment_to_fakeCallFragment,
                            Bundle().apply {
                                putInt(Constant.TAB_COUNT, Constant.EIJOY_TAB_CALL)
                            })
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag here and in onResume lets taps work again after this screen returns to
        // the foreground.
        isClick = false
    }

    override fun onResume() {
        super.onResume()
        isClick = false
    }

}
