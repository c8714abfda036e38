/*
 * Lets the user pick one of eight prank sounds, set a delay in seconds and then play the chosen
 * sound. The selection lives in listSound and chooseNumber, and SoundPrankAdapter reports taps
 * back through clickSoundPrank. Play either starts a one-second Timer that counts timeCounter down
 * on the UI thread, or with no delay goes straight to runPlaySound. runPlaySound opens a
 * full-screen dialog and starts the media player; when playback ends the dialog is dismissed, and
 * dismissing it stops playback. While the countdown runs, the arrows are hidden and the list is
 * dimmed and disabled; stopping, onPause and reaching zero bring them back.
 */
package com.lorveto.truthorlie.detector.ui.alleijoy.soundprank

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.databinding.FragmentSoundPrankBinding
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.TimeHelper
import com.lorveto.truthorlie.detector.util.hide
import com.lorveto.truthorlie.detector.util.setOnSafeClick
import com.lorveto.truthorlie.detector.util.setOnTouchImage
import com.lorveto.truthorlie.detector.util.setOnTouchScale
import com.lorveto.truthorlie.detector.util.show
import java.util.Timer
import java.util.TimerTask

class SoundPrankFragment : Fragment(), EventClickSoundPrankListen {
    /**
     * Assigned only in showDialogPlaySound, which runPlaySound calls before it starts the player
     * whose completion callback dismisses this dialog.
     */
    lateinit var dialog: Dialog
    /**
     * Delay in seconds before the sound plays. The arrow buttons keep it within 0 to 300, and the
     * running timer lowers it by one each tick.
     */
    var timeCounter: Int = 0
    var isTimeCounter = false
    lateinit var binding: FragmentSoundPrankBinding
    /**
     * A cancelled java.util.Timer cannot schedule tasks again, so runCounter makes a new one for
     * each start. Extra calls to cancel on a timer that is already cancelled have no effect.
     */
    var timer = Timer()
    lateinit var adapter: SoundPrankAdapter
    var listSound: ArrayList<SoundPrankModel> = ArrayList()
    /**
     * Index into listSound that runPlaySound reads; it starts at 0, so the first sound is chosen
     * before any tap.
     */
    var chooseNumber = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSoundPrankBinding.inflate(layoutInflater, container, false)
        // List order sets the positions used by chooseNumber. Position 0, the first entry, is
        // preselected. The list outlives the view, so it is refilled from empty.
        listSound.clear()
        listSound.add(SoundPrankModel(R.drawable.ic_sound_bomb, "sound_bomb.ogg", false))
        listSound.add(SoundPrankModel(R.drawable.ic_sound_fart, "fart_new.ogg", false))
        listSound.add(SoundPrankModel(R.drawable.ic_sound_kitty, "sound_cat.ogg", false))
        listSound.add(SoundPrankModel(R.drawable.ic_sound_puppy, "sound_dog.ogg", false))
        listSound.add(SoundPrankModel(R.drawable.ic_sound_mouse, "sound_mouse.ogg", false))
        listSound.add(SoundPrankModel(R.drawable.ic_sound_knock, "sound_knock.ogg", false))
        listSound.add(SoundPrankModel(R.drawable.ic_sound_ice, "sound_glass.ogg", false))
        listSound.add(SoundPrankModel(R.drawable.ic_sound_ghost, "sound_ghost.ogg", false))
        adapter = SoundPrankAdapter(requireContext(), listSound, this)
        binding.rcyEijoy.adapter = adapter
        initListener()
        showSoundChoose(chooseNumber)
        return binding.root
    }


    private fun initListener() {
        binding.imgDown.setOnTouchImage(action = {
        PlaySound.soundClick(requireContext())
            if (timeCounter>0){
                // Stops at zero, so pressing down at 0 leaves the delay at 0 rather than going
                // negative.
                timeCounter--
            }
            updateTime()
        }, R.drawable.ic_sound_down_n, R.drawable.ic_sound_down_p)
        binding.imgUp.setOnTouchImage(action = {
            PlaySound.soundClick(requireContext())

            // countdown is capped at 300 seconds
            if(timeCounter<300){
                timeCounter++
            }
            updateTime()

        },R.drawable.ic_sound_up_n, R.drawable.ic_sound_up_p)

        binding.imgPlay.setOnSafeClick {
            // The same button both stops and starts. While the countdown runs it cancels the timer
            // and restores the idle controls, keeping the remaining seconds.
            if (isTimeCounter) {
                timer.cancel()
                binding.time.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                PlaySound.soundClick(requireContext())
                isTimeCounter = false
                binding.imgPlay.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_sound_bottom_play, null))
                binding.imgDown.show()
                binding.imgUp.show()
                binding.rcyEijoy.isClickable = true
                binding.rcyEijoy.alpha = 1f
                binding.rcyEijoy.isEnabled = true
                adapter.setIsRunCounter(false)
            }else{
                // The chosen index is set only through showSoundChoose.
                if (chooseNumber > -1) {
                    runCounter()
                }
            }
        }
    }

    /**
     * Leaving the screen ends any countdown and resets the controls, so the user comes back to the
     * idle state with the remaining delay shown. Playback is paused here and resumed in onResume.
     */
    override fun onPause() {
        super.onPause()
        PlaySound.pauseMediaPlayer()
        timer.cancel()
        binding.time.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        PlaySound.soundClick(requireContext())
        isTimeCounter = false
        binding.imgPlay.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_sound_bottom_play, null))
        binding.imgDown.show()
        binding.imgUp.show()
        binding.rcyEijoy.isClickable = true
        binding.rcyEijoy.alpha = 1f
        binding.rcyEijoy.isEnabled = true
        adapter.setIsRunCounter(false)
    }

    override fun onResume() {
        super.onResume()
        PlaySound.resumeMediaPlayer()
    }

    /**
     * Refreshes the list so the adapter redraws. With a delay of 3, the ticks at 1 s, 2 s and 3 s
     * show 2, 1 and 0, and the sound plays on the third tick; with a delay of 0 the sound plays at
     * once.
     */
    private fun runCounter() {
        adapter.notifyDataSetChanged()
        if (timeCounter != 0) {
            // Stops any sound already playing, such as one started earlier, before the countdown
            // begins.
            PlaySound.stopMediaPlayer{    }

            PlaySound.soundClick(requireContext())
            binding.imgDown.hide()
            binding.imgUp.hide()
            binding.rcyEijoy.isClickable = false
            binding.rcyEijoy.alpha = .6f
            binding.rcyEijoy.isEnabled = false
            adapter.setIsRunCounter(true)
            isTimeCounter = true
            binding.imgPlay.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_sound_bottom_stop,
                    null
                )
            )
            binding.time.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_truth))
            // ticks once a second and plays the chosen sound when the countdown reaches zero
            timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, and views may only be changed on
                    // the main thread, so each tick is posted there.
                    requireActivity().runOnUiThread {
                        timeCounter--
                        updateTime()
                        // Uses <= so the countdown still ends if the counter is already at or
                        // below zero when this tick runs.
                        if (timeCounter <= 0) {
                            binding.imgDown.show()
                            binding.imgUp.show()
                            binding.rcyEijoy.isClickable = true
                            binding.rcyEijoy.alpha = 1f
                            binding.rcyEijoy.isEnabled = true
                            adapter.setIsRunCounter(false)
                            isTimeCounter = false
                            binding.imgPlay.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_sound_bottom_play,
                                    null
                                )
                            )
                            // runPlaySound cancels the timer, so no further tick follows.
                            runPlaySound()
                        }
                    }
                }
            }, 1000, 1000)
        } else {
            runPlaySound()
        }


    }

    private fun showDialogPlaySound() {
        dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Colour value 0 is fully transparent, so only the dialog layout's own drawing shows over
        // the screen.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.setContentView(R.layout.layout_dialog_play_sound)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.findViewById<ImageView>(R.id.imgPlay).setOnSafeClick {
            dialog.dismiss()
        }
        // Runs on every dismissal: the button, back, or the end of playback. Each path therefore
        // stops the player.
        dialog.setOnDismissListener {
            PlaySound.soundClick(requireContext())
            PlaySound.stopMediaPlayer{    }
        }
        dialog.show()
    }


    private fun runPlaySound() {
        // Ends the countdown. In the no-delay path no timer is running, and cancelling again does
        // nothing.
        timer.cancel()
        binding.time.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        showDialogPlaySound()
        // Dismissing the dialog when playback completes also fires the dismiss listener above.
        PlaySound.startMediaPlayer(requireContext(), listSound[chooseNumber].sound) {
            dialog.dismiss()
        }
    }

    private fun updateTime() {
        binding.time.text = TimeHelper.convertTime(timeCounter)
    }

    /**
     * Called by the adapter when a row is tapped. Choosing another sound also stops any sound that
     * is playing.
     */
    override fun clickSoundPrank(pos: Int) {
        showSoundChoose(pos)
        PlaySound.stopMediaPlayer{    }

    }

    fun showSoundChoose(pos: Int) {
        // Flags exactly one entry. For example, pos 2 sets the kitty entry to true and all seven
        // others to false.
        for (i in 0 until listSound.size) {
            listSound[i].choose = i == pos
        }
        chooseNumber = pos
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle, so the callback is removed when the view is destroyed.
        // System back and imgBack both go through onBack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            })
        binding.imgBack.setOnTouchScale(action =  {
            PlaySound.soundClick(requireContext())
            onBack()
        }, 0.9f)
    }
    /**
     * Stops playback first so that no sound keeps playing after the screen is popped.
     */
    fun onBack(){
        PlaySound.stopMediaPlayer{    }
        findNavController().popBackStack()
    }
}
