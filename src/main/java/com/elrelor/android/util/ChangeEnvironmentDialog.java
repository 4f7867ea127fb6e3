/*
 * A dialog that picks the API server and switches the whole app over to it. The spinner chooses
 * among three fixed base URLs or a custom one typed into the text field. Pressing OK saves the
 * choice in Config, rebuilds the ApiManager setup from it and resets API. It then logs the user
 * out and finishes all other activities, so the app restarts its flow against the new server.
 */
package com.elrelor.android.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.http.API;
import com.elrelor.android.newFramework.ui.activity.MainActivity;

import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.library.core.http.ApiConfig;
import io.galvafen.library.core.http.ApiManager;
import io.galvafen.library.core.http.ApiStrategy;
import io.galvafen.library.core.http.SimpleApiConfig;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.bus.RxBus;

import java.util.concurrent.TimeUnit;

import app.config.AppConfig;

import okhttp3.OkHttpClient;

import app.common.KeyboardHelper;

import rx.functions.Func1;

public class ChangeEnvironmentDialog extends AppCompatDialog {
    public static final String STYLE = "style";
    public ArrayAdapter<CharSequence> environmentAdapter;
    public Spinner environmentSpinner;
    /**
     * Mirrors the spinner position (0 to 3). It starts at 0, so OK picks the first fixed URL if no
     * selection callback has arrived.
     */
    public int selectedEnvironment = 0;

    public ChangeEnvironmentDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.change_environment, null);
        TextInputEditText input = view.findViewById(R.id.et_current_env);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardHelper.hideKeyboard(getContext(), input);
                dismiss();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 0 to 2 map to the fixed URLs and 3 to the typed text. This assumes
                // R.array.environment lists its entries in that order. Any other position writes
                // nothing, so the previously saved value is reused.
                switch (selectedEnvironment) {
                    case 0:
                        Config.putString("currentEnvironment", "https://dev.api.sampleapp.example/api/v2/");
                        break;
                    case 1:
                        Config.putString("currentEnvironment", "https://test-api.sampleapp.example/api/v2/");
                        break;
                    case 2:
                        Config.putString("currentEnvironment", "https://api.sampleapp.example/api/v2/");
                        break;
                    case 3:
                        // The text is trimmed but not checked. An empty field stores an empty base
                        // URL.
                        Config.putString("currentEnvironment", input.getText().toString().trim());
                        break;
                }
                // The value is read back from Config rather than taken from the switch, so both
                // paths (fixed or custom) feed the same rebuild below.
                AppConfig.baseUrl = Config.getString("currentEnvironment");
                // A fresh ApiStrategy and config are built each time, with the version name,
                // channel and a 30-second connect timeout fixed here, before ApiManager.init
                // replaces the previous setup.
                ApiStrategy strategy = new ApiStrategy(AppConfig.baseUrl);
                strategy.setAppVersionName("4.15.0");
                strategy.setAppChannel("examplechannel");
                ApiConfig config = new SimpleApiConfig(strategy);
                config.applyOKHttp(new Func1<OkHttpClient.Builder, OkHttpClient.Builder>() {
                    @Override
                    public OkHttpClient.Builder call(OkHttpClient.Builder builder) {
                        return builder.connectTimeout(30L, TimeUnit.SECONDS);
                    }
                });
                ApiManager.init(config);
                API.resetRetrofit();
                KeyboardHelper.hideKeyboard(getContext(), input);
                dismiss();
                // The session is ended only after the new config is in place. A token-error event
                // then goes out on RxBus, and every activity except MainActivity is closed.
                UserSession.getInstance().logout();
                AppContext.getInstance().stopPlaybackIfNotFree();
                RxBus.getDefault().send(Constants.USER_AUTHORIZATION_TOKEN_ERROR, EventConstants.EVENT_TOKEN_ERROR);
                AppManager.finishOtherAllActivity(MainActivity.class);
            }
        });
        environmentSpinner = view.findViewById(R.id.spinner);
        environmentAdapter = ArrayAdapter.createFromResource(getContext(), R.array.environment, android.R.layout.simple_spinner_item);
        environmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown_style);
        environmentSpinner.setAdapter(environmentAdapter);
        // Defaults to an empty string, which matches none of the fixed URLs and selects position
        // 3. The custom field then shows empty text.
        String savedEnv = Config.getString("currentEnvironment", "");
        if ("https://dev.api.sampleapp.example/api/v2/".equals(savedEnv)) {
            environmentSpinner.setSelection(0);
        } else if ("https://test-api.sampleapp.example/api/v2/".equals(savedEnv)) {
            environmentSpinner.setSelection(1);
        } else if ("https://api.sampleapp.example/api/v2/".equals(savedEnv)) {
            environmentSpinner.setSelection(2);
        } else {
            environmentSpinner.setSelection(3);
        }
        // The listener is attached after setSelection. The Spinner reports its current selection
        // when it is laid out, which fills the input and sets selectedEnvironment to match the
        // stored choice.
        environmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedEnvironment = position;
                switch (selectedEnvironment) {
                    case 0:
                        input.setText("https://dev.api.sampleapp.example/api/v2/");
                        break;
                    case 1:
                        input.setText("https://test-api.sampleapp.example/api/v2/");
                        break;
                    case 2:
                        input.setText("https://api.sampleapp.example/api/v2/");
                        break;
                    case 3:
                        // Choosing the custom entry restores the saved value, not what was last
                        // typed. For example, a saved custom URL reappears in the field for
                        // editing, and a saved fixed URL appears too if the user switches to
                        // position 3.
                        input.setText(savedEnv);
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        setContentView(view);
    }

    public static ChangeEnvironmentDialog create(Context context) {
        return new ChangeEnvironmentDialog(context);
    }
}
