/*
 * RecyclerView adapter that shows one tab per EijoyModel. Each tab's label comes from a string
 * resource and its image from a drawable resource, both looked up through the constructor context.
 * Tapping the image plays the click sound and passes the model's id to the listener. setListData
 * swaps the whole list and redraws every row.
 */
package com.lorveto.truthorlie.detector.ui.eijoy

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
import com.lorveto.truthorlie.detector.util.setOnTouchScale

class EijoyAdapter(
    var context: Context,
    private var listData: List<EijoyModel>,
    val listener: EventClickEijoyTabListen
) :
    RecyclerView.Adapter<EijoyAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var img: ImageView = view.findViewById(R.id.imgEijoy)
        var name: TextView = view.findViewById(R.id.txtEijoy)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_tab_eijoy, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val model = listData[position]
        // model.name is a string resource id, not text, so it is resolved with getString.
        viewHolder.name.text = context.getString(model.name)
        viewHolder.img.setImageDrawable(ResourcesCompat.getDrawable(context.resources, model.img, null))
        // The touch action is replaced on every bind, so a recycled holder reports the id of the
        // model it currently shows.
        viewHolder.img.setOnTouchScale({
            PlaySound.soundClick(context)
            listener.clickEijoyTab(model.id)
        }, 0.9f, false)
    }

    fun setListData(arr: List<EijoyModel>) {
        // The list reference is stored as passed, not copied.
        listData = arr
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = listData.size
}
