/*
 * Holds the app's session: a bearer token and the signed-in user's profile, cached with Paper
 * under "userInfo" and "currentUser". At construction the cached token is reused unless expired;
 * otherwise a login with fixed "undefined" credentials runs. Any token held is set as the
 * Authorization header of the shared swagger API client. Each public action calls UserApi
 * asynchronously and reports on the main thread through a callback that gets null on success or an
 * error message. Sign-up chains into login, logout into the fixed-credential login, and each
 * successful login stores the token, refreshes the profile and broadcasts "did-login".
 */
package com.jalrario.amalalkuwaitapp.logic

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.paperdb.Paper
import io.swagger.client.ApiCallback
import io.swagger.client.ApiException
import io.swagger.client.Configuration
import io.swagger.client.api.UserApi
import io.swagger.client.model.ForgotPasswordInputModel
import io.swagger.client.model.TokenOutputModel
import io.swagger.client.model.UserLogInInputModel
import io.swagger.client.model.UserOutputModel
import io.swagger.client.model.UserSignUpInputModel

class UserManager private constructor(context: Context){

    /**
     * Assigned only from the constructor, so the force-unwrap in userDidLogInNotification relies
     * on a non-null context having been passed in.
     */
    private var mContext : Context? = context


    /**
     * Instances are obtained through this companion, which hands the private constructor to
     * SingletonHolder.
     */
    companion object: SingletonHolder<UserManager, Context>(::UserManager){}

    private fun currentLocale(): String{
        return LanguageManager.getInstance(mContext).currentLanguageString
    }

    /**
     * Action of the local broadcast sent after each successful login; receivers must register for
     * this exact string.
     */
    val didLogInNotification = "did-login"
    var mainHandler : Handler

    val userApi = UserApi()
    var userInfo: TokenOutputModel? = null
    var currentUser : UserOutputModel? = null

    init{
        // Assigned before load() because login callbacks post to this handler.
        mainHandler = Handler(Looper.getMainLooper())
        load()
        // If load() started a login, that login's success path deletes the cached profile and
        // fetches it again under the new token.
        loadCurrentUser {  }
    }

    fun load(){
        loadFromCache()
        if(userInfo == null){
            // No valid cached token: log in anonymously
            val userLogInInputModel = UserLogInInputModel()
            userLogInInputModel.userName = "undefined"
            userLogInInputModel.password = "undefined"
            // The error message is ignored, so on failure no Authorization header is set.
            logIn(userLogInInputModel, {
                doAdditionLogInTasks()
            })
        }
        else{
            doAdditionLogInTasks()
        }
    }

    /**
     * Errors thrown while starting the request reach handler on the calling thread; callback
     * results are posted to the main thread.
     */
    fun logIn(userLogInInputModel: UserLogInInputModel, handler:(String?)-> Unit ) {
        try{
            userApi.userLoginAsync(userLogInInputModel, object : ApiCallback<TokenOutputModel> {
                override fun onSuccess(result: TokenOutputModel?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    userInfo = result
                    Paper.book().write("userInfo", userInfo)
                    // Reads back the token just written; if it has not expired,
                    // doAdditionLogInTasks sets the Authorization header before the profile
                    // request below.
                    load()
                    // The profile cached for the previous token is dropped, so the new user's is
                    // fetched.
                    Paper.book().delete("currentUser")
                    loadCurrentUser(){}
                    // Posted right after the profile request is started, so handler and the
                    // broadcast can run before currentUser is filled.
                    mainHandler. post {
                        handler(null)
                        userDidLogInNotification()
                    }
                }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                }
                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                }

                override fun onFailure( e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    mainHandler. post {
                        handler(e?.message)
                    }
                }

            })
        } catch (e : Exception) {
            handler(e.message)
        }

    }

    /**
     * Sign-up itself reports only failures; on success the outcome handler receives is that of the
     * following login.
     */
    fun signUp(userSignUpInputModel: UserSignUpInputModel, handler:(String?)-> Unit) {
        userApi.userSignUpAsync(userSignUpInputModel, object : ApiCallback<Void> {
            override fun onSuccess(result: Void?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                val userLogInInputModel = UserLogInInputModel()
                // The email entered at sign-up doubles as the login user name.
                userLogInInputModel.userName = userSignUpInputModel.email
                userLogInInputModel.password = userSignUpInputModel.password
                logIn(userLogInInputModel, {
                    handler(it)
                })
            }

            override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
            }
            override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
            }

            override fun onFailure( e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                mainHandler. post {
                    handler(e?.message)
                }
            }

        })

    }

    /**
     * The user is not left signed out: handler receives the outcome of the fixed-credential login,
     * and a successful one also sends the "did-login" broadcast.
     */
    fun logOut(handler:(String?)-> Unit){
        // Both caches are cleared first, so the load and loadCurrentUser that the anonymous login
        // runs cannot reuse the previous user's token or profile.
        Paper.book().delete("userInfo")
        Paper.book().delete("currentUser")
        val userLogInInputModel = UserLogInInputModel()
        userLogInInputModel.userName = "undefined"
        userLogInInputModel.password = "undefined"
        logIn(userLogInInputModel,  {
            handler(it)
        })
    }

    /**
     * On success handler receives null; the request carries whatever Authorization header is set
     * at the time.
     */
    fun forgetPassword(forgotPasswordInputModel: ForgotPasswordInputModel, handler:(String?)-> Unit ) {
        try {
            userApi.userForgotPasswordAsync(forgotPasswordInputModel, object : ApiCallback<Void> {
                override fun onSuccess(result: Void?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    mainHandler. post {
                        handler(null)
                    }
                }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                }
                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                }

                override fun onFailure( e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    mainHandler. post {
                        handler(e?.message)
                    }
                }
            })
        } catch (e : Exception) {
            handler(e.message)
        }

    }

    /**
     * When a cached profile exists, no request is made and handler is never called, so callers
     * cannot rely on it firing.
     */
    fun loadCurrentUser(handler:(String?)-> Unit){
        currentUser = Paper.book().read("currentUser", null)
        if(currentUser == null){
            try {
                userApi.userGetCurrentUserAsync(object : ApiCallback<UserOutputModel> {
                    override fun onSuccess(result: UserOutputModel?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                        currentUser = result
                        Paper.book().write("currentUser", currentUser)
                        mainHandler. post {
                            handler(null)
                        }
                    }

                    override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                    }
                    override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                    }

                    override fun onFailure( e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                        mainHandler. post {
                            handler(e?.message)
                        }
                    }
                })
            } catch (e : Exception) {
                handler(e.message)
            }
        }
    }

    private fun loadFromCache(){
        userInfo = Paper.book().read("userInfo", null)
        userInfo?.let{
            // A token with no expiresUtc is kept indefinitely; one whose expiry has passed is
            // discarded, which makes load() log in again.
            if(it.expiresUtc != null && it.expiresUtc!!.isBeforeNow){
                userInfo = null
            }
        }

    }

    private fun doAdditionLogInTasks(){
        // With a null token nothing changes, so any header set earlier stays on the shared client.
        if(userInfo?.token != null){
            Configuration.getDefaultApiClient().addDefaultHeader("Authorization", "Bearer " + userInfo?.token)
        }
    }

    private fun userDidLogInNotification(){
        // Delivered only inside this app's process through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(mContext!!).sendBroadcast(Intent(didLogInNotification))
    }

}
