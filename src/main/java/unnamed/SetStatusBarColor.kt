/*
 * A composable that sets the hosting activity's status bar color and icon contrast, and lets
 * content draw behind the system bars, every time it recomposes.
 */
package unnamed

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

@Composable
fun SetStatusBarColor(color: Color, useDarkIcons: Boolean = true) {
    val context = LocalContext.current
    val view = LocalView.current
    // Requires the composition's context to be an Activity; any other context makes this cast
    // throw.
    val window = (context as Activity).window
    window.statusBarColor = color.toArgb()
    // Make icons dark or light based on background
    WindowCompat.setDecorFitsSystemWindows(window, false)
    // True gives dark icons, suited to light status bar colors.
    WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = useDarkIcons
}
