/*
 * Lets the user change the password. onClick checks that all three fields are filled and that the
 * two new entries match. It then posts the old and new password through the app's network service.
 * The reply reaches the handler built in onCreate, which shows a toast chosen from the reply.
 */
package com.bx.hmm.vehicle.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;

import org.json.JSONException;
import org.json.JSONObject;

//修改密码页面
public class UiMifPwdActivity extends UiHeadBaseActivity {
    @Bind(R.id.tvSourcePwd)
    EditText tvSourcePwd;//原密码
    @Bind(R.id.tvNewPwd)
    EditText tvNewPwd;//新密码
    @Bind(R.id.tvNewOkPwd)
    EditText tvNewOkPwd;//确认新密码
    @Bind(R.id.btnMifPwd)
    Button btnMifPwd;//修改按钮
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_mif_pwd);
        ButterKnife.bind(this);
        initializeTitle();
        setTitle("修改密码");
        btnMifPwd.setOnClickListener(this);
        initHandler();
    }
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // When arg1 is 1100, the toast shows the message field of the JSON in obj. If obj
                // is not such JSON, a fixed text is shown instead. Any other arg1 shows a fixed
                // failure text.
                if (msg.arg1 == 1100) {
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String message = json.getString("message");
                        Toast.makeText(UiMifPwdActivity.this, message, Toast.LENGTH_SHORT).show();
                    } catch (JSONException jex) {
                        Toast.makeText(UiMifPwdActivity.this, "修改密码成功!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(UiMifPwdActivity.this, "修改密码失败！", Toast.LENGTH_SHORT).show();
                }
                super.handleMessage(msg);
            }
        };
    }
    @Override
    public void onClick(View view) {
        if(view == btnMifPwd){
            String sourcePwd = tvSourcePwd.getText().toString();
            String newPwd = tvNewPwd.getText().toString();
            String newOkPwd = tvNewOkPwd.getText().toString();
            int error = 0;
            // Errors from the last attempt are cleared first. Each empty field is then marked, so
            // all empty fields are flagged together before returning.
            tvSourcePwd.setError(null);
            tvNewOkPwd.setError(null);
            tvNewPwd.setError(null);
            if (TextUtils.isEmpty(sourcePwd)) {
                tvSourcePwd.setError("");
                error++;
            }
            if (TextUtils.isEmpty(newPwd)) {
                tvNewPwd.setError("");
                error++;
            }
            if (TextUtils.isEmpty(newOkPwd)) {
                tvNewOkPwd.setError("");
                error++;
            }
            if (error > 0) {
                return;
            }
            // Compared only after all three fields are non-empty; a mismatch marks only the
            // confirmation field.
            if (!TextUtils.equals(newPwd, newOkPwd)) {
                Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                tvNewOkPwd.setError("");
                return;
            }
            INetService service = app.getNetService();
            // With no network service, nothing is sent and no message is shown.
            if (service != null) {
                ParameterCollection pc = HmmUitl.createParamenter(this);
                pc.add("sourcePwd", sourcePwd);
                pc.add("newPwd", newPwd);
                pc.add("client","shipper");
                // The handler is set before the request so that the reply is delivered to this
                // screen.
                service.setHandler(handler);
                service.requestPost(HmmNetworkUrl.ModifyPwdServiceUrl, pc);
            }
        }
        // Runs for every click, including clicks on the header, after the checks above.
        super.onClick(view);
    }
}
