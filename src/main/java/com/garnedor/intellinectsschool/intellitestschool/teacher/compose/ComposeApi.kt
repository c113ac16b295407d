/*
 * Starts the compose screen's network loads: message types, class recipients, class divisions and
 * a notification trigger. Each method does nothing when InternetChecker reports no connection;
 * otherwise it builds a Retrofit call through ApiClient and enqueues it with a callback that
 * writes results onto the given Fragment_Compose. The calls are asynchronous, so the fragment's
 * lists and dialogs are set only once the matching callback runs.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose

import android.content.Context
import android.view.View
import app.network.api.ApiClient
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker

class ComposeApi {

    companion object {


        fun loadCommunicationData(token:String,schoolCode :String,is_academicYear:String,
                                  str_employee_role:String, str_garnedorId:String , context: Context,
                                  fragmentCompose: Fragment_Compose){
            if (InternetChecker.isOnline(context)){
                // Shown before queuing; CommunicationCallback hides it on any answer or a failure.
                fragmentCompose.progressBar!!.visibility = View.VISIBLE
                val call = ApiClient.getApiService()?.getCommunicationTypeList(token, schoolCode, is_academicYear,str_employee_role, str_garnedorId)
                call!!.enqueue(CommunicationCallback(fragmentCompose, context))
            }
        }

        fun loadRecipients(token:String,schoolCode :String,is_academicYear:String,
                           str_employee_role:String, str_garnedorId:String , context: Context,
                           fragmentCompose: Fragment_Compose){
            if (InternetChecker.isOnline(context)){
                // No progress bar here; RecipientsCallback stores the flattened class list and a
                // ClassSelectDialog on the fragment.
                val call = ApiClient.getApiService()?.getAllClasses(token, schoolCode,
                    is_academicYear, str_employee_role, str_garnedorId)
                call!!.enqueue(RecipientsCallback(fragmentCompose))
            }
        }


        fun loadStudents(token:String, schoolCode:String, isAcademicyear:String, class1:String, str_employee_role:String,
                         str_garnedorId:String,  context: Context, fragmentCompose: Fragment_Compose){

            if (InternetChecker.isOnline(context)){
                // The class argument goes before the academic year, unlike this method's parameter
                // order.
                val call = ApiClient.getApiService()?.getDivisionsByClasses(token, schoolCode,
                    class1, isAcademicyear, str_employee_role, str_garnedorId)
                call!!.enqueue(StudentsCallback(fragmentCompose))
            }
        }


        /**
         * The context may be null and is passed straight to InternetChecker; NotifyCallback only
         * logs the result.
         */
        fun sendNotifications(schoolCode: String, hmcId: String, context: Context?){

            if (InternetChecker.isOnline(context)){
                val call = ApiClient.getApiService()?.sendNotificationDemo(schoolCode, hmcId)
                call!!.enqueue(NotifyCallback())
            }
        }
    }


}
