package com.jalrario.amalalkuwaitapp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/**
 * Stand-in for the device that hosts the app: Robolectric. It starts the backend stand-in where no
 * server address is given, installs what a device installs with the app (Picasso's provider),
 * launches MainActivity as a launcher would, and runs the main looper while the network answers.
 */
object AppHost {

    /** Starts the backend stand-in on a free port and points the API client's setting at it. */
    fun startServer(): StubServer {
        val server = StubServer.start(0)
        System.setProperty("api.basePath", "http://localhost:${server.port()}")
        return server
    }

    /** The activity last resumed: MainActivity, or the one that replaced it after a language change. */
    lateinit var current: MainActivity

    fun launch(): MainActivity {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { current = activity as MainActivity }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun navController(activity: MainActivity = current): NavController =
        Navigation.findNavController(activity, R.id.nav_host_fragment)

    /**
     * Runs the main looper, moving its clock on by stepMs at a time, until done() holds or
     * timeoutMs of real time have passed; returns done().
     */
    fun runUntil(timeoutMs: Long = 10000, stepMs: Long = 50, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            if (done()) return true
            Thread.sleep(5)
        }
        return done()
    }
}
