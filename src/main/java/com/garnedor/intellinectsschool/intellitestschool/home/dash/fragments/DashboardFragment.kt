/*
 * Shows a two-column grid of dashboard menu tiles for the signed-in role and school. The tiles
 * come from a role-permission server call and are cached in a Room table. onCreateView sets up the
 * views and reads the session values. When online, it calls fetchFeatures, which first starts a
 * cache load with showProgress true and then sends the request. When offline, it goes straight to
 * a cache load with showProgress false. The server response replaces menuList and rewrites the
 * cached rows, with cache reads and writes on AppExecutors' disk executor. A local "Dashboard"
 * broadcast received while the fragment is resumed switches loginType and repeats the fetch.
 */
package com.garnedor.intellinectsschool.intellitestschool.home.dash.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.adapters.DashboardMenuAdapter
import com.garnedor.intellinectsschool.intellitestschool.dashboard.menu.MenuNavigator
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.common.DialogUtils
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.featuredb.FeatureData
import com.garnedor.intellinectsschool.intellitestschool.featuredb.SchoolInfo
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors
import app.network.api.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class DashboardFragment : Fragment() {

    lateinit var progressBar: ProgressBar
    lateinit var menuRecyclerView: RecyclerView
    lateinit var homeMenuAdapter: DashboardMenuAdapter
    private lateinit var menuList: ArrayList<FeatureData>
    lateinit var appDatabaseRoom: AppDatabaseRoom
    lateinit var featureRoomList: ArrayList<FeatureData>
    lateinit var sessionManager: SessionManager
    lateinit var loginType: String
    lateinit var sessionToken: String
    lateinit var schoolCode: String
    lateinit var roleId: String
    lateinit var password: String
    lateinit var mobileNumber: String
    /**
     * Set to true by fetchFeatures and back to false when the response or failure arrives;
     * FeatureListUpdater only shows the spinner while it is true, so a cache read that finishes
     * after the server answered does not bring the spinner back.
     */
    private var requestPending = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater is cloned with AppTheme, so this layout is styled by that theme whatever
        // the host activity's theme is.
        val localInflater = inflater.cloneInContext(android.view.ContextThemeWrapper(activity, R.style.AppTheme))
        val root = localInflater.inflate(R.layout.fragment_home, container, false)

        setupViews(root)
        readPreferences()

        // Offline, the menu comes only from the Room cache; with an empty cache the no-internet
        // alert is shown by FeatureListUpdater.
        if (InternetChecker.isOnline(context)) {
            fetchFeatures()
        } else {
            val msg = "${getString(R.string.no_internet)}"
            loadMenu(false, msg)
        }

        return root
    }

    fun setupViews(root: View) {
        featureRoomList = ArrayList()
        sessionManager = SessionManager(requireContext())
        progressBar = root.findViewById(R.id.progressBar)

        (activity as NewDashboardActivity).showToolbar()

        menuRecyclerView = root.findViewById(R.id.menu_recycler_view)
        menuList = ArrayList()
        menuRecyclerView.setHasFixedSize(true)
        menuRecyclerView.layoutManager = GridLayoutManager(context, 2)

        // Later code never reassigns menuList; it edits it in place and then calls
        // notifyDataSetChanged on this adapter.
        homeMenuAdapter = DashboardMenuAdapter(root.context, menuList)
        menuRecyclerView.adapter = homeMenuAdapter

        // The listener reads loginType and the other fields when a tile is clicked, so a loginType
        // changed later by loginReceiver is used by later clicks.
        homeMenuAdapter.itemClickListener = { featureData ->
            MenuNavigator.handleMenuClick(context, loginType, featureData, schoolCode, mobileNumber, password)
        }

        appDatabaseRoom = AppDatabaseRoom.getInstance(activity)
    }

    private fun readPreferences() {
        // Each !! requires the session to hold that value before the fragment is created; a
        // missing one throws NullPointerException here.
        loginType = sessionManager.loginType!!
        sessionToken = sessionManager.sessionToken!!
        schoolCode = sessionManager.schoolCode!!
        // The token is only checked for null and is not stored.
        sessionManager.token!!
        password = sessionManager.password!!
        mobileNumber = sessionManager.mobileNumber!!
    }

    /**
     * Returns early when detached. Otherwise it picks roleId: the employee role id when loginType
     * contains AppConstants.employeeRole, else the parent role id. It then clears menuList without
     * notifying, because FeatureListUpdater notifies once the cached rows arrive.
     */
    fun loadMenu(showProgress: Boolean, msg: String) {
        if (activity == null) return

        roleId = if (loginType.contains(AppConstants.employeeRole)) {
            sessionManager.employeeRoleId!!
        } else {
            sessionManager.parentRoleId!!
        }

        featureRoomList = ArrayList()
        menuList.clear()
        AppExecutors.getInstance().diskIoExecutor.execute(FeatureLoader(this, showProgress))
    }

    // Nested Runnable for the background DB query
    private class FeatureLoader(
        private val fragment: DashboardFragment,
        private val showProgress: Boolean
    ) : Runnable {

        /**
         * Runs on the disk executor. The cast requires the DAO result to be an ArrayList at
         * runtime; any other list type throws ClassCastException here.
         */
        override fun run() {
            val features = fragment.appDatabaseRoom.featureDao
                .getFeatures(fragment.roleId, fragment.schoolCode) as ArrayList<FeatureData>

            // If the fragment has lost its activity, the result is dropped; otherwise
            // featureRoomList is replaced on the UI thread before the updater reads it.
            fragment.activity?.runOnUiThread { fragment.featureRoomList = features; FeatureListUpdater(this).run() }
        }

        /**
         * Runs on the UI thread via runOnUiThread, so it may touch the adapter and progress bar.
         */
        private class FeatureListUpdater(private val loader: FeatureLoader) : Runnable {
            override fun run() {
                val fragment = loader.fragment
                // A non-empty cache replaces menuList (the server's answer may have filled it
                // first). When the cache is empty, a pending request (showProgress true) keeps the
                // spinner, and otherwise the menu is cleared and the no-internet alert is shown.
                if (fragment.featureRoomList.size > 0) {
                    fragment.menuList.clear()
                    for (i in fragment.featureRoomList.indices) {
                        fragment.menuList.add(fragment.featureRoomList[i])
                    }
                    fragment.homeMenuAdapter.notifyDataSetChanged()
                } else {
                    if (loader.showProgress) {
                        if (fragment.requestPending) fragment.progressBar.visibility = View.VISIBLE
                    } else {
                        fragment.menuList.clear()
                        fragment.homeMenuAdapter.notifyDataSetChanged()
                        // This may run after the fragment was detached, so both activity and
                        // context are checked before showing a dialog.
                        if (fragment.activity != null) {
                            val context = fragment.context
                            if (context != null) {
                                DialogUtils.showAlert(
                                    context,
                                    fragment.requireContext(),
                                    fragment.getString(R.string.no_internet)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The cache load is started first, so cached tiles can show while the request is in flight. If
     * ApiClient.schoolApi is null, no request is sent and requestPending stays true.
     */
    private fun fetchFeatures() {
        roleId = if (loginType.contains(AppConstants.employeeRole)) {
            sessionManager.employeeRoleId!!
        } else {
            sessionManager.parentRoleId!!
        }

        requestPending = true
        loadMenu(true, "")

        val schoolApi = ApiClient.schoolApi
        val call = schoolApi?.getRolePermissions(sessionToken, schoolCode, roleId)
        call?.enqueue(object : Callback<List<SchoolInfo?>?> {
            override fun onResponse(
                call: Call<List<SchoolInfo?>?>,
                response: Response<List<SchoolInfo?>?>
            ) {

                // Retrofit's body is null for non-success codes, which is why the list is
                // nullable.
                val list: List<SchoolInfo?>? = response.body()

                requestPending = false
                progressBar.visibility = View.GONE
                // Cleared for every response code; a non-200 code then refills it from the cache
                // through loadMenu.
                menuList.clear()

                // Only exactly 200 is treated as success; any other code, including other 2xx
                // codes, falls back to the cache.
                if (response.code() == 200) {
                    featureRoomList.clear()

                    // The delete is queued on the disk executor before the inserts below.
                    AppExecutors.getInstance().diskIoExecutor.execute {
                        appDatabaseRoom.featureDao.deleteFeatures(roleId, schoolCode)
                    }

                    sessionManager.saveSchoolInfo(list)

                    if (list != null && list.isNotEmpty()) {
                        // Only the first SchoolInfo's features are used; a null first element or
                        // null features list throws NullPointerException.
                        for (i in list.get(0)!!.features!!.indices) {
                            menuList.add(list.get(0)!!.features!![i])

                            // The server object goes to menuList as is, while this copy is tagged
                            // with the current roleId and schoolCode, so a later
                            // getFeatures(roleId, schoolCode) finds it.
                            val feature = FeatureData().apply {
                                serviceName = list.get(0)!!.features!![i].serviceName
                                icon = list.get(0)!!.features!![i].icon
                                androidIcon = list.get(0)!!.features!![i].androidIcon
                                url = list.get(0)!!.features!![i].url
                                parentUrl = list.get(0)!!.features!![i].parentUrl
                                services = list.get(0)!!.features!![i].services
                                roleId = this@DashboardFragment.roleId
                                schoolCode = this@DashboardFragment.schoolCode
                            }
                            featureRoomList.add(feature)
                            AppExecutors.getInstance().diskIoExecutor.execute {
                                appDatabaseRoom.featureDao.insertFeature(feature)
                            }
                        }
                    }
                    // Also after an empty list, so the tiles cleared above are not left on screen.
                    homeMenuAdapter.notifyDataSetChanged()
                } else {
                    // getString needs an attached fragment, so a response that arrives after
                    // detach is ignored. Example message for code 500: "500 ! " followed by the
                    // HTTP message and the please-wait text.
                    if (!isAdded) return
                    val msg =
                        response.code().toString() + " ! " + response.message() + getString(R.string.str_please_wait_try)
                    loadMenu(false, msg)
                }
            }

            // The spinner is hidden before the isAdded check, so it is hidden even if the fragment
            // has left.
            override fun onFailure(call: Call<List<SchoolInfo?>?>, t: Throwable) {
                t.printStackTrace()

                requestPending = false
                progressBar.visibility = View.GONE
                if (!isAdded) return

                var msg: String = t.message.toString();
                // A null throwable message becomes the string "null" before uppercasing with the
                // default locale.
                msg = msg.uppercase(Locale.getDefault())
                msg += ", " + getString(R.string.internet_connection_error)
                loadMenu(false, msg)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered only between onResume and onPause, so "Dashboard" broadcasts
        // sent while the fragment is paused are missed.
        val intentFilter = IntentFilter("Dashboard")
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(loginReceiver,intentFilter)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(loginReceiver)
    }

    private val loginReceiver = object : BroadcastReceiver() {
        // A missing "loginType" extra becomes the literal string "null" through toString, so
        // roleId then falls back to the parent role id.
        override fun onReceive(context: Context, intent: Intent) {
            // Extract data included in the Intent
            loginType = intent.getStringExtra("loginType").toString()
            // The menu is refetched for the new login type; the navigation listener from
            // setupViews stays in place.
            run {

                if (InternetChecker.isOnline(context)) {
                    fetchFeatures()
                } else {
                    var msg = "${getString(R.string.no_internet)}"
                    loadMenu(false, msg)
                }

            }
        }
    }
}
