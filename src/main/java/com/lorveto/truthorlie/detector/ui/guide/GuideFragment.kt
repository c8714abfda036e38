/*
 * Shows the guide layout and sends the system back button to a pop of the navigation back stack.
 * The back callback is registered while the view is created and tied to the view lifecycle.
 */
package com.lorveto.truthorlie.detector.ui.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lorveto.truthorlie.detector.databinding.FragmentGuideBinding

class GuideFragment : Fragment() {
    lateinit var binding: FragmentGuideBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGuideBinding.inflate(inflater, container, false)

        initListener()
        return binding.root
    }

    private fun initListener() {
        // Because the callback is enabled, it replaces the default back handling while this view
        // exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            })

    }

    /**
     * popBackStack returns to the destination below this one, which is the screen that opened the
     * guide.
     */
    fun onBack() {
        findNavController().popBackStack()

    }
}
