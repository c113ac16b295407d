/*
 * Runs the main dashboard screen: it logs in again in the background with stored credentials,
 * turns the saved login response into a list of parent and employee roles, and picks the bottom
 * navigation menu and graph for the chosen role. On create, performLogin may refresh the stored
 * response while loadSavedRoles runs at once on whatever is already cached, and it runs again
 * after a successful login. Choosing a role goes through saveUserSession, which writes the role's
 * data to the app's shared preferences and sends a local "Dashboard" broadcast that
 * dashboardReceiver uses to swap menus. It also drives in-app updates through the Play app update
 * manager and offers a logout that sends the user back to the splash screen. Most state is shared
 * through the SharedPreferences file named by SchoolConfig.appName, which nearly every method
 * reads or writes.
 */
package com.garnedor.intellinectsschool.intellitestschool.home.dash.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.Parent.splash.SplashActivity
import com.garnedor.intellinectsschool.intellitestschool.authentication.EmpDetails
import com.garnedor.intellinectsschool.intellitestschool.authentication.LoginResponse
import com.garnedor.intellinectsschool.intellitestschool.authentication.ParentDetails
import com.garnedor.intellinectsschool.intellitestschool.authentication.StatusResponse
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper
import com.garnedor.intellinectsschool.intellitestschool.common.DialogUtils
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.adapters.role.RoleAdapter
import com.garnedor.intellinectsschool.intellitestschool.feature.role.model.MenuChild
import com.squareup.picasso.Picasso
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.network.api.ApiClient

import java.io.File
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * The role list behind the profile dialog is filled by loadSavedRoles during onCreate, so roleList
 * is always initialised before the profile image can be tapped.
 */
