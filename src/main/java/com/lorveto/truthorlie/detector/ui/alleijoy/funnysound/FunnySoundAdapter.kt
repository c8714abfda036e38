/*
 * Binds each FunnySoundModel in the list to a row that shows its normal drawable and its label
 * string. The row image gets a touch handler through setOnTouchImage, which receives the play
 * action together with both drawable ids, and the play action starts the model's sound file
 * through PlaySound. The item count and every bind read the same list the adapter was given.
 */
package com.lorveto.truthorlie.detector.ui.alleijoy.funnysound

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.setOnTouchImage
import java.util.ArrayList

/**
 * listData is the caller's list object, so its current contents are what gets counted and bound.
 */
class FunnySoundAdapter(
    var context: Context,
    private var listData: ArrayList<FunnySoundModel>,
) :
    RecyclerView.Adapter<FunnySoundAdapter.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_funny_sound, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val data = listData[position]
        // img and name are resource ids, resolved here against the adapter's context.
        viewHolder.img.setImageDrawable(ResourcesCompat.getDrawable(context.resources, data.img, null))
        viewHolder.name.text = context.getString(data.name)

        viewHolder.img.setOnTouchImage(
            {
                // An empty lambda is passed as the last argument of startMediaPlayer.
                PlaySound.startMediaPlayer(context, data.sound) {
                }
            },
            data.img,
            data.imgPress,
        )
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * The two views are looked up once for each inflated row and reused on every rebind of that
     * holder.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var img: ImageView = view.findViewById(R.id.imgView)
        var name: TextView = view.findViewById(R.id.name)
    }
}
