/*
 * Logs a user in. It checks the phone number and password, posts them with the device's location
 * through the app's network service, and parses the JSON reply in a Handler. On success the member
 * is parsed into the app's member object and stored as the only "member" row in the database
 * cache. Its id is saved as "mid" in shared preferences, a JPush alias is set, and the activity
 * finishes with RESULT_OK. Registration and forgot-password screens are started for results 2001
 * and 2000; when either returns RESULT_OK, the same caching and alias steps run before finishing.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.service.net.location.ILocationService;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.MemberEntity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 * <p/>
 * <ol>
 * <li>注册</li>
 * <li>登录</li>
 * </ol>
 */
public class UiLoginActivity extends UiHeadBaseActivity {

    @Bind(R.id.etLoginUserName)
    EditText etUserName;
    @Bind(R.id.etLoginPassword)
    EditText etPassword;
    @Bind(R.id.btnLoginSubmit)
    Button btnSubmit;
    @Bind(R.id.btnRegister)
    Button btnRegister;
    @Bind(R.id.btnForget)
    TextView btnForget;

    /**
     * The network service posts the login reply to this handler; onClick attaches it just before
     * each request.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_login);
        ButterKnife.bind(this);
        initializeTitle();
        super.setTitle(R.string.login_title);
        // Click listeners are set after ButterKnife.bind and initializeTitle, because they use the
        // bound buttons and the header's btnBack.
        initializeEvent();
        initializeHandler();
    }

    private void initializeEvent() {
        this.btnBack.setOnClickListener(this);
        this.btnSubmit.setOnClickListener(this);
        this.btnRegister.setOnClickListener(this);
        this.btnForget.setOnClickListener(this);
    }

    private void initializeHandler() {
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 4100 means the request failed and 1100 means a reply arrived to parse; any
                // other value is ignored.
                if (msg.arg1 == 4100) {
                    //失败
                    if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                        Toast.makeText(UiLoginActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(UiLoginActivity.this, getText(R.string.login_error), Toast.LENGTH_LONG).show();
                    }
                } else if (msg.arg1 == 1100) {
                    //成功
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        int status = json.getInt("status");
                        String message = json.getString("message");
                        // Only status 1000 counts as a successful login; for any other status the
                        // server's message is shown and the screen stays open.
                        if (status != 1000) {//登录失败
                            Toast.makeText(UiLoginActivity.this, message, Toast.LENGTH_LONG).show();
                        } else {
                            //添加到缓存
                            MemberEntity member = app.getMember();
                            // The member object held by the app is filled in place from "results",
                            // so other screens reading app.getMember() see the logged-in user.
                            JSONObject oitem = json.getJSONObject("results");
                            member.parseJSONToObject(oitem);

                            // Existing rows are cleared before the insert so the cache holds
                            // exactly one member.
                            app.getGlobalDataCache().getDatabaseCache().clearEntitys("member");
                            app.getGlobalDataCache().getDatabaseCache().insertEntity("member", member);

                            SharedPreferences shared = app.getDataServiceCenter().getDataCache().getSharedCache();
                            // commit writes the id synchronously before the screen closes.
                            shared.edit().putInt("mid", member.getId()).commit();

                            Toast.makeText(UiLoginActivity.this, message, Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(UiLoginActivity.this, UiMainActivity.class);
                            intent.putExtra("view", "login");
                            //别名与推送
                            JPushInterface.setAlias(getApplicationContext(), member.getUsername() + "driver", new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {

                                }
                            });
                            // The result intent carries view=login for whichever screen started
                            // this one.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON or lacks a key shows the generic error;
                        // any other exception is only logged.
                        log.error("Login", e);
                        Toast.makeText(UiLoginActivity.this, getText(R.string.login_error), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        log.error("Login", e);
                    }
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2000 is the forgot-password screen and 2001 the registration screen; other
        // codes, and non-OK results, do nothing here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            try {
                // Whatever app.getMember() holds when the screen returns is written to the cache
                // and shared preferences, as on a normal login.
                MemberEntity member = app.getMember();
                app.getGlobalDataCache().getDatabaseCache().clearEntitys("member");
                app.getGlobalDataCache().getDatabaseCache().insertEntity("member", member);

                SharedPreferences shared = app.getDataServiceCenter().getDataCache().getSharedCache();
                shared.edit().putInt("mid", member.getId()).commit();

                //别名与推送
                JPushInterface.setAlias(getApplicationContext(), member.getUsername() + "driver", new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });
            } catch (Exception e) {
                log.error("Login", e);
            }
            // The screen closes even if caching or setting the alias threw.
            finish();
        } else if (requestCode == 2001 && resultCode == RESULT_OK) {
            try {
                MemberEntity member = app.getMember();
                app.getGlobalDataCache().getDatabaseCache().clearEntitys("member");
                app.getGlobalDataCache().getDatabaseCache().insertEntity("member", member);

                SharedPreferences shared = app.getDataServiceCenter().getDataCache().getSharedCache();
                shared.edit().putInt("mid", member.getId()).commit();

                //别名与推送
                JPushInterface.setAlias(getApplicationContext(), member.getUsername() + "driver", new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });
            } catch (Exception e) {
                log.error("Login", e);
            }
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (btnSubmit == view) {
            String userName = etUserName.getText().toString();
            String password = etPassword.getText().toString();
            // The username must be exactly 11 characters; a 10-character entry is rejected here
            // before any request is made.
            if (TextUtils.isEmpty(userName) || userName.length() != 11) {
                etUserName.setError(getText(R.string.login_username_empty));
                // Clearing and then requesting focus moves the cursor to the field so the error
                // popup shows.
                etUserName.clearFocus();
                etUserName.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                etPassword.setError(getText(R.string.login_password_empty));
                etPassword.clearFocus();
                etPassword.requestFocus();
                return;
            }
            INetService service = app.getNetService();
            ILocationService location = app.getDataServiceCenter().getLocationService();
            // Without a network service the click silently does nothing.
            if (service == null)
                return;
            // Location fields are sent with every login alongside the credentials.
            ParameterCollection parameters = HmmUitl.createParamenter(this);
            parameters.add("username", userName);
            parameters.add("password", password);
            parameters.add("address", location.getAddressInfo());
            parameters.add("latitude", Double.toString(location.getLatitude()));
            parameters.add("longitude", Double.toString(location.getLongitude()));
            // The handler is attached before the post, so the reply is delivered to this screen.
            service.setHandler(handler);
            service.requestPost(HmmNetworkUrl.OwnerLoginUrl, parameters);
        } else if (btnRegister == view) {
            Intent intent = new Intent(this, UiRegisterActivity.class);
            // 2001 is matched in onActivityResult to finish login after registration.
            startActivityForResult(intent, 2001);
        } else if (view == btnForget) {
            Intent intent = new Intent(this, UiForgotPwdActivity.class);
            // Whatever is typed in the username field is passed as the "phone" extra, even if it
            // has not been checked.
            intent.putExtra("phone", etUserName.getText().toString());
            startActivityForResult(intent, 2000);
        }
        // Every click, including the back button registered in initializeEvent, also reaches the
        // base class.
        super.onClick(view);
    }
}
