/*
 * Login screen that reads the user id and password from bound fields and checks that both are
 * filled and that the device is online. It then sends them, with the school code, the device id
 * and the stored device token, to the school login API asynchronously. On a successful parent or
 * employee login it stores the credentials and the serialized response in SessionManager. It then
 * opens the dashboard or the terms screen and finishes. schoolCode is shared state set in
 * onCreate, from configuration or from the school spinner, so login relies on onCreate having run
 * first; other handlers open the forgot-password, registration, help-ticket and website screens.
 */
package com.garnedor.intellinectsschool.intellitestschool.authentication

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.network.api.ApiClient
import com.google.gson.Gson
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.Parent.help_ticket.TickectHelpActivity
import com.garnedor.intellinectsschool.intellitestschool.Parent.support.WebViewActivity
import com.garnedor.intellinectsschool.intellitestschool.Parent.terms_and_conditions.TermsAndConditionsActivity
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.binding.LoginBaseBinding
import com.garnedor.intellinectsschool.intellitestschool.common.DialogUtils
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : AppCompatActivity() {

    private var userId: String? = null
    private var password: String? = null
    lateinit var binding: LoginBaseBinding
    lateinit var preferenceManager: SessionManager
    /**
     * When the school selector is shown, this changes only through onItemSelected; otherwise
     * onCreate fixes it from SchoolConfig.schoolCode.
     */
    var schoolCode = ""

    /**
     * The unused View parameter matches the signature Android requires for XML onClick handlers,
     * and the same holds for the other OnClick methods here.
     */
    fun forgetPwdOnClick(view: View) {
        // Open the forgot-password screen and close this one
        startActivity(Intent(this, ForgotPasswordActivity::class.java))
        finish()
    }

    fun loginOnClick(view: View) {
        // Retrieve and validate user credentials
        userId = binding.loginUserId.text.toString()
        password = binding.loginPassword.text.toString()
        // No trimming is done, so a field holding only spaces counts as filled and is sent as is.
        if (!userId.isNullOrEmpty() && !password.isNullOrEmpty()) {
            if (InternetChecker.isOnline(this)) {
                // If online, proceed with API call
                binding.progressBar.visibility = View.VISIBLE
                // ANDROID_ID identifies the device and is sent alongside the push token from
                // preferences.
                val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                val token = preferenceManager.deviceToken
                // enqueue returns at once, and Retrofit delivers the callbacks on the main thread,
                // which is why they may touch the views directly.
                ApiClient.schoolApi!!.loginSchoolAdmin(password!!, userId!!, schoolCode, deviceId, token!!).enqueue(object : Callback<LoginResponse> {
                    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                        binding.progressBar.visibility = View.GONE
                        val loginResponse = response.body()
                        // A null body, such as from a non-2xx status, only hides the progress bar,
                        // and no dialog is shown in that case.
                        if (loginResponse != null) {
                            // Either flag is enough, so a single account that logs in as parent or
                            // as employee takes the same path.
                            if (loginResponse.parentSuccess || loginResponse.empSuccess) {
                                // Save user details in preferences
                                preferenceManager.saveLoginDetails(userId!!, password!!, loginResponse)

                                // Save full JSON response to preferences
                                try {
                                    val gson = Gson()
                                    // The body is converted to JSON with Gson and re-parsed into a
                                    // JSONObject; a JSONException only skips saving that string,
                                    // and navigation still proceeds.
                                    val jsonString = gson.toJson(response.body())
                                    val jsonObject = JSONObject(jsonString)
                                    preferenceManager.saveResponseJson(jsonObject.toString())
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                                // Navigate to the next activity
                                val intent = if (preferenceManager.isTermsAccepted) {
                                    Intent(this@LoginActivity, NewDashboardActivity::class.java)
                                } else {
                                    Intent(this@LoginActivity, TermsAndConditionsActivity::class.java)
                                }
                                startActivity(intent)
                                finish()
                            } else {
                                // Invalid login details
                                DialogUtils.showAlert(this@LoginActivity, this@LoginActivity, getString(R.string.invalid_login))
                            }
                        }
                    }

                    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                        binding.progressBar.visibility = View.GONE
                        // A Throwable with a null message yields "NULL, " followed by the retry
                        // text, because toString on a null String gives "null".
                        DialogUtils.showAlert(this@LoginActivity, this@LoginActivity, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch))
                    }
                })
            } else {
                DialogUtils.showAlert(this, this, getString(R.string.no_internet))
            }
        } else {
            DialogUtils.showAlert(this, this, getString(R.string.enter_login_details))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Initialize binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)

        // Initialize preference manager
        preferenceManager = SessionManager(this)

        // Show the school selector only when enabled; otherwise use the configured school code
        if (SchoolConfig.isEnabled) {
            binding.spinnerSchool.visibility = View.VISIBLE

            binding.spinnerSchool.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // Positions map to codes only when the configured code equals "AVM" ignoring
                    // case. Position 1 picks tertiaryCode and 2 picks secondaryCode, and any other
                    // position leaves schoolCode unchanged.
                    if (SchoolConfig.schoolCode.equals("AVM", ignoreCase = true)) {
                        when (position) {
                            0 -> schoolCode = SchoolConfig.primaryCode
                            1 -> schoolCode = SchoolConfig.tertiaryCode
                            2 -> schoolCode = SchoolConfig.secondaryCode
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                    // Do nothing
                }
            }
        } else {
            binding.spinnerSchool.visibility = View.GONE
            schoolCode = SchoolConfig.schoolCode
        }
    }

    fun registerOnClick(view: View) {
        // Open the registration screen and close this one
        startActivity(Intent(this, RegisterActivity::class.java))
        finish()
    }

    /**
     * This screen is not finished, so pressing back from the ticket screen returns to login.
     */
    fun ticketOnClick(view: View) {
        // Open the help ticket screen
        startActivity(Intent(this, TickectHelpActivity::class.java))
    }

    fun websiteOnClick(view: View) {
        // On websitebtn click handle navigation to webView
        if(SchoolConfig.websiteUrl == ""){
            DialogUtils.showToast(this, getString(R.string.website_not_availbe))
        }else{
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("URL", SchoolConfig.websiteUrl)
            startActivity(intent)
        }
    }
}
