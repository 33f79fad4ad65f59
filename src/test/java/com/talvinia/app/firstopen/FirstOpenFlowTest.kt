package com.talvinia.app.firstopen

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FirstOpenFlowTest {
    @Test
    fun freshInstallReachesLanguage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val splash = Robolectric.buildActivity(SplashInter2FloorActivity::class.java).setup().get()
        for (i in 0 until 30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.yield()
        }
        val next = shadowOf(app).nextStartedActivity
        println("NEXT: $next ${next?.component}")
        org.junit.Assert.assertEquals(LanguageFO1Activity::class.java.name, next?.component?.className)
    }
}
