/*
 * Sets up the activity's theme, toolbar, navigation drawer and navigation controller, then routes
 * drawer taps, the toolbar home button and the back gesture by the current screen code from the
 * shared ScreenState. Through its CallbackInterface overrides, callers can navigate, mark the
 * matching drawer item or switch the drawer indicator. PrefService must get its SharedPreferences
 * before the theme is loaded. The theme must also be set before super.onCreate and setContentView
 * so the inflated views use it.
 */
package com.belrorex.algaskalkulators2.screen

import android.os.Bundle
import android.transition.Explode
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.NavHostController
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.ads.MobileAds
import com.google.android.material.navigation.NavigationView
import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.callbacks.CallbackInterface
import com.belrorex.algaskalkulators2.enumeration.ScreenCode
import com.belrorex.algaskalkulators2.service.Common
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MainScreen : AppCompatActivity(), CallbackInterface,
    NavigationView.OnNavigationItemSelectedListener {
    lateinit var adContainer: FrameLayout
    lateinit var navController: NavHostController
    lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: NavigationView
    /**
     * Both singletons are nullable; a null ScreenState makes every screen-code comparison below
     * miss, so navigation falls to the default branches.
     */
    val ss: ScreenState? = ScreenState.getInstance()
    val prefService: PrefService? = PrefService.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // onCreate fails at once if the PrefService singleton is missing, since theme loading and
        // back handling depend on it.
        val prefService = this.prefService ?: throw IllegalArgumentException()
        val sharedPreferences =
            application.getSharedPreferences("Local", MODE_PRIVATE)
        prefService.sharedPreferences = sharedPreferences
        window.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // requestFeature has to run before any content is set. The Explode exit transition is what
        // finishAfterTransition plays when back leaves the activity.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.exitTransition = Explode()

        val theme = prefService.loadTheme()
        if (theme != null) {
            // Any stored name not listed, for example "Blue", falls to the light theme, the same
            // as no stored theme.
            when (theme) {
                "Dark" -> setTheme(R.style.DarkAppTheme)
                "Triad" -> setTheme(R.style.TriadAppTheme)
                "DeepPurple" -> setTheme(R.style.DeepPurpleAppTheme)
                "Accent" -> setTheme(R.style.AccentAppTheme)
                else -> setTheme(R.style.LightAppTheme)
            }
        } else {
            setTheme(R.style.LightAppTheme)
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_screen)

        // Initialize the toolbar
        val toolbar: Toolbar? = findViewById(R.id.toolbar)

        // Set the support action bar
        getDelegate().setSupportActionBar(toolbar)

        // The cast assumes the nav host returns a NavHostController.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment) as NavHostController

        navView = findViewById(R.id.nav_view)
        drawerLayout = findViewById(R.id.drawer_layout)

        NavigationUI.setupWithNavController(navView, navController)

        // Registering this listener after setupWithNavController replaces the one NavigationUI
        // installed, so drawer taps go through onNavigationItemSelected below.
        navView.setNavigationItemSelectedListener(this)

        // drawerToggle is lateinit and first assigned here, so enableDrawerIndicator must not run
        // before onCreate reaches this line.
        drawerToggle = ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close)
        drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(null)

        // Preferences are saved on every back press from the preference screen, even when that
        // press only closes the drawer. An open drawer is closed before any navigation. Calculate
        // screens step up to their entry screen, and any other screen finishes the activity.
        onBackPressedDispatcher.addCallback(this) {
            if (ScreenCode.PREFERENCE == ss?.getScreenCode()) {
                prefService.savePreferences()
            }
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START)
            else when (ss?.getScreenCode()) {
                ScreenCode.REGULAR_CALCULATE, ScreenCode.MOTHER_CALCULATE, ScreenCode.UNEMPLOYED_CALCULATE, ScreenCode.CREDIT_CALCULATE -> navController.navigateUp()
                else -> finishAfterTransition()
            }
        }
        // Starts the mobile ads SDK in a coroutine tied to the activity lifecycle, with an empty
        // completion listener.
        lifecycleScope.launch {
            async {
                MobileAds.initialize(
                    this@MainScreen
                ) {}
            }.await()
        }

        lifecycleScope.launch {
            Common.setActionBarSubtitle(this@MainScreen, getString(R.string.main_menu_item_calculators))
        }
        Common.setActionBarSubtitle(this, getString(R.string.main_menu_item_calculators))
    }

    /**
     * Navigates by action or destination id without arguments.
     */
    override fun navigateToFragment(navCode: Int) {
        navController.navigate(navCode, null)
    }

    // This method handles the selection of navigation menu items
    override
    /**
     * Closes the drawer first, then navigates only when the tapped item's screen differs from the
     * current one. For example, tapping Preferences while on PREFERENCE skips its branch and
     * returns the result of super.onOptionsItemSelected instead of true.
     */
    fun onNavigationItemSelected(item: MenuItem): Boolean {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        val layoutGravity = GravityCompat.START
        if (drawer.isDrawerOpen(layoutGravity)) {
            drawer.closeDrawer(layoutGravity)
        }
        val id = item.itemId

        // Handle navigation view item clicks here.
        if (id == R.id.regularEnterFragment) {
            if (ScreenCode.REGULAR_ENTER != ss?.getScreenCode()) {
                navigateToFragment(R.id.action_global_regularEnterFragment)
                return true
            }
        }
        if (id == R.id.motherSalaryEnterFragment) {
            if (ScreenCode.MOTHER_ENTER != ss?.getScreenCode()) {
                navigateToFragment(R.id.action_global_motherSalaryEnterFragment)
                return true
            }
        }
        if (id == R.id.unemployedEnterFragment) {
            if (ScreenCode.UNEMPLOYED_ENTER != ss?.getScreenCode()) {
                navigateToFragment(R.id.action_global_unemployedEnterFragment)
                return true
            }
        }
        if (id == R.id.creditCalculatorEnterFragment) {
            if (ScreenCode.CREDIT_ENTER != ss?.getScreenCode()) {
                navigateToFragment(R.id.action_global_creditEntryFragment)
                return true
            }
        }
        if (id == R.id.preferencesFragment) {
            if (ScreenCode.PREFERENCE != ss?.getScreenCode()) {
                navigateToFragment(R.id.action_global_preferencesFragment)
                return true
            }
        }
        if (id == R.id.entryFragment) {
            if (ScreenCode.ENTRY != ss?.getScreenCode()) {
                navigateToFragment(R.id.action_global_entryFragment)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * On the entry-level screens and preferences, the home button opens the drawer. On any other
     * screen, such as a calculate screen, it navigates up. The superclass result is returned in
     * both cases.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            when (ss?.getScreenCode()) {
                ScreenCode.ENTRY, ScreenCode.REGULAR_ENTER, ScreenCode.MOTHER_ENTER, ScreenCode.UNEMPLOYED_ENTER, ScreenCode.CREDIT_ENTER, ScreenCode.PREFERENCE -> {
                    drawerLayout.openDrawer(GravityCompat.START)
                }

                else -> {
                    navController.navigateUp()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private lateinit var drawerToggle: ActionBarDrawerToggle

    /**
     * The mapping relies on the declaration order of ScreenCode, so reordering that enum changes
     * which item gets checked. For example, ordinal 7 checks the unemployed item, and a null
     * screen code checks nothing.
     */
    override fun setDrawerPositionChecked() {
        // Screen codes are matched by position; each calculator owns two neighbouring codes
        when (ss?.getScreenCode()?.ordinal) {
            3 -> navView.setCheckedItem(R.id.entryFragment)
            0, 1 -> navView.setCheckedItem(R.id.regularEnterFragment)
            4, 5 -> navView.setCheckedItem(R.id.motherSalaryEnterFragment)
            6, 7 -> navView.setCheckedItem(R.id.unemployedEnterFragment)
            8, 9 -> navView.setCheckedItem(R.id.creditCalculatorEnterFragment)
            2 -> navView.setCheckedItem(R.id.preferencesFragment)
            else -> {}
        }
    }

    /**
     * Disabling the indicator makes the toggle show the action bar's up arrow in place of the
     * drawer icon.
     */
    override fun enableDrawerIndicator(isEnabled: Boolean) {
        drawerToggle.setDrawerIndicatorEnabled(isEnabled)
    }
}
