/*
 * Drives the home screen of the catalog: three overlapping image buttons that open category
 * screens, a side drawer with account and info links, a cart badge, and a promotion bar with a
 * countdown. setUpUI wires every listener, registers a local broadcast receiver and schedules the
 * button animations on one main-thread handler; onDestroy releases the receiver, the countdown and
 * that handler's pending posts. Broadcasts for login, cart and promotion changes flow into
 * checkUserLogInStatus, refreshCart and checkLastPromotion, which read the singleton managers and
 * redraw the views. The promotion path runs from checkLastPromotion to startTimer or stopTimer,
 * which show or collapse the bar and keep isPromotionLoaded matched to whether a countdown is
 * running.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.logic.LanguageManager
import com.jalrario.amalalkuwaitapp.logic.UserManager
import com.jalrario.amalalkuwaitapp.swaggerextensions.counter
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.google.android.material.navigation.NavigationView
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity

class HomeFragment : BaseFragment(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Countdown for the current promotion. Each startTimer call that gets past its guard replaces
     * it, and stopTimer and onDestroy cancel it.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Set on the first buttonsAnimation run, so the staggered animation plays only once per
     * fragment instance.
     */
    var isFirstTime = false
    /**
     * True while a countdown is running and the bar is shown. startTimer returns early while it is
     * set.
     */
    var isPromotionLoaded = false
    /**
     * Main-thread handler for every delayed animation post. onDestroy clears all of its callbacks
     * at once.
     */
    var mainHandler = Handler(Looper.getMainLooper())

    /**
     * The receiver is registered before checkUserLogInStatus and the cart load. The button
     * animation starts 1 s later, so with the delays in buttonsAnimation the three buttons animate
     * at 1 s, 1.5 s and 2 s.
     */
    override fun setUpUI() {
        prepareNotifications()

        // Touches on transparent pixels are treated as outside the button
        val amalTopCategoryButton = view?.findViewById<ImageView>(R.id.amal_alkuwait_button)
        // The drawing cache is enabled so each touch can copy the rendered pixels and test the
        // pixel under the finger.
        amalTopCategoryButton?.isDrawingCacheEnabled = true
        // Returning true consumes the touch, so this button's click never fires. Returning false
        // lets the view handle the touch and open its category.
        amalTopCategoryButton?.setOnTouchListener { v, event ->
            val bitmap = Bitmap.createBitmap(v.drawingCache)
            // A touch dragged past the edge lies outside the bitmap and is passed on.
            event.x.toInt() in 0 until bitmap.width && event.y.toInt() in 0 until bitmap.height && bitmap.getPixel(
                event.x.toInt(),
                event.y.toInt()
            ) == Color.TRANSPARENT
        }

        val puraVidaButton = view?.findViewById<ImageView>(R.id.puravida_button)
        puraVidaButton?.isDrawingCacheEnabled = true
        // Same transparency test as above, but a touch on a clear pixel is first handed to
        // luxury_button, whose image lies under this one, and is then consumed here.
        puraVidaButton?.setOnTouchListener { v, event ->
            val bitmap = Bitmap.createBitmap(v.drawingCache)
            val res: Boolean = event.x.toInt() in 0 until bitmap.width && event.y.toInt() in 0 until bitmap.height && bitmap.getPixel(
                event.x.toInt(),
                event.y.toInt()
            ) == Color.TRANSPARENT
            if (res) {
                // onTouchEvent is called directly, so luxury_button's own touch listener is
                // skipped and the event keeps its coordinates relative to puravida_button.
                rootView?.findViewById<ImageView>(R.id.luxury_button)?.onTouchEvent(event)
            }
            res
        }

        val luxuryButton = view?.findViewById<ImageView>(R.id.luxury_button)
        luxuryButton?.isDrawingCacheEnabled = true
        luxuryButton?.setOnTouchListener { v, event ->
            val bitmap = Bitmap.createBitmap(v.drawingCache)
            val res: Boolean = event.x.toInt() in 0 until bitmap.width && event.y.toInt() in 0 until bitmap.height && bitmap.getPixel(
                event.x.toInt(),
                event.y.toInt()
            ) == Color.TRANSPARENT
            if (res) {
                // Clear pixels on luxury_button are handed on to amal_alkuwait_button's
                // onTouchEvent in the same way. That button does no forwarding of its own.
                rootView?.findViewById<ImageView>(R.id.amal_alkuwait_button)?.onTouchEvent(event)
            }
            res
        }

        val navigationView = view?.findViewById<NavigationView>(R.id.nav_view)

        navigationView?.setNavigationItemSelectedListener(this)

        val header = view?.findViewById<NavigationView>(R.id.nav_view)?.getHeaderView(0)

        // Logout shows a blocking progress dialog. Once UserManager reports back, the dialog is
        // hidden and the drawer header is redrawn for the new state.
        header?.findViewById<ImageView>(R.id.logout_image_view)?.setOnClickListener {
            showProgressDialog(getString(R.string.please_wait))

            UserManager.getInstance(context).logOut {
                dismissProgressDialog()
                checkUserLogInStatus()
            }
        }

        header?.findViewById<TextView>(R.id.login_text_view)?.setOnClickListener {
            navController?.navigate(R.id.action_homeFragment_to_logInFragment)
        }

        val drawerButton = view?.findViewById<ImageView>(R.id.menuButton)
        drawerButton?.setOnClickListener {
            view?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.START)

        }

        view?.findViewById<ImageView>(R.id.amal_alkuwait_button)?.setOnClickListener {
            // The argument 7 is passed to the top categories screen, while puravida_button passes
            // 9 to the same destination.
            val action = HomeFragmentDirections.actionHomeFragmentToTopCategoriesFragment(7)
            navController?.navigate(action)
        }

        view?.findViewById<ImageView>(R.id.puravida_button)?.setOnClickListener {
            val action = HomeFragmentDirections.actionHomeFragmentToTopCategoriesFragment(9)
            navController?.navigate(action)
        }

        view?.findViewById<ImageView>(R.id.luxury_button)?.setOnClickListener {
            navController?.navigate(R.id.action_homeFragment_to_luxuryToCategoriesFragment)
        }

        view?.findViewById<ImageView>(R.id.cartButton)?.setOnClickListener {
            navController?.navigate(R.id.action_homeFragment_to_cartFragment)
        }

        view?.findViewById<ImageView>(R.id.searchButton)?.setOnClickListener {
            navController?.navigate(R.id.action_homeFragment_to_searchFragment)
        }

        view?.findViewById<LinearLayout>(R.id.promotions_linear_layout)?.setOnClickListener {

            // With no promotion category id set, the tap does nothing.
            val promoCategoryId = CatalogManager.getInstance(context).promotionCategoryId
            if (promoCategoryId != null) {
                val action = HomeFragmentDirections.actionHomeFragmentToItemsFragment(promoCategoryId)
                navController?.navigate(action)
            }
        }

        // Sets the drawer menu and header to match the stored user before the cart is loaded
        // below.
        checkUserLogInStatus()

        CartManager.getInstance(context).load()

        val delayInMilliseconds: Long = 1000 //1 s
        mainHandler.postDelayed({
            buttonsAnimation()
        }, delayInMilliseconds)
    }

    private fun buttonsAnimation() {
        if(!isFirstTime) {
            isFirstTime = true

            // Delays count from when buttonsAnimation runs: amal at 0, puravida at 500 ms and
            // luxury at 1000 ms, each with its own scale_down animation.
            var delay: Long = 0
            mainHandler.postDelayed({
                val animationA = AnimationUtils.loadAnimation(activity, R.anim.scale_down)
                val amalButton = rootView?.findViewById<ImageView>(R.id.amal_alkuwait_button)
                amalButton?.startAnimation(animationA)
            }, delay)

            delay = 500 //0.5 s

            mainHandler.postDelayed({
                val animationB = AnimationUtils.loadAnimation(activity, R.anim.scale_down)
                val puraVidaButton = rootView?.findViewById<ImageView>(R.id.puravida_button)
                puraVidaButton?.startAnimation(animationB)
            }, delay)

            delay = 1000 //1 s

            mainHandler.postDelayed({
                val animationC = AnimationUtils.loadAnimation(activity, R.anim.scale_down)
                val luxuryButton = rootView?.findViewById<ImageView>(R.id.luxury_button)
                luxuryButton?.startAnimation(animationC)
            }, delay)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(R.layout.fragment_home, inflater, container, savedInstanceState)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        // Each matched item navigates, except change language, which opens a dialog. Any other id
        // only closes the drawer.
        if(item.itemId == R.id.about_menu_item){
            navController?.navigate(R.id.action_homeFragment_to_aboutFragment)

        } else if(item.itemId == R.id.contact_us_menu_item) {
            navController?.navigate(R.id.action_homeFragment_to_contactFragment)

        } else if(item.itemId == R.id.terms_menu_item) {
            navController?.navigate(R.id.action_homeFragment_to_termsFragment)

        } else if(item.itemId == R.id.showrooms_menu_item) {
            navController?.navigate(R.id.action_homeFragment_to_storesFragment)

        } else if(item.itemId == R.id.address_book_menu_item) {
            navController?.navigate(R.id.action_homeFragment_to_addressBookFragment)

        } else if(item.itemId == R.id.my_orders_menu_item) {
            navController?.navigate(R.id.action_homeFragment_to_ordersFragment)

        } else if(item.itemId == R.id.change_language_menu_item) {
            changeLanguage()
        }

        view?.findViewById<DrawerLayout>(R.id.drawer_layout)?.closeDrawer(GravityCompat.START)
        // Returning true marks the tapped item as selected in the NavigationView.
        return true
    }

    /**
     * Reads the header at index 0 and the menu items on each call, so it can run again after login
     * or logout.
     */
    fun checkUserLogInStatus(){

        val navigationView = rootView?.findViewById<NavigationView>(R.id.nav_view)
        val header = navigationView?.getHeaderView(0)
        val userNameRelativeLayout = header?.findViewById<RelativeLayout>(R.id.userNameRelativeLayout)
        val loginTextView = header?.findViewById<TextView>(R.id.login_text_view)


        val userInfo = UserManager.getInstance(context).userInfo
        // Only an anonymous user gets the logged-out layout. A null userInfo falls through to the
        // else branch and shows the logged-in menu.
        if (userInfo?.isAnonymous == true) { //The user is not logged in

            navigationView?.menu?.findItem(R.id.address_book_menu_item)?.isVisible =
                false //Logged out user wont be able to see address book.
            navigationView?.menu?.findItem(R.id.my_orders_menu_item)?.isVisible =
                false //Logged out user wont be able to see my order list.
            userNameRelativeLayout?.visibility = View.GONE
            loginTextView?.visibility = View.VISIBLE

        } else{

            navigationView?.menu?.findItem(R.id.address_book_menu_item)?.isVisible = true //Logged in user will be able to see address book.
            navigationView?.menu?.findItem(R.id.my_orders_menu_item)?.isVisible = true //Logged in user will be able to see order list.
            userNameRelativeLayout?.visibility = View.VISIBLE
            loginTextView?.visibility = View.GONE
        }

        // The cart is reloaded on every status check, since setUpUI, the logout callback and the
        // login broadcast all call this method.
        CartManager.getInstance(context).load()
    }

    //notifications

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        // Actions are matched against names read from the managers, the same three that
        // prepareNotifications adds to the filter. A null intent matches none of them.
        override fun onReceive(context: Context, intent: Intent?) {

            if (intent?.action.equals(UserManager.getInstance(this@HomeFragment.context).didLogInNotification)) {
                checkUserLogInStatus()

                // Login can change the cart, so the badge is redrawn too.
                refreshCart()
            } else if (intent?.action.equals(CartManager.getInstance(this@HomeFragment.context).cartUpdatedNotification)) {
                refreshCart()

            } else if (intent?.action.equals(CatalogManager.getInstance(this@HomeFragment.context).lastPromotionUpdatedNotification)) {
                checkLastPromotion()

            }
        }
    }

    private fun prepareNotifications() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(UserManager.getInstance(context).didLogInNotification)
        intentFilter.addAction(CartManager.getInstance(context).cartUpdatedNotification)
        intentFilter.addAction(CatalogManager.getInstance(context).lastPromotionUpdatedNotification)

        // The receiver is tied to the activity's LocalBroadcastManager, so only broadcasts sent
        // through that local manager reach it.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(mMessageReceiver, intentFilter)
    }

    // Set up once per instance in setUpUI, so the receiver, the countdown and the posted animations
    // are released when the fragment is destroyed.
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mMessageReceiver)
        countDownTimer?.cancel()
        // Passing null removes every pending post, so buttonsAnimation runnables cannot reach the
        // views after destruction.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun refreshCart() {

        val cartBadge = rootView?.findViewById<TextView>(R.id.cart_badge_text_view)

        // A count of zero hides the badge. Any other count, for example 3, shows the badge with
        // the text "3".
        val items = CartManager.getInstance(this.context).itemsCount
        if (items == 0) {
            cartBadge?.visibility = View.GONE
        } else {
            cartBadge?.visibility = View.VISIBLE
            cartBadge?.text = items.toString()
        }
    }

    private fun checkLastPromotion() {

        // The counter is read as remaining milliseconds, since startTimer hands it straight to
        // CountDownTimer.
        val lastPromotion = CatalogManager.getInstance(context).lastPromotion

        if (lastPromotion != null) {

            val availableCounter = lastPromotion.counter
            // A counter of zero or less means the promotion has ended, so any countdown is
            // cancelled and the bar is collapsed.
            if (availableCounter <= 0) {
                stopTimer()
                hidePromotionBarAnimation()
                return
            }
            // If a countdown is already running this does nothing, so a new counter such as 5000
            // does not reset the time shown.
            startTimer(availableCounter)

        } else {
            stopTimer()
        }
    }

    private fun startTimer(availableTime: Long) {

        // Only the first call while no promotion is shown starts a timer and shows the bar.
        // isPromotionLoaded is cleared when the timer stops or finishes, so a later promotion starts
        // it again.
        if (isPromotionLoaded) {
            return
        }
        isPromotionLoaded = true

        val countDownTextView = rootView?.findViewById<TextView>(R.id.count_down_text_view)

        // The text is set before the first tick, so the bar opens with the current remaining time.
        countDownTextView?.text = displayTime(availableTime)
        showPromotionBarAnimation()

        // Ticks fire about once per second and rewrite the label through displayTime. onFinish
        // clears the flag and collapses the bar.
        countDownTimer = object : CountDownTimer(availableTime, 1000) {

            override fun onTick(timeLeftInMilliseconds: Long) {
                countDownTextView?.text = displayTime(timeLeftInMilliseconds)
            }
            override fun onFinish() {
                isPromotionLoaded = false
                hidePromotionBarAnimation()
            }
        }.start()
    }

    /**
     * Works with no running timer: the null check skips cancel, the flag is cleared and the bar
     * still collapses.
     */
    private fun stopTimer() {
        countDownTimer?.cancel()
        isPromotionLoaded = false
        hidePromotionBarAnimation()
    }

    override fun onResume() {
        super.onResume()

        // Requested on every resume. This fragment reacts to promotion changes only through the
        // promotion-updated broadcast that its receiver handles.
        CatalogManager.getInstance(context).fetchLastPromotion()

        // The catalog check runs with an empty callback, so its outcome is not used here.
        CatalogManager.getInstance(context).checkForCatalog {
        }
    }

    private fun showPromotionBarAnimation() {
        val promotionsLinearLayout = rootView?.findViewById<LinearLayout>(R.id.promotions_linear_layout)
        // The bar grows from 0 to 160 px over 1 s, starting 3 s after the call. The height is
        // written into layoutParams on every frame, and a layout pass is requested for it.
        val promoBarHeightAnimation = ValueAnimator.ofFloat(0f, 160f)
        promoBarHeightAnimation.addUpdateListener { valueAnimator ->
            val newHeight = valueAnimator.animatedValue as Float
            promotionsLinearLayout?.layoutParams?.height = newHeight.toInt()
            promotionsLinearLayout?.requestLayout()
        }
        promoBarHeightAnimation.duration = 1000
        promoBarHeightAnimation.startDelay = 3000
        promoBarHeightAnimation.start()
    }

    private fun hidePromotionBarAnimation() {
        val promotionsLinearLayout = rootView?.findViewById<LinearLayout>(R.id.promotions_linear_layout)
        // Collapses the bar at once to zero height, with no animator, whenever a countdown ends,
        // is stopped or finds the promotion over.
        promotionsLinearLayout?.layoutParams?.height = 0
        promotionsLinearLayout?.requestLayout()
    }

    private fun displayTime(availableTime: Long): String {
        //Code for Days h:m:s
        val days = availableTime / (1000 * 60 * 60 * 24)
        // Each unit is taken modulo the next larger one. For example, 90061000 ms gives 1 day, 1
        // hour, 1 minute and 1 second, returned as " 1:1:1:1" with a leading space and no zero
        // padding.
        val hours = (availableTime / (1000 * 60 * 60)) % 24
        val minutes = (availableTime / (1000 * 60)) % 60
        val seconds = (availableTime / 1000) % 60
        return " $days:$hours:$minutes:$seconds"
    }

    private fun changeLanguage() {
        val languageManager = LanguageManager.getInstance(context)
        // The dialog is cancelable, so tapping outside it closes it with no language change.
        val languagesAlert = AlertDialog.Builder(requireContext())
        languagesAlert.setTitle(getString(R.string.language))
        languagesAlert.setMessage(getString(R.string.choose_a_language))
        languagesAlert.setCancelable(true)

        // Each button stores the language in LanguageManager, then asks the host activity to apply
        // its locale. The host must be a LocaleAwareCompatActivity, or the cast throws.
        languagesAlert.setPositiveButton("English") { _, _ ->
            languageManager.setCurrentLanguageToEnglish()
            (activity as LocaleAwareCompatActivity).updateLocale(languageManager.currentLocale)
        }

        languagesAlert.setNegativeButton("العربية") { _, _ ->
            languageManager.setCurrentLanguageToArabic()
            (activity as LocaleAwareCompatActivity).updateLocale(languageManager.currentLocale)
        }

        languagesAlert.show()
    }


}
