package com.lorveto.truthorlie.detector.ui.alleijoy.hairclipper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.databinding.FragmentHairClipperBinding
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.SharePreferenceUtils
import com.lorveto.truthorlie.detector.util.gone
import com.lorveto.truthorlie.detector.util.setOnTouchScale
import com.lorveto.truthorlie.detector.util.show

class HairClipperFragment : Fragment() {
    lateinit var binding: FragmentHairClipperBinding
    private var isOn = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHairClipperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            }
        )
        binding.imgBack.setOnTouchScale({
            PlaySound.soundClick(requireContext())
            onBack()
        }, 0.9f)

        // The overlay shows until it is dismissed once; the stored flag keeps it away after that.
        if (SharePreferenceUtils.isShowTutorialHair(requireContext())) binding.tutorial.show() else binding.tutorial.gone()
        binding.imgBackTutorial.setOnTouchScale({
            PlaySound.soundClick(requireContext())
            binding.tutorial.gone()
            SharePreferenceUtils.setShowTutorialHair(requireContext(), false)
        }, 0.9f)

        binding.imgButton.setOnTouchScale({
            if (isOn) stopClipper() else startClipper()
        }, 0.9f)
    }

    private fun startClipper() {
        isOn = true
        binding.imgButton.setImageResource(R.drawable.bg_shaver_p)
        (requireActivity() as MainActivity).startVibrateClipper()
        PlaySound.startMediaPlayerRep(requireContext(), "hair_clipper.ogg")
    }

    private fun stopClipper() {
        isOn = false
        binding.imgButton.setImageResource(R.drawable.bg_shaver_c)
        (requireActivity() as MainActivity).cancelVibrate()
        PlaySound.stopMediaPlayer {}
    }

    private fun onBack() {
        stopClipper()
        findNavController().popBackStack()
    }

    /**
     * While the app is away MainActivity cancels the vibration and restarts it on return; the
     * sound is paused and resumed alongside it.
     */
    override fun onPause() {
        super.onPause()
        PlaySound.pauseMediaPlayer()
    }

    override fun onResume() {
        super.onResume()
        PlaySound.resumeMediaPlayer()
    }
}
