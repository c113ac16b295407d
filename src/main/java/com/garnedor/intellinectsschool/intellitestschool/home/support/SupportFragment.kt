/*
 * Builds the support screen: a notification switch kept in step with the server, a night-mode
 * switch, and cards that open help screens, delete the app's external folder, or log out. On
 * creation it loads the shared prefs and asks the server for this device's notification state. The
 * answer sets the switch while settingSwitchFromServer is raised, so the change listener does not
 * send it back. A user toggle calls syncNotificationToken instead, which sends either the stored
 * FCM token or an empty one. prefs must be assigned before either network method runs, because
 * both read it.
 */
package com.garnedor.intellinectsschool.intellitestschool.home.support

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.Parent.help_ticket.TickectHelpActivity
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.authentication.LoginActivity
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper
import com.garnedor.intellinectsschool.intellitestschool.fcm.SuccessResponse
import com.garnedor.intellinectsschool.intellitestschool.fcm.PlaceholderHolder
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity

import app.network.api.ApiClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File

class SupportFragment : Fragment() {


    /**
     * Shown while either network request is in flight and hidden again in both the success and
     * failure callbacks.
     */
    var progressBar: ProgressBar? = null
    var notificationSwitch: Switch? = null
    private var modeSwitch: Switch? = null
    private lateinit var prefs: SharedPreferences
    /**
     * Reassigned on every sync with the value chosen by role in syncNotificationToken, then passed
     * as the third updateDevice argument.
     */
    private var guardianName: String = ""
    /**
     * The token sent to the server: the stored FCM token when enabling, and an empty string when
     * disabling.
     */
    private var fcmToken: String = ""
    /**
     * True only while checkNotificationStatus sets the switch in code; the checked-change listener
     * returns early while it is true.
     */
    private var settingSwitchFromServer = false

