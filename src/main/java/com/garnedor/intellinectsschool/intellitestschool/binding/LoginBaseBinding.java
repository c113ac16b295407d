/*
 * Holds the views for a login form. The password and user id EditTexts, a progress bar and a
 * school Spinner are kept as fields. The login button, three ImageViews and a TextView are passed
 * to the constructor but not kept.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoginBaseBinding extends ViewDataBinding {
    // views
    public final EditText loginPassword;
    public final EditText loginUserId;
    public final ProgressBar progressBar;
    public final Spinner spinnerSchool;

    /**
     * The EditTexts arrive password first, then user id. Swapping them would compile but bind each
     * field to the other box.
     */
    protected LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnLogin
            , ImageView ivHelp
            , ImageView ivSchoolWebiste
            , EditText loginPassword
            , EditText loginUserId
            , ProgressBar progressBar
            , ImageView schoolLogo
            , Spinner spinnerSchool
            , TextView tvTxt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginPassword = loginPassword;
        this.loginUserId = loginUserId;
        this.progressBar = progressBar;
        this.spinnerSchool = spinnerSchool;
    }
}
