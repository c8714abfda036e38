package com.lorveto.truthorlie.detector

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import com.lorveto.truthorlie.detector.ui.splash.SplashActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Shared steps of the tests: the app started as the launcher starts it, and its nav host. */
object TestApp {
    /** Robolectric plays nothing; every sound of the app gets a 1 s clip. */
    fun registerSounds() {
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /** Launches SplashActivity, lets its 6 s pass and starts the activity it asked for. */
    fun startFromSplash(onSplash: (Activity) -> Unit = {}): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        onSplash(splash.get())
        ShadowLooper.idleMainLooper(SplashActivity.TIME_COUNT, java.util.concurrent.TimeUnit.SECONDS)
        val next = shadowOf(splash.get()).nextStartedActivity
        check(next?.component?.className == MainActivity::class.java.name) { "splash started $next" }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    fun navController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.containerFragment) as NavHostFragment).navController

    fun currentFragment(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.containerFragment) as NavHostFragment)
            .childFragmentManager.fragments.first()

    fun idle(millis: Long = 0) = ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)

    fun visibleViews(root: View): List<View> =
        if (!root.isShown) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visibleViews(group.getChildAt(it)) } } ?: emptyList())
}