    /**
     * Asks the server whether notifications are on for this mobile number, school code and
     * ANDROID_ID, and mirrors the answer on the switch. When offline it shows a non-cancelable
     * dialog whose OK button calls this method again, so it keeps prompting until a connection
     * exists.
     */
    private fun checkNotificationStatus() {
        if (InternetChecker.isOnline(context)) {
            val uniqueDeviceId = Settings.Secure.getString(
                    requireContext().contentResolver,
                    Settings.Secure.ANDROID_ID
            )
            val guardianMobile = prefs.getString("key_of_mobile_number", "")
            progressBar!!.visibility = View.VISIBLE
            val schoolKey = prefs.getString(AppConstants.schoolCodeKey, "")
            val apiService = ApiClient.getApiService()
            // Prefixing with "" turns the nullable school key into a String; a missing key gives
            // the empty default, so the argument is "".
            val call = apiService?.getDeviceDetails(
                    guardianMobile!!,
                    "" + schoolKey,
                    uniqueDeviceId
            )
            call!!.enqueue(object : Callback<SuccessResponse> {
                override fun onResponse(
                        call: Call<SuccessResponse>,
                        response: Response<SuccessResponse>
                ) {
                    progressBar!!.visibility = View.GONE
                    // Only an HTTP 200 with a non-null body changes the switch; any other reply
                    // just hides the spinner.
                    if (response.code() == 200) {
                        val apiResponse = response.body()
                        if (apiResponse != null) {
                            // The isChecked setter runs the listener synchronously, so the flag
                            // can be cleared straight afterwards and still suppress the echo back
                            // to the server.
                            settingSwitchFromServer = true
                            notificationSwitch!!.isChecked = apiResponse.success
                            settingSwitchFromServer = false
                        }
                    }
                }

                override fun onFailure(
                        call: Call<SuccessResponse>,
                        t: Throwable
                ) {
                    t.printStackTrace()
                    progressBar!!.visibility = View.GONE
                }
            })
        } else {
            val alertDialogBuilder = AlertDialog.Builder(requireContext())
            alertDialogBuilder.setMessage("No Internet available, to check notification status internet is required")
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setPositiveButton("OK",
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        checkNotificationStatus()
                    })
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }
    }

    /**
     * Deletes depth-first, because File.delete cannot remove a non-empty directory. It returns
     * false for null or a missing file; otherwise it returns whether the file is gone afterwards.
     * Child results are ignored, but any leftover child makes the parent's delete fail and the
     * result false.
     */
    private fun deleteRecursively(file: File?): Boolean {
        if (file == null || !file.exists()) {
            return false
        } else {
            if (file.isDirectory) {
                // listFiles returns null on an I/O error, in which case the children are skipped
                // and only the delete of the directory itself is tried.
                val files = file.listFiles()
                if (files != null) {
                    for (child in files) {
                        deleteRecursively(child)
                    }
                }
            }
            if (file.exists()) {
                file.delete()
            }
            return !file.exists()
        }
    }

    /**
     * Has an empty body; the notification switch listener calls it with true after every user
     * toggle.
     */
    fun onSettingsChanged(isSearchEnabled: Boolean) {}

    /**
     * Registers this device's notification state on the server, sending the FCM token when
     * enabling and an empty token when disabling. Any exception thrown while building or sending
     * the request is caught and only printed.
     */
    private fun syncNotificationToken(isNotifyEnabled: Boolean) {
        try {
            val uniqueDeviceId = Settings.Secure.getString(
                    requireContext().contentResolver,
                    Settings.Secure.ANDROID_ID
            )
            if (isNotifyEnabled) {
                fcmToken = "" + prefs.getString("fcm_token", "")
                // With no stored token, enabling stops here and sends no request. The dialog's OK
                // button calls checkNotificationStatus, which re-reads the server state and resets
                // the switch.
                if (fcmToken.length == 0) {
                    val alertDialogBuilder = AlertDialog.Builder(requireContext())
                    alertDialogBuilder.setMessage("Please reinstall the app, and register again to get notification")
                    alertDialogBuilder.setCancelable(false)
                    alertDialogBuilder.setPositiveButton("OK",
                            DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                                checkNotificationStatus()
                            })
                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.show()
                    return
                }
            } else {
                fcmToken = ""
            }
            val schoolCodeValue =
                    prefs.getString(AppConstants.schoolCodeKey, "")
            val mobileNumber = prefs.getString("key_of_mobile_number", "")
            val deviceHelper = DeviceHelper(requireContext())
            val label = deviceHelper.getBuildInfo()
            val deviceName = deviceHelper.getDeviceName()
            val selectedRole = prefs.getString("key_of_role", "")
            // Parents read their value from the shared prefs; any other role reads it from the app prefs file.
            val password =
                    if (selectedRole.equals("Father", ignoreCase = true)) {
                        prefs.getString(AppConstants.fatherPasswordKey, "")!!
                    } else if (selectedRole.equals("Mother", ignoreCase = true)) {
                        prefs.getString(AppConstants.motherPasswordKey, "")!!
                    } else {
                        val empPrefs = requireContext().getSharedPreferences(
                                SchoolConfig.appName, Context.MODE_PRIVATE
                        )
                        empPrefs.getString(AppConstants.employeePasswordKey, "")!!
                    }
            guardianName = password
            // The spinner is shown only after the early return above, so an aborted enable never
            // leaves it visible.
            progressBar!!.visibility = View.VISIBLE
            val apiService = ApiClient.getApiService()
            val call = apiService?.updateDevice(
                    mobileNumber!!,
                    "" + schoolCodeValue,
                    guardianName,
                    deviceName,
                    label,
                    uniqueDeviceId,
                    fcmToken,
                    "android"
            )
            // The response code is not inspected; any reply, success or error, only hides the
            // spinner.
            call!!.enqueue(object : Callback<PlaceholderHolder> {
                override fun onResponse(
                        call: Call<PlaceholderHolder>,
                        response: Response<PlaceholderHolder>
                ) {
                    progressBar!!.visibility = View.GONE
                }

                override fun onFailure(
                        call: Call<PlaceholderHolder>,
                        t: Throwable
                ) {
                    t.printStackTrace()
                    // A failure shows the exception's message as a short toast and hides the
                    // spinner.
                    Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                    progressBar!!.visibility = View.GONE
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears loggedInFlag and terms_accepted in the app prefs, opens LoginActivity and finishes
     * the host activity. Any exception is printed and reported with a long toast.
     */
    fun logout() {
        try {
            val prefs = requireContext().getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("loggedInFlag", false)
            editor.putBoolean("terms_accepted", false)
            // apply writes the prefs asynchronously, but the in-memory values change at once, so
            // LoginActivity already sees the cleared flags.
            editor.apply()
            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
            requireActivity().finish()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "Feature not supported..", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Deletes the folder named after SchoolConfig.appName inside the app's external files
     * directory. It toasts one of three outcomes: deleted with its path, not deleted, or already
     * absent.
     */
    fun deleteAppFiles() {
        var toast: Toast?
        toast = null
        val root = requireContext().getExternalFilesDir(null)
        val fileName: String = "" + SchoolConfig.appName
        val path_file = root!!.absolutePath + "/" + fileName
        val directory = File(path_file)
        // Prints the target path and whether it exists, for example
        // "path_file:<dir>/<appName>_true" when the folder is present.
        println("path_file:" + directory.path + "_" + directory.exists())
        if (directory.exists()) {
            val deleted = deleteRecursively(directory)
            toast = if (deleted) {
                Toast.makeText(
                        activity,
                        "File Deleted: " + directory.path,
                        Toast.LENGTH_LONG
                )
            } else {
                Toast.makeText(activity, "File Not Deleted", Toast.LENGTH_LONG)
            }
        } else {
            toast = Toast.makeText(activity, "File Already Deleted", Toast.LENGTH_LONG)
        }
        // Every branch above assigns toast, so it is non-null here.
        toast!!.show()
    }

    /**
     * Inflates the layout through an AppTheme wrapper, so its views use that theme whatever the
     * host's theme is. It then wires the switches and the four cards.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.AppTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val view = localInflater.inflate(R.layout.fragment_support, container, false)
        (activity as NewDashboardActivity).showToolbar()
        progressBar = view.findViewById(R.id.progressBar)
        val helpCardView = view.findViewById<LinearLayout>(R.id.layout_help_ticket)
        val cacheCardView = view.findViewById<LinearLayout>(R.id.layout_clear_cache)
        val otherCardView = view.findViewById<LinearLayout>(R.id.layout_other)
        val deleteFilesCardView = view.findViewById<LinearLayout>(R.id.layout_delete_file)
        // prefs is lateinit and is read by both network methods, so it has to be assigned here,
        // before checkNotificationStatus and before any listener can fire.
        prefs = requireActivity().getSharedPreferences(
                SchoolConfig.appName, Context.MODE_PRIVATE
        )
        notificationSwitch = view.findViewById(R.id.notification_switch)
        // The request is asynchronous, so its response normally arrives after the listener below
        // is attached; this is why the settingSwitchFromServer guard is needed.
        checkNotificationStatus()
        // Every user toggle calls syncNotificationToken with the new state, then calls
        // onSettingsChanged(true).
        notificationSwitch!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (settingSwitchFromServer) return@setOnCheckedChangeListener
            if (isChecked) {
                syncNotificationToken(true)
            } else {
                syncNotificationToken(false)
            }
            onSettingsChanged(true)
        }
        helpCardView.setOnClickListener {
            val navigationIntent = Intent(activity, TickectHelpActivity::class.java)
            startActivity(navigationIntent)
        }
        otherCardView.setOnClickListener {
            val navigationIntent = Intent(activity, Other_Support_Menu::class.java)
            startActivity(navigationIntent)
        }
        modeSwitch = view.findViewById(R.id.mode_switch)
        // Only MODE_NIGHT_YES checks the switch; any other default mode leaves it unchecked. This
        // happens before the listener is attached, so the initial state is neither saved nor
        // restarts the activity.
        var nightMode = AppCompatDelegate.getDefaultNightMode()
        if (nightMode == AppCompatDelegate.MODE_NIGHT_YES) {
            modeSwitch!!.isChecked = true
        }
        // Stores the new choice under nightModeKey in the shared prefs, then calls restartActivity
        // on the host.
        modeSwitch!!.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { compoundButton, b ->
            val prefs = prefs
            val editor = prefs.edit()
            editor.putBoolean(AppConstants.nightModeKey, b)
            editor.apply()
            (activity as NewDashboardActivity).restartActivity()
        })
        // Asks for confirmation first: Yes runs deleteAppFiles, while No, back or an outside tap
        // close the dialog because it is cancelable.
        deleteFilesCardView.setOnClickListener {
            val dialogBuilder = AlertDialog.Builder(requireContext())
            dialogBuilder.setTitle(R.string.app_name)
            dialogBuilder.setMessage(resources.getString(R.string.str_delete_files))
            dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert)
            dialogBuilder.setPositiveButton(
                    resources.getString(R.string.str_yes)
            ) { dialog, id ->
                deleteAppFiles()
            }
            dialogBuilder.setNegativeButton(
                    R.string.str_no,
                    DeleteFilesCancelListener()
            )
            val alert = dialogBuilder.create()
            alert.setCancelable(true)
            alert.show()
        }
        // Despite the clear-cache wording, the Yes button runs logout, which resets the login
        // flags and returns to LoginActivity; No closes the dialog.
        cacheCardView.setOnClickListener {
            val dialogBuilder = AlertDialog.Builder(requireContext())
            dialogBuilder.setTitle(R.string.app_name)
            dialogBuilder.setMessage(resources.getString(R.string.str_clear_cache))
            dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert)
            dialogBuilder.setPositiveButton(resources.getString(R.string.str_yes)) { dialog, id ->
                logout()
            }
            dialogBuilder.setNegativeButton(
                    R.string.str_no,
                    ClearCacheCancelListener()
            )
            val alert = dialogBuilder.create()
            alert.setCancelable(true)
            alert.show()
        }
        return view
    }
}
