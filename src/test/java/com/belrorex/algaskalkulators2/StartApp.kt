/*
 * Starts MainScreen once and reports what its first screen shows. It prints the action bar
 * subtitle and the text of every card under the nav host, then draws the whole window into a PNG
 * file. NATIVE graphics mode lets Canvas drawing produce real pixels in the bitmap.
 */
package com.belrorex.algaskalkulators2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.belrorex.algaskalkulators2.screen.MainScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

// Starts the app: MainScreen built and resumed, its screen printed and drawn to target/start.png
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        println("Subtitle: " + activity.supportActionBar?.subtitle)
        cards(activity.findViewById(R.id.nav_host_fragment)).forEach { println("Card: $it") }
        val root = activity.window.decorView
        // Width and height come from the layout done by setup; createBitmap throws if either is
        // zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png").absoluteFile
        // PNG is lossless, so the quality of 100 has no effect; use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }

    /**
     * Reads each card's text from the second child of its first child group and throws if a card
     * has another layout; views inside a card are not searched further.
     */
    private fun cards(view: View): List<String> = when (view) {
        is CardView -> listOf(((view.getChildAt(0) as ViewGroup).getChildAt(1) as TextView).text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else -> emptyList()
    }
}
