/*
 * Shows a list of SoundPrankModel entries as image tiles in a RecyclerView, and lets the chosen
 * tile play or stop its sound. Each bind sets the tile image, then shows the frame and play button
 * only for the entry whose choose flag is set. Play and stop go through PlaySound and swap the two
 * buttons. Tapping an unchosen tile passes its position to the listener. The isRunCounter flag
 * turns off all of these actions.
 */
package com.lorveto.truthorlie.detector.ui.alleijoy.soundprank

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.hide
import com.lorveto.truthorlie.detector.util.setOnSafeClick
import com.lorveto.truthorlie.detector.util.show

class SoundPrankAdapter(var context: Context, private var listData: ArrayList<SoundPrankModel>,val listener: EventClickSoundPrankListen, var isRunCounter:Boolean = false
) :
    RecyclerView.Adapter<SoundPrankAdapter.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_sound_pank,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val data = listData[position]
        viewHolder.img.setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                data.img,
                null
            )
        )
        // Both branches hide stop, so a tile always starts showing play, never stop, after
        // binding, even if its view was reused from a tile that was playing.
        if (data.choose){
            viewHolder.vien.show()
            viewHolder.play.show()
            viewHolder.stop.hide()
        }else{
            viewHolder.vien.hide()
            viewHolder.play.hide()
            viewHolder.stop.hide()
        }

        viewHolder.play.setOnSafeClick {
            // isRunCounter is read at click time, so setIsRunCounter blocks play, stop and
            // selection without rebinding rows.
            if (!isRunCounter){
                viewHolder.stop.show()
                viewHolder.play.hide()
                // The lambda given to startMediaPlayer hides stop and shows play again, undoing
                // the swap made just above.
                PlaySound.startMediaPlayer(context, data.sound){
                    viewHolder.stop.hide()
                    viewHolder.play.show()
                }
            }
        }
        viewHolder.stop.setOnSafeClick {
            if (!isRunCounter){
                // The stop and play buttons are switched back only inside this callback, not right
                // away.
                PlaySound.stopMediaPlayer {
                    viewHolder.stop.hide()
                    viewHolder.play.show()
                }
            }
        }

        viewHolder.root.setOnSafeClick {
            // The position is captured when the row is bound, and tapping the tile that is already
            // chosen sends nothing, so the listener only hears about changes to a different tile.
            if(!data.choose && !isRunCounter){
                listener.clickSoundPrank(position)
            }
        }

    }

    /**
     * No notify call is needed here, because the click handlers check the flag when they run.
     */
    fun setIsRunCounter(value: Boolean){
        isRunCounter = value
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var root: ConstraintLayout =view.findViewById(R.id.root)
        var img: ImageView =view.findViewById(R.id.imgView)
        var vien: ImageView =view.findViewById(R.id.vien)
        var play: ImageView =view.findViewById(R.id.play)
        var stop: ImageView =view.findViewById(R.id.stop)
    }

    /**
     * Each adapter position is an index into listData.
     */
    override fun getItemCount(): Int {
        return listData.size
    }


}
