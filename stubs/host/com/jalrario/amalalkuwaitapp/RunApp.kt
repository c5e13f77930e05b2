package com.jalrario.amalalkuwaitapp

import android.view.View
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs the app in its host (see README): launches MainActivity against the server named by the
 * system property api.basePath (or a stand-in started here), taps English on a first run, and
 * prints each screen it reaches until home shows with the catalog loaded.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun run() {
        val server = if (System.getProperty("api.basePath") == null) AppHost.startServer() else null
        println("server: " + System.getProperty("api.basePath"))
        AppHost.launch()
        var screen = 0
        fun reached(vararg screens: Int) = AppHost.navController().currentDestination?.id.let { id ->
            if (id != null && id != screen) {
                screen = id
                println("screen: " + AppHost.current.resources.getResourceEntryName(id))
            }
            id in screens.toList()
        }
        AppHost.runUntil(20000) { reached(R.id.languageFragment, R.id.homeFragment) }
        if (reached(R.id.languageFragment)) {
            println("tap: English")
            AppHost.current.findViewById<View>(R.id.englishButton).performClick()
        }
        val catalogManager = CatalogManager.getInstance(AppHost.current)
        val reached = AppHost.runUntil(20000) { reached(R.id.homeFragment) && catalogManager.fullCatalog != null }
        val catalog = catalogManager.fullCatalog
        println("catalog: version ${catalog?.version}, ${catalog?.categories?.size} categories, ${catalog?.items?.size} items")
        server?.stop()
        assertTrue("home with the catalog loaded", reached)
    }
}
