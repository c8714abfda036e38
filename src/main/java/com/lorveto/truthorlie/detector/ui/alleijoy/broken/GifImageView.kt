package com.lorveto.truthorlie.detector.ui.alleijoy.broken

import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that plays a GIF resource in a loop, scaled to fill the view. A resource that is not
 * a GIF is shown as a plain image.
 */
class GifImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var movie: Movie? = null
    private var movieStart = 0L

    fun setGifImageResource(resId: Int) {
        movie = resources.openRawResource(resId).use { Movie.decodeStream(it) }
            ?.takeIf { it.width() > 0 && it.height() > 0 }
        movieStart = 0L
        if (movie == null) setImageResource(resId) else setImageDrawable(null)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val gif = movie ?: return super.onDraw(canvas)
        val now = SystemClock.uptimeMillis()
        if (movieStart == 0L) movieStart = now
        val duration = gif.duration().takeIf { it > 0 } ?: 1000
        gif.setTime(((now - movieStart) % duration).toInt())
        canvas.save()
        canvas.scale(width / gif.width().toFloat(), height / gif.height().toFloat())
        gif.draw(canvas, 0f, 0f)
        canvas.restore()
        // Keeps the frames coming while the view is shown.
        invalidate()
    }
}
