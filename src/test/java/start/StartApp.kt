package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app here, with Robolectric as its host: launches the launcher activity through the real
 * manifest and Application, lets the main looper run, prints each screen that opens and saves a PNG of
 * each to target/screens/. It follows the app's own routing and asserts nothing; it is not a test.
 * Run: mvn -q test-compile exec:java@start
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val dir = File("target/screens").apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // Android starts the manifest's providers before the app; Robolectric does not. This one starts
        // ProcessLifecycleOwner, whose foreground state the splash checks before its ad.
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        var screen = 0
        while (intent != null && screen < 5) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            // The splash waits on remote config, consent, billing and ads, which load on other threads
            // and post back: let the clock run in steps, giving them a moment to post.
            val looper = shadowOf(Looper.getMainLooper())
            repeat(60) {
                if (shadowOf(activity).peekNextStartedActivity() != null) return@repeat
                val until = System.nanoTime() + 20_000_000
                while (looper.isIdle && System.nanoTime() < until) Thread.yield()
                looper.idleFor(Duration.ofMillis(250))
            }
            screen++
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(480, 960, Bitmap.Config.ARGB_8888)
            root.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(960, android.view.View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, 480, 960)
            root.draw(Canvas(bitmap))
            val png = File(dir, "$screen-${activityClass.simpleName}.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen $screen: ${activityClass.name} -> ${png.path}")
            intent = shadowOf(activity).nextStartedActivity
                ?: shadowOf(app).nextStartedActivity
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            // Robolectric leaves threads running: end the JVM here.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
