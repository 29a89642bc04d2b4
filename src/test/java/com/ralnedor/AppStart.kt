package com.ralnedor

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.ralnedor.firebaseAuth.AuthActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android would (launcher activity from the manifest, BaseApplication, Hilt),
 * prints the texts of the first screen and saves the window as target/app-start.png.
 * Run with `mvn -B test -Dtest=AppStart`; its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * The rule launches AuthActivity before the test body runs.
     */
    @get:Rule
    val rule = createAndroidComposeRule<AuthActivity>()

    @Test
    fun start() {
        // Lets the first composition and the start navigation settle before anything is read.
        rule.waitForIdle()
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .forEach { println("screen text: " + it.config[SemanticsProperties.Text].joinToString()) }
        val window = rule.activity.window
        val view = window.decorView
        // The bitmap is sized to the decor view, so the whole window is captured.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // PixelCopy reports on the main looper. Idling it below completes the copy before saving.
        // NATIVE graphics mode makes the pixels real.
        PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        // PNG is lossless, so the quality value is ignored. The path is relative to the working
        // directory.
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window saved to target/app-start.png")
    }
}