@Suppress("UNUSED_VARIABLE")
class NewDashboardActivity : AppCompatActivity() {
    /**
     * Created with the activity itself as its argument, and used in onCreate to apply the theme
     * mode before the layout is inflated.
     */
    private val localeHelper = DeviceHelper(this)
    lateinit var navView: BottomNavigationView
    lateinit var navController: NavController
    lateinit var navHostFragment: NavHostFragment
    lateinit var toolbar: Toolbar
    lateinit var preferenceManager: SessionManager
    var progressBar: ProgressBar? = null
    private var logoImage: ImageView? = null
    /**
     * Editor on the same preference file as pref, created in onCreate; saveUserSession and
     * configureNavigation write the login type through it.
     */
    private lateinit var editor: SharedPreferences.Editor
    var mobileNumber: String? = null
    private var password: String? = null
    private var appIdentifier: String? = null
    private lateinit var roleList: ArrayList<MenuChild>
    private var prefs: SharedPreferences? = null
    /**
     * Backing list that buildRoleList clears and refills on each call and then returns, so
     * roleList and this field end up as the same list object.
     */
    private val menuChildList: ArrayList<MenuChild> = java.util.ArrayList()
    private lateinit var pref: SharedPreferences
    private var imageUrl: String? = ""
    private var languageKey = ""
    /**
     * Created lazily on first use, which is the checkForAppUpdate call in onCreate.
     */
    private val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }
    /**
     * Only registered for flexible updates; it waits for the download to finish before asking the
     * user to restart.
     */
    private val installStateListener by lazy {
        object : InstallStateUpdatedListener {
            override fun onStateUpdate(installState: InstallState) {
                // A finished flexible download is not installed until completeUpdate runs, so the
                // user is given a restart action.
                if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                    showUpdateSnackbar()
                } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                    // Once the update is installed there are no more states to track, so the
                    // listener removes itself.
                    appUpdateManager.unregisterListener(this)
                } else {
                    Log.d("InstallState", installState.installStatus().toString() + "")
                }
            }
        }
    }
    /**
     * Asks Play for update info and, if an update exists, starts the flow with request code 1991,
     * the code onActivityResult checks.
     */
    private fun checkForAppUpdate() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener(object :OnSuccessListener<AppUpdateInfo> {
            override fun onSuccess(appUpdateInfo: AppUpdateInfo?) {
                if (appUpdateInfo!!.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE){
                    try {
                        // FLEXIBLE is tried first, so IMMEDIATE is used only when Play allows no
                        // flexible update; if neither is allowed, flag stays null and no flow
                        // starts.
                        val flag = when{
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> AppUpdateType.FLEXIBLE
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> AppUpdateType.IMMEDIATE
                            else -> null
                        }
                        // The install listener is needed only for flexible updates, because an
                        // immediate update takes over the screen until it finishes.
                        if (flag!=null && flag==AppUpdateType.FLEXIBLE)
                        {
                            appUpdateManager.registerListener(installStateListener)
                        }
                        if (flag!=null)
                        {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo,flag,this@NewDashboardActivity,1991)
                        }
                    }
                    catch (e: IntentSender.SendIntentException)
                    {
                        e.printStackTrace()
                    }
                    catch (e: NullPointerException)
                    {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Catches update states that changed while the activity was in the background: a flexible
        // download that finished, or an immediate update already in progress that has to be
        // resumed.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
            override fun onSuccess(appUpdateInfo: AppUpdateInfo?) {
                if (appUpdateInfo!!.installStatus() == InstallStatus.DOWNLOADED) {
                    showUpdateSnackbar()
                }
                try {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this@NewDashboardActivity, 1991)
                    }
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        })
        // Registered here and unregistered in onPause, so role-change broadcasts are handled only
        // while the dashboard is in the foreground.
        val intentFilter = IntentFilter("Dashboard")
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(dashboardReceiver, intentFilter)
    }
    /**
     * Both toolbar helpers look the toolbar up by id each time, rather than using the toolbar
     * field.
     */
    fun hideToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.GONE
    }
    fun showToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
    }

    /**
     * Builds external storage/<app name>/<downloads string> and creates each level only if it is
     * missing; saveUserSession calls it for employee roles.
     */
    private fun createDownloadDirs() {
        val folder =
            File(Environment.getExternalStorageDirectory(), SchoolConfig.appName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // The downloads folder sits inside the app folder made above, so it is created second.
        val fileStudent = File(
            Environment.getExternalStorageDirectory().toString() + "/" + SchoolConfig.appName,
            getString(R.string.downloads)
        )
        if (!fileStudent.exists()) {
            fileStudent.mkdirs()
        }
    }
    private fun showUpdateSnackbar() {
        // LENGTH_INDEFINITE keeps the prompt on screen until the user acts, since the downloaded
        // update waits for completeUpdate.
        val mSnackBar = Snackbar.make(this.findViewById(R.id.container), resources.getString(R.string.str_app_update), Snackbar.LENGTH_INDEFINITE)
        mSnackBar.setAction("RESTART", object :View.OnClickListener {
            override fun onClick(view: View?) {
                appUpdateManager.completeUpdate()
            }
        })
        mSnackBar.setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        mSnackBar.show()
    }
    /**
     * Logs in again with the stored credentials so the cached login response stays current;
     * nothing happens when offline or when the call fails.
     */
    private fun performLogin(userName: String, password: String, appId: String) {
        if (InternetChecker.isOnline(this@NewDashboardActivity)) {
            val httpClientWrapper = ApiClient.getSchoolApi()
            // The password is passed as the first argument and the user name as the second, which
            // is the order loginByMobile takes.
            httpClientWrapper!!.loginByMobile(password, userName, appId)
                .enqueue(object : Callback<LoginResponse> {
                    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                        val loginResponse: LoginResponse? = response.body()
                        val parentLogin: Boolean? = loginResponse?.parentSuccess
                        val empLogin: Boolean? = loginResponse?.empSuccess
                        // Counts as a success if either the parent flag or the employee flag is
                        // true, so an account that holds only one of the two roles still logs in.
                        if (loginResponse != null && (parentLogin == true || empLogin == true)) {
                            // Saves under the mobileNumber field read in onCreate, not the
                            // userName argument, although onCreate passes the same value for both.
                            val username = mobileNumber!!
                            preferenceManager.saveLoginResponse(
                                username,
                                password,
                                loginResponse as LoginResponse
                            )
                            try {
                                // The response body is turned back into JSON and stored under
                                // loginResponseKey, which is the string loadSavedRoles parses.
                                val mainObject = JSONObject(Gson().toJson(response.body()))
                                val sp =
                                    getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
                                val editor = sp.edit()
                                editor.putString(
                                    AppConstants.loginResponseKey,
                                    mainObject.toString()
                                ).apply()
                            }
                            catch (e: JSONException) {
                                e.printStackTrace()
                            } // Handle invalid JSON
                            // Rebuilds the roles from the newly stored response, so the first role
                            // and its navigation are chosen again from fresh data.
                            loadSavedRoles()
                        }
                    }
                    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {}
                })
        }
    }
    /**
     * Tells the server to end the session for the stored mobile number and school code, clearing
     * local flags only after the server reports success.
     */
    private fun logout() {
        if (InternetChecker.isOnline(this@NewDashboardActivity)) {
            val mobileNumber = pref.getString("key_of_mobile_number", "")
            val schoolCode = pref.getString(AppConstants.schoolCodeKey, "")
            // The spinner is hidden again in both onResponse and onFailure.
            progressBar!!.visibility = View.VISIBLE
            val service = ApiClient.getSchoolApi()
            val call = service?.logout(mobileNumber!!, schoolCode!!)
            call!!.enqueue(object : Callback<StatusResponse> {
                override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                    progressBar!!.visibility = View.GONE
                    // A non-200 reply or an empty body is ignored, apart from hiding the spinner.
                    if (response.code() == 200) {
                        val res = response.body()
                        if (res != null) {
                            if (res.success) {
                                val sp: SharedPreferences =
                                    getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
                                val editor = sp.edit()
                                // Clearing loggedInFlag and terms_accepted means the next launch
                                // asks the user to log in and accept the terms again; night mode
                                // is reset to off as well.
                                editor.putBoolean("loggedInFlag", false)
                                editor.putBoolean("terms_accepted", false)
                                editor.putBoolean(AppConstants.nightModeKey, false)
                                editor.apply()
                                editor.commit()
                                val refresh =
                                    Intent(this@NewDashboardActivity, SplashActivity::class.java)
                                // NEW_TASK together with CLEAR_TASK drops the whole back stack, so
                                // Back from the splash screen cannot return to the dashboard.
                                refresh.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(refresh)
                                finish()
                            } else Toast.makeText(
                                applicationContext,
                                res.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }

                }

                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                    t.printStackTrace()
                    progressBar!!.visibility = View.GONE
                    // Shows the error text in upper case followed by the generic retry message.
                    Toast.makeText(
                        applicationContext, t.message.toString().uppercase(Locale.getDefault()) + ", " +
                                getString(R.string.msg_trycatch), Toast.LENGTH_SHORT
                    ).show()
                }

            })

        } else {
            Toast.makeText(
                applicationContext,
                getString(R.string.str_no_internet), Toast.LENGTH_SHORT
            ).show()
        }
    }
    /**
     * Order matters here: the theme is applied before setContentView, and the login refresh and
     * role loading run after the views and navigation controller have been looked up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localeHelper.applyThemeMode(this)
        setContentView(R.layout.activity_new_dashboard)
        preferenceManager = SessionManager(this)
        logoImage = findViewById<ImageView>(R.id.ic_icon)
        checkForAppUpdate()
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE

        val decor = window.decorView
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val decorView = window.decorView
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_background))
        progressBar = findViewById<ProgressBar>(R.id.progressBar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        }
        pref = getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
        editor = pref.edit()
        // A missing mobile number or password comes back as an empty string, which sends onCreate
        // to the warning dialog instead of performLogin.
        mobileNumber = pref.getString("key_of_mobile_number", "")
        password = pref.getString("key_of_password", "")
        appIdentifier = SchoolConfig.schoolCode
        imageUrl = pref.getString(AppConstants.fullLogoKey, "")
        navView = findViewById(R.id.nav_view)
        // The locale changes only when a language choice was saved earlier; otherwise the device
        // default stays.
        if (pref.contains("language_key")) {
            languageKey = pref.getString("language_key", "").toString()
            DeviceHelper.Companion.setLocale(languageKey, this)
        }
        prefs = getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // A blank logo URL loads the bundled header image; a URL falls back to the same image if
        // loading fails.
        val imageRequest = when {
            (imageUrl == null || imageUrl?.length == 0 || imageUrl == "") -> {
                Picasso
                    .get()
                    .load(R.drawable.header_image_home)
            }
            else -> {
                Picasso
                    .get()
                    .load(imageUrl)
                    .error(R.drawable.header_image_home)
            }
        }
        imageRequest.into(logoImage!!)
        // All three values must be non-empty before a background login is tried; otherwise the
        // user is shown the enter-login-details alert.
        if (!mobileNumber.isNullOrEmpty() && !password.isNullOrEmpty() && !appIdentifier.isNullOrEmpty()) {
            performLogin(mobileNumber!!, password!!, appIdentifier!!)
        }
        else {
            val warningMessage = getString(R.string.enter_login_details_new)
            DialogUtils.showAlert(this, this, warningMessage)
        }
        // Runs at once on the cached response, so the dashboard is set up without waiting for
        // performLogin to answer.
        loadSavedRoles()
        val profileImageView = findViewById<ImageView>(R.id.profileImage)
        // Tapping the profile image opens a list of every role from the login response, with a
        // logout entry under it.
        profileImageView.setOnClickListener(object :View.OnClickListener {
            override fun onClick(view: View?) {
                val roleListDialog = Dialog(this@NewDashboardActivity)
                val wlp = roleListDialog.window?.attributes
                wlp!!.gravity = Gravity.getAbsoluteGravity(100, 100)
                // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
                wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                // The dialog is anchored at the top left, 120 pixels in from each edge.
                wlp.gravity = Gravity.TOP or Gravity.LEFT
                wlp.x = 120 // x position
                wlp.y = 120 // y position
                roleListDialog.window?.attributes = wlp
                roleListDialog.setContentView(R.layout.layout_dialog_role)
                roleListDialog.window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                roleListDialog.setCanceledOnTouchOutside(true)
                roleListDialog.setCancelable(true)
                roleListDialog.show()
                val rvRoleList = roleListDialog.findViewById<RecyclerView>(R.id.rvRoleList)
                val logoutLayout: LinearLayout = roleListDialog.findViewById(R.id.layout_logout)
                rvRoleList.setHasFixedSize(true)
                val layoutManager = LinearLayoutManager(this@NewDashboardActivity)
                rvRoleList.layoutManager = layoutManager
                rvRoleList.addItemDecoration(DividerItemDecoration(this@NewDashboardActivity, layoutManager.orientation))
                // Uses the current roleList, so the dialog reflects whatever loadSavedRoles last
                // built.
                val roleAdapter = RoleAdapter(this@NewDashboardActivity, roleList)
                // Logout asks for confirmation first; only the Yes button calls logout, and No
                // just closes the dialog.
                logoutLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        roleListDialog.dismiss()
                        val builder =
                            AlertDialog.Builder(this@NewDashboardActivity)
                        builder.setTitle(R.string.app_name)
                        builder.setMessage(resources.getString(R.string.str_logout_diloag))
                        builder.setIcon(R.drawable.ic_logo)
                        builder.setPositiveButton(resources.getString(R.string.str_yes),
                            DialogInterface.OnClickListener { _, _ ->
                                logout()
                            })
                        builder.setNegativeButton(R.string.str_no, DialogInterface.OnClickListener { _, _ -> })
                        val alert = builder.create()
                        alert.setCancelable(true)
                        alert.show()
                    }
                })
                // Choosing a role closes the dialog and makes it the active session, and the
                // broadcast sent by saveUserSession then swaps the navigation.
                roleAdapter.onRoleClickListener = { roleItem ->
                    roleListDialog.dismiss()
                    saveUserSession(roleItem)
                }
                rvRoleList.adapter = roleAdapter
            }
        })
    }
    override fun onPause() {
        super.onPause()
        // Unregistering BroadcastReceiver
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(dashboardReceiver)
    }
    /**
     * The install listener is removed here as well, in case the flexible update never reached
     * INSTALLED.
     */
    override fun onDestroy() {
        appUpdateManager.unregisterListener(installStateListener)
        super.onDestroy()
    }
    /**
     * Finishes and restarts with the same intent, so onCreate runs again and reloads credentials,
     * roles and navigation.
     */
    fun restartActivity() {
        finish()
        startActivity(intent)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1991 is the request code passed to startUpdateFlowForResult; any result other than
        // RESULT_OK shows the update-failed message.
        if (requestCode == 1991) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(
                    this@NewDashboardActivity,
                    resources.getString(R.string.str_app_update_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        if (requestCode == 2000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        }
    }
    /**
     * Makes one role entry the active session: copies its fields into shared preferences,
     * broadcasts its login type, updates the profile image and sets things up for employees.
     */
    private fun saveUserSession(roleChild: MenuChild) {
        val loginType = roleChild.loginType
        editor!!.putString(AppConstants.loginTypeValue, loginType).apply()
        val studName = roleChild.name
        val schoolClass = roleChild.schoolClass
        val schoolDiv = roleChild.divisionName
        val studentId = roleChild.studentId
        val studentProfile = roleChild.studentProfile
        var attendanceType = roleChild.attendanceType
        val schoolBoard = roleChild.schoolBoard
        val garnedorId = roleChild.garnedorId
        val stuPassword = roleChild.studentPassword
        val classDivId = roleChild.classDivId
        val classId = roleChild.studentClassId
        val divisionName = roleChild.divisionName
        val uType = roleChild.role
        val fatherUsername = roleChild.fatherUsername ?: ""
        val fatherPassword = roleChild.fatherPassword ?: ""
        val motherUsername = roleChild.motherUsername ?: ""
        val motherPassword = roleChild.motherPassword ?: ""
        val isirsDivisionName = roleChild.isirsDivisionName
        // Entries whose attendance value contains the placeholder text "attendanceType" are stored
        // as "monthly" instead.
        if (attendanceType.contains("attendanceType")) {
            attendanceType = "monthly"
        }
        val pref = getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
        val editor = pref.edit()
        // Only the first word is kept as studName; for example "Asha Rao" splits into ["Asha",
        // "Rao"], so studName is "Asha" and sName keeps "Asha Rao".
        val nameParts = studName!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        editor.putString("studName", nameParts[0])
        editor.putString("sName", studName)
        editor.putString(AppConstants.schoolClassKey, schoolClass!!)
        editor.putString(AppConstants.classDivIdKey, classDivId!!)
        editor.putString(AppConstants.classDivNameKey, divisionName!!)
        editor.putString(AppConstants.isirisDivNameKey, isirsDivisionName!!)
        // schoolDiv is written only for a real value; null, the text "null", an empty string and a
        // single space all leave any earlier value in place.
        if (schoolDiv != null && schoolDiv != "null" && schoolDiv != "" && schoolDiv != " ") {
            editor.putString("schoolDiv", schoolDiv)
        }
        editor.putString(AppConstants.studentClassIdKey, classId!!)
        editor.putString("studentId", studentId!!)
        editor.putString("studentProfile", studentProfile!!)
        editor.putString("attendanceType", attendanceType!!)
        editor.putString("NAME_OF_USER", studName)
        editor.putString("schoolBoard", schoolBoard!!)
        editor.putString("intellinectId", garnedorId!!)
        // The same garnedorId is stored under both intellinectId and username.
        editor.putString("username", garnedorId)
        editor.putString(AppConstants.teacherNameKey, studName)

        if (fatherUsername!=null || fatherPassword!=null)
        {
            editor.putString(AppConstants.fatherUsernameKey, fatherUsername)
            editor.putString(AppConstants.fatherPasswordKey, fatherPassword)
        }
        editor.putString(AppConstants.motherUsernameKey, motherUsername)
        editor.putString(AppConstants.motherPasswordKey, motherPassword)
        editor.putString("key_of_role", uType!!)
        editor.putString("key_of_role", uType)
        editor.putString("studentPassword", stuPassword ?: "")
        // Sets loggedInFlag to true, the flag that logout later clears.
        editor.putBoolean("loggedInFlag", true)
        editor.putString("loginType", roleChild.loginType)
        // The preference writes are applied before the broadcast below, so a receiver that reads
        // preferences sees the new role.
        editor.apply()
        // Registered receivers rebuild the bottom navigation for this login type; while the
        // activity is not resumed nobody is registered, which is why loadSavedRoles also calls
        // configureNavigation directly.
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("Dashboard").putExtra("loginType", loginType))
        if (studentProfile.isNotEmpty()) {
            Picasso
                .get()
                .load(studentProfile)
                .placeholder(R.drawable.user_defult)
                .into(findViewById<ImageView>(R.id.profileImage))
        } else {
            // Cancelling any pending Picasso load first stops an older profile request from
            // replacing the default image once it finishes.
            Picasso.get().cancelRequest(findViewById<ImageView>(R.id.profileImage))
            findViewById<ImageView>(R.id.profileImage).setImageResource(R.drawable.user_defult)
        }
        // For employee roles the entry's studentId is also stored as employee_id, and the download
        // folders are created.
        if (loginType!!.equals(AppConstants.employeeRole, ignoreCase = true)) {
            val sharedPreferences =
                getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
            val empEditor = sharedPreferences.edit()
            empEditor.putString("employee_id", studentId)
            empEditor.apply()
            createDownloadDirs()
        }
    }
    /**
     * Reacts to the broadcast from saveUserSession by loading the parent or employee bottom menu
     * and navigation graph; the match is exact and case-sensitive, and any other login type leaves
     * the navigation unchanged.
     */
    private val dashboardReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val loginType = intent.getStringExtra("loginType")
            Log.d("TAG", loginType.toString())
            if (loginType == AppConstants.parentRole) {
                navView.menu.clear()
                // The menu is cleared and reinflated before the graph is set, and
                // setupWithNavController runs last, so the new menu items link to the new graph's
                // destinations.
                navView.inflateMenu(R.menu.bottom_nav_menu)
                val graph = navHostFragment.navController.navInflater.inflate(R.xml.mobile_navigation)
                navHostFragment.navController.graph = graph
                NavigationUI.setupWithNavController(navView, navController)
            } else if (loginType == AppConstants.employeeRole) {
                navView.menu.clear()
                navView.inflateMenu(R.menu.bottom_nav_menu1)
                val graph1 = navHostFragment.navController.navInflater.inflate(R.xml.mobile_navigation_emp)
                navHostFragment.navController.graph = graph1
                NavigationUI.setupWithNavController(navView, navController)
            }
        }
    }
    /**
     * Sets up navigation for the first role only; because buildRoleList adds parent entries before
     * employee entries, a parent menu is chosen whenever the account has any children.
     */
    private fun configureNavigation() {
        val loginType: String = roleList[0].loginType
        if ((loginType.equals(AppConstants.parentRole, ignoreCase = true))) {
            navView.menu.clear()
            navView.inflateMenu(R.menu.bottom_nav_menu)
            val graph = navHostFragment.navController.navInflater.inflate(R.xml.mobile_navigation)
            navHostFragment.navController.graph = graph
            NavigationUI.setupWithNavController(navView, navController)
            // Only the parent branch writes loginType here; for employees it was already written
            // by saveUserSession.
            editor!!.putString("loginType",  roleList[0].loginType)
            editor!!.apply()
        } else if (roleList[0].loginType.equals(AppConstants.employeeRole, ignoreCase = true)) {
            navView.menu.clear()
            navView.inflateMenu(R.menu.bottom_nav_menu1)
            val graph1 = navHostFragment.navController.navInflater.inflate(R.xml.mobile_navigation_emp)
            navHostFragment.navController.graph = graph1
            NavigationUI.setupWithNavController(navView, navController)
        }
    }

    //All Roles
    private fun loadSavedRoles() {
        // An empty string makes Gson return null, so with nothing cached roleList stays empty and
        // no session or navigation is set up.
        val sp = prefs!!.getString(AppConstants.loginResponseKey, "")
        val loginResponse = Gson().fromJson(sp, LoginResponse::class.java)
        roleList = java.util.ArrayList()

        if (loginResponse != null) {
            roleList = buildRoleList(loginResponse)
        }
        // If there is at least one role, the first one is selected by default, and ChildPosition
        // is stored as 0 to match.
        if (roleList.size > 0) {
            val editor = getSharedPreferences(
                SchoolConfig.appName,
                MODE_PRIVATE
            ).edit().putInt("ChildPosition", 0)
            editor.apply()
            val child = roleList[0]
            saveUserSession(child)
            configureNavigation()
        }
    }
    /**
     * Flattens the login response into one list, parent entries first and then employee entries,
     * and stores the institute and employee details it needs along the way; for example, two
     * children and one employee role give three entries, with the first child at index 0.
     */
    private fun buildRoleList(loginResponse: LoginResponse): java.util.ArrayList<MenuChild> {
        val schoolEditor =
            getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE).edit()
        // Only the first institute entry is read; its id is stored as key_of_school_id.
        val instDetail = loginResponse.instDetails!![0]
        schoolEditor.putString("key_of_school_id", instDetail.isirsId + "").apply()
        val parentList: List<ParentDetails>? = loginResponse.parentDetails
        val empList: List<EmpDetails>? = loginResponse.empDetails
        // Clearing the shared list first keeps entries from the previous call from piling up when
        // loadSavedRoles runs again after performLogin.
        if (menuChildList.size > 0) menuChildList.clear()
        if (parentList != null && !parentList.isEmpty()) {
            // The parent role id is taken from the first parentRole entry and is shared by every
            // child added below.
            val parentRole = loginResponse.parentRole[0]
            val roleId = parentRole.roleId
            schoolEditor.putString(AppConstants.roleOfParentKey, roleId.toString() + "")
                .apply()
            for (i in parentList.indices) {
                try {
                    // Each child becomes an entry tagged with parentRole, with the literal strings
                    // "attendanceType" and "schoolBoard" as its attendance and board values.
                    val menuChild = MenuChild(
                        parentList[i].id.toString(),
                        parentList[i].name,
                        parentList[i].className,
                        parentList[i].divisionName,
                        parentList[i].profile,
                        "attendanceType",
                        parentList[i].garnedorId,
                        "schoolBoard",
                        parentList[i].studentPassword,
                        AppConstants.parentRole,
                        parentList[i].classdivId,
                        parentList[i].fatherUsername,
                        parentList[i].fatherPassword,
                        parentList[i].motherUsername,
                        parentList[i].motherPassword,
                        parentList[i].parent,
                        parentList[i].isirsdivisionName,
                        parentList[i].classId,
                        parentList[i].divisionName
                    )
                    menuChildList.add(menuChild)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        if (empList != null && !empList.isEmpty()) {
            try {
                // Employee-wide settings come from the first employee entry, with the school code,
                // school id and academic year taken from the first institute entry.
                schoolEditor.putInt(
                    "employee_role_id",
                    empList[0].employeeRoleId.toInt()
                ).apply()
                schoolEditor.putString(AppConstants.schoolCodeKey,instDetail.code+ "").apply()
                schoolEditor.putString("school_id",instDetail.schoolId.toString()+ "").apply()
                schoolEditor.putString("employee_role_name", empList[0].specRole + "").apply()
                schoolEditor.putString(
                    AppConstants.teacherGarnedorIdKey,
                    empList[0].garnedorId + ""
                ).apply()
                schoolEditor.putString(AppConstants.academicYearsKey, instDetail.accademicYear+"")
                    .apply()
                schoolEditor.putString(AppConstants.roleKey, empList[0].role + "").apply()
                schoolEditor.putString(AppConstants.specRoleKey, empList[0].specRole + "").apply()
                schoolEditor.putString(AppConstants.employeePasswordKey, empList[0].password + "")
                    .apply()
                schoolEditor.putString(
                    AppConstants.garnedorIdKey,
                    empList[0].garnedorId + ""
                ).apply()
                for (i in empList.indices) {
                    // Each employee role becomes an entry tagged with employeeRole, with its
                    // garnedorId in the first slot, its specRole where a parent entry has its
                    // division, and empty strings in most of the remaining slots.
                    val menuChild = MenuChild(
                        empList[i].garnedorId,
                        empList[i].name,
                        "",
                        empList[i].specRole,
                        empList[i].profile,
                        empList[i].employeeRoleId.toString(),
                        "", "", "",
                        AppConstants.employeeRole,
                        "", "", "",
                        "", "", "", "",
                        "0", ""
                    )
                    menuChildList.add(menuChild)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The shared menuChildList itself is returned, so callers receive the same list object
        // every time.
        return menuChildList
    }
}
