/*
 * Shows a RecyclerView of nine sound buttons and keeps PlaySound's player in step with the
 * fragment's lifecycle. onCreateView rebuilds the nine-entry list and attaches a new
 * FunnySoundAdapter on each view creation. onViewCreated routes both the system back press and the
 * on-screen back image to onBack, which stops the player and pops the back stack. onPause pauses
 * the player and onResume resumes it, so a sound started from the list halts when the screen is
 * hidden and continues when it returns.
 */
package com.lorveto.truthorlie.detector.ui.alleijoy.funnysound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.databinding.FragmentFunnySoundBinding
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.setOnTouchScale
import java.util.ArrayList

class FunnySoundFragment : Fragment() {
    lateinit var binding: FragmentFunnySoundBinding
    lateinit var adapter: FunnySoundAdapter

    private var listSound = ArrayList<FunnySoundModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFunnySoundBinding.inflate(layoutInflater, container, false)
        // Each entry holds two drawables, a label string id and a sound file name for PlaySound.
        // The list outlives the view, so it is refilled from empty each time the view is made.
        listSound.clear()
        // The entries appear in the list in the order they are added here, from the air horn to
        // the car remote.
        listSound.add(
            FunnySoundModel(
                R.drawable.ic_funny_air_n,
                R.drawable.ic_funny_air_p,
                R.string.air_horn,
                "funny_air_horn.ogg",
            ),
        )

        listSound.add(
            FunnySoundModel(
                R.drawable.ic_funny_laugh_n,
                R.drawable.ic_funny_laugh_p,
                R.string.laugh,
                "funny_laugh.ogg",
            ),
        )
        listSound.add(
            FunnySoundModel(
                R.drawable.ic_funny_clap_n,
                R.drawable.ic_funny_clap_p,
                R.string.claps,
                "funny_claps.ogg",
            ),
        )
        listSound.add(
            FunnySoundModel(
                R.drawable.ic_funny_punch_n,
                R.drawable.ic_funny_punch_p,
                R.string.punch,
                "funny_punch.ogg",
            ),
        )
        // The sound file name for this entry does not follow the funny_ pattern of the others, and
        // it is used exactly as written.
        listSound.add(
            FunnySoundModel(
                R.drawable.ic_funny_fart_n,
                R.drawable.ic_funny_fart_p,
                R.string.fart,
                "fart_new.ogg",
            ),
        )
        listSound.add(
            FunnySoundModel(
                R.drawable.ic_funny_whistle_n,
                R.drawable.ic_funny_whistle_p,
                R.string.whistle,
                "funny_whistle.ogg",
            ),
        )
        listSound.add(
            FunnySoundModel(
                R.drawable.ic_funny_police_n,
                R.drawable.ic_funny_police_p,
                R.string.police,
                "funny_police.ogg",
            ),
        )
        listSound.add(
            FunnySoundModel(
                R.drawable.ic_funny_omg_n,
                R.drawable.ic_funny_omg_p,
                R.string.omg,
                "funny_omg.ogg",
            ),
        )
        listSound.add(
            FunnySoundModel(
                R.drawable.ic_funny_car_remote_n,
                R.drawable.ic_funny_car_remote_p,
                R.string.car_remote,
                "funny_car_remote.ogg",
            ),
        )
        // The adapter gets the same list object filled above, so all nine entries show on the
        // first layout.
        adapter = FunnySoundAdapter(requireContext(), listSound)
        binding.rcyEijoy.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to viewLifecycleOwner and removed when the view is destroyed;
        // while it is enabled it takes every back press.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            },
        )
        // The back image plays the click sound first and then follows the same path as the system
        // back press; 0.9f is the scale value passed to setOnTouchScale.
        binding.imgBack.setOnTouchScale({
            PlaySound.soundClick(requireContext())
            onBack()
        }, 0.9f)
    }

    fun onBack() {
        // The player is stopped before the pop so that a sound still playing does not carry over
        // to the previous screen.
        PlaySound.stopMediaPlayer {
        }
        // Only this fragment's destination is removed from the back stack.
        findNavController().popBackStack()
    }

    override fun onPause() {
        super.onPause()
        // Pausing rather than stopping lets onResume continue the same sound.
        PlaySound.pauseMediaPlayer()
    }

    override fun onResume() {
        super.onResume()
        // This is also called on the first resume, before any sound has been started.
        PlaySound.resumeMediaPlayer()
    }
}
