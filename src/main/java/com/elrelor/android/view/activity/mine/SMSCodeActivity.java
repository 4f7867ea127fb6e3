/*
 * Launches a phone-login verification screen and supplies its view model. The static starters
 * write the phone number, country code, display country code and a login type into the Intent
 * under fixed string keys. startWithAuthEntity also adds an auth entity under "data", and
 * startWithPassword adds a password under "data_password". Whatever reads these extras must use
 * the same key strings. The activity itself only creates a fresh PhoneLoginViewModel and sets the
 * status bar once the view is attached.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.viewmodel3.PhoneLoginViewModel;

import ui.binding2.RecyclerPageBinding;

public class SMSCodeActivity extends BaseCommonVMActivity<RecyclerPageBinding, PhoneLoginViewModel> {

    /**
     * Base starter shared by startWithPhone; it adds neither the "data" nor the "data_password"
     * extra.
     */
    public static void start(Context context, String phone, String countryCode, String displayCountryCode, int loginType){
        Intent intent = new Intent(context, SMSCodeActivity.class);
        intent.putExtra("intent_phone",phone);
        intent.putExtra("intent_country_code",countryCode);
        intent.putExtra("intent_display_country_code",displayCountryCode);
        intent.putExtra("login_page_type",loginType);
        context.startActivity(intent);
    }

    public static void startWithPhone(Context context, String phone, String countryCode, String displayCountryCode){
       // Hard-codes login type 5 under "login_page_type".
       start(context, phone, countryCode, displayCountryCode, 5);
    }

    @Override
    public PhoneLoginViewModel createViewModel() {
        return new PhoneLoginViewModel();
    }

    /**
     * The entity goes in as an Intent extra, so UserAuthEntity has to be a type putExtra accepts,
     * Serializable or Parcelable, or this call will not compile.
     */
    public static void startWithAuthEntity(Context context, String phone, String countryCode, String displayCountryCode, int loginType, UserAuthEntity userAuthEntity){
        Intent intent = new Intent(context, SMSCodeActivity.class);
        intent.putExtra("intent_phone",phone);
        intent.putExtra("intent_country_code",countryCode);
        intent.putExtra("intent_display_country_code",displayCountryCode);
        intent.putExtra("login_page_type",loginType);
        intent.putExtra("data",userAuthEntity);
        context.startActivity(intent);
    }

    public static void startWithPassword(Context context, String phone, String countryCode, String displayCountryCode, int loginType, String password){
        Intent intent = new Intent(context, SMSCodeActivity.class);
        intent.putExtra("intent_phone",phone);
        intent.putExtra("intent_country_code",countryCode);
        intent.putExtra("intent_display_country_code",displayCountryCode);
        intent.putExtra("login_page_type",loginType);
        // Only this starter carries a password, stored as plain String extra "data_password".
        intent.putExtra("data_password",password);
        context.startActivity(intent);
    }


    @Override
    public void onViewAttached(PhoneLoginViewModel viewModel) {
        // Runs after the view is attached to the view model, so the status bar call acts on a
        // set-up window.
        setStatuBarByMultiMethods(true);
    }

}
