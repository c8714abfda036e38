package com.lorveto.truthorlie.detector

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command of the README (not one of the tests): starts the app in Robolectric as the
 * launcher does, prints the home screen's visible views and writes a PNG of each screen it reached
 * to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        TestApp.registerSounds()
        val main = TestApp.startFromSplash { snapshot(it, "1-splash") }.get()
        TestApp.idle()
        snapshot(main, "2-home")
        println("Home screen of ${main.getString(R.string.app_name)}, visible views:")
        for (view in TestApp.visibleViews(main.window.decorView)) {
            val id = if (view.id > 0) runCatching { main.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
            println("  ${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        }
    }

    private fun snapshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written: $file")
    }
}
