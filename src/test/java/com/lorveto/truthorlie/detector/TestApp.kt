package com.lorveto.truthorlie.detector

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.lorveto.truthorlie.detector.ads.MaxUtils
import com.lorveto.truthorlie.detector.ui.eijoy.EijoyFragment
import com.lorveto.truthorlie.detector.ui.home.HomeFragment
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import com.lorveto.truthorlie.detector.ui.splash.SplashActivity
import com.lorveto.truthorlie.detector.util.PlaySound
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Shared steps of the tests: the app started as the launcher starts it, its screens reached, touches, waits and sounds. */
object TestApp {
    /** Every sound gets a 1 s clip (Robolectric plays none); returns the music/ files played from now on, button clicks if asked. */
    fun registerSounds(withButtonClicks: Boolean = false): List<String> {
        val assets = RuntimeEnvironment.getApplication().assets
        val byOffset = assets.list("music")!!.associateBy { assets.openFd("music/$it").use { fd -> fd.startOffset } }
        DataSource.setFileDescriptorTransform { _, offset -> byOffset[offset] ?: "?$offset" }
        val played = mutableListOf<String>()
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val name = soundName(source)
            if (withButtonClicks || name != "button.ogg") played += name
            ShadowMediaPlayer.MediaInfo(1000, 0)
        }
        return played
    }

    /** The music/ file PlaySound's shared player is playing now (null if none), after registerSounds(). */
    fun playingNow(): String? = PlaySound.mp?.takeIf { it.isPlaying }?.let { soundName(shadowOf(it).dataSource) }

    /** The music/ file a player was given, once registerSounds() has named them. */
    private fun soundName(source: DataSource) =
        RuntimeEnvironment.getApplication().assets.list("music")!!.firstOrNull { DataSource.toDataSource(it) == source } ?: "?"

    /** Clears what earlier tests left in the process: the shared player, the ad gates' counters, the fake Firebase. */
    fun resetProcessState() {
        PlaySound.mp = null
        MaxUtils.lastTimeShowInter = 0
        MaxUtils.countTestTrueOrLie = 0
        MaxUtils.countClickEijoy = 0
        MyApplication.CHECK_INTER_SHOW = false
        Firebase.remoteConfig.fetchedValues.clear()
        Firebase.analytics.loggedEvents.clear()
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

    /** A clean process started from the splash, then home's all-in-one button tapped, as a user reaches the grid. */
    fun startAtGrid(): ActivityController<MainActivity> {
        resetProcessState()
        val controller = startFromSplash()
        idle()
        tapToOpen(controller.get(), (currentFragment(controller.get()) as HomeFragment).binding.imgEijoy)
        return controller
    }

    /** Taps the icon of the grid's row [position], lets the screen change and returns the fragment then shown. */
    fun tapGridTab(main: MainActivity, position: Int) =
        tapToOpen(main, (currentFragment(main) as EijoyFragment).binding.rcyEijoy.getChildAt(position).findViewById(R.id.imgEijoy))

    /** Home → all-in-one → [action] through the NavController, with the tab_count the grid passes to tabs 6 and 7. */
    fun navigateThroughGrid(main: MainActivity, action: Int, tabCount: Int? = null): Fragment {
        val nav = navController(main)
        nav.navigate(R.id.action_homeFragment_to_eijoyFragment)
        idle()
        nav.navigate(action, tabCount?.let { Bundle().apply { putInt("tab_count", it) } })
        idle(100)
        return currentFragment(main)
    }

    /** A finger on [view]: a whole tap (down, up) unless other touch actions are given. */
    fun touch(view: View, vararg actions: Int = intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) =
        actions.forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }

    /** Taps [view], lets the screen it opens come up and returns the fragment then shown. */
    fun tapToOpen(main: MainActivity, view: View): Fragment {
        touch(view)
        idle(100)
        return currentFragment(main)
    }

    /** The system back button, then the screen change it makes. */
    fun pressBack(main: MainActivity) {
        main.onBackPressedDispatcher.onBackPressed()
        idle(100)
    }

    /** The nav host's controller. */
    fun navController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.containerFragment) as NavHostFragment).navController

    /** The fragment the nav host shows. */
    fun currentFragment(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.containerFragment) as NavHostFragment)
            .childFragmentManager.fragments.first()

    /** Runs the main looper, its clock moved on by [millis]. */
    fun idle(millis: Long = 0) = ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)

    /** java.util.Timer tasks run on real threads: lets real time pass, running what they post, until [done] (at most 5 s). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "waited 5 s" }
            Thread.sleep(10)
            idle()
        }
    }

    /** The drawable resource [view] shows. */
    fun shownDrawableId(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /** [root] and every view under it that is shown. */
    fun visibleViews(root: View): List<View> =
        if (!root.isShown) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visibleViews(group.getChildAt(it)) } } ?: emptyList())
}
