/*
 * Shows the settings screen, where the rate, share and more-apps rows hand off to SettingUtil and
 * a sound switch is stored through SharePreferenceUtils. The switch is saved on each click and
 * read back from preferences in every onResume.
 */
package com.lorveto.truthorlie.detector.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorveto.truthorlie.detector.databinding.FragmentSettingBinding
import com.lorveto.truthorlie.detector.util.SettingUtil
import com.lorveto.truthorlie.detector.util.SharePreferenceUtils
import com.lorveto.truthorlie.detector.util.setOnSafeClick

class SettingFragment : Fragment() {
    /**
     * Assigned in onCreateView and read again in onResume.
     */
    lateinit var binding: FragmentSettingBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingBinding.inflate(this.layoutInflater, container, false)
        binding.rateApp.setOnSafeClick {
            SettingUtil.rateApp(requireContext())
        }

        binding.shareApp.setOnSafeClick {
            SettingUtil.shareApp(requireContext())
        }

        binding.moreApp.setOnSafeClick {
            SettingUtil.moreApp(requireContext())
        }

        binding.swSound.setOnSafeClick {
            // Saves the switch's checked state as it is when the click handler runs.
            SharePreferenceUtils.setSoundClick(requireContext(), binding.swSound.isChecked)
        }

        // Selecting the labels lets them scroll if their layout uses marquee ellipsizing.
        binding.txtSound.isSelected = true
        binding.txtShareApp.isSelected = true
        binding.txtRateApp.isSelected = true
        binding.txtMoreApp.isSelected = true

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Syncs the switch with the stored value each time the screen resumes; setting isChecked
        // here is not a click, so the handler above does not write it back.
        binding.swSound.isChecked = SharePreferenceUtils.isSoundClick(requireContext())
    }
}
