/*
 * Makes round images. cropImage cuts the centred square out of a bitmap. getCircleBitmap then
 * paints that square through a shader into a new transparent bitmap of the same size, drawn only
 * inside a circle. rotateImage turns a bitmap by an angle, 90 degrees unless another is given.
 */
package com.lorveto.truthorlie.detector.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader

object ImageConverter {
    fun getCircleBitmap(sourceBitmap: Bitmap): Bitmap {
        val bitmap = cropImage(sourceBitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The shader fills the circle with the source pixels at the same coordinates; the
        // ARGB_8888 result leaves everything outside the circle transparent.
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        val result: Bitmap = Bitmap.createBitmap(
            bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(result)
        // The radius is height / 2.3, a little under half. For a 230 px square that gives a radius
        // of 100 around centre 115, so a 15 px margin on each side is cut away.
        canvas.drawCircle(
            bitmap.width / 2f,
            bitmap.height / 2f,
            bitmap.height / 2.3f,
            paint
        )
        return result
    }

    private fun rotateImage(sourceBitmap: Bitmap, degrees: Float = 90f): Bitmap {
        val matrix = Matrix()

        // Setting post rotate
        matrix.postRotate(degrees)

        // Rotating Bitmap
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, matrix, false)
    }

    fun cropImage(sourceBitmap: Bitmap): Bitmap {
        // A square input is returned as is, not copied.
        if (sourceBitmap.width == sourceBitmap.height) return sourceBitmap
        val matrix = Matrix()
        // The offset is half the difference between the sides. A 400x300 bitmap gives offset 50,
        // so the crop is 300x300 starting at x = 50, y = 0.
        val offset = (sourceBitmap.width.coerceAtLeast(sourceBitmap.height)
                - sourceBitmap.width.coerceAtMost(sourceBitmap.height)) / 2
        return Bitmap.createBitmap(
            sourceBitmap,
            if (sourceBitmap.width >= sourceBitmap.height) offset else 0,
            if (sourceBitmap.width >= sourceBitmap.height) 0 else offset,
            sourceBitmap.width.coerceAtMost(sourceBitmap.height),
            sourceBitmap.width.coerceAtMost(sourceBitmap.height),
            matrix,
            false
        )
    }
}
