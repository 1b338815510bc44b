/*
 * Form for posting a vehicle: the user picks a departure date and start and end districts through
 * dialogs, types demand and price, and submits. Confirmed dialog choices arrive in
 * onClick(IDialog), which copies them into fields that both pre-fill the dialogs when reopened and
 * feed the post request. Choosing a start address also geocodes it on a background thread to fill
 * latitude and longitude, which are sent with the post. geocodeCount lets only the latest geocode
 * reply take effect. The server's reply is handled on the main thread, and a success status closes
 * the form with a result code.
 */
package com.bx.hmm.vehicle.ui;

import android.net.Uri;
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

import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.utility.dialog.DateDialog;
import com.bx.hmm.utility.dialog.IDialog;
import com.bx.hmm.utility.dialog.SelectDistrictDialog;
import com.bx.hmm.utility.listener.OnDialogClickListener;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UiPostVehicleActivity extends UiHeadBaseActivity implements
        OnDialogClickListener {

    @Bind(R.id.tvSendVehicleDate)
    TextView tvSendVehicleDate;

    @Bind(R.id.tvSendAddress)
    TextView tvSendAddress;

    @Bind(R.id.tvEndAddress)
    TextView tvEndAddress;

    @Bind(R.id.etVehicleDemand)
    EditText etVehicleDemand;

    @Bind(R.id.etVehiclePrice)
    EditText etVehiclePrice;

    @Bind(R.id.btnPostVehicle)
    Button btnPostVehicle;

    /**
     * The two district dialogs are separate instances, so the start and end choices do not share
     * dialog state.
     */
    private DateDialog sDialog;
    private SelectDistrictDialog scDialog;
    private SelectDistrictDialog ecDialog;
    /**
     * latitude and longitude stay 0.0 until a geocode reply succeeds; the worker thread in
     * getLocation writes them and the submit reads them.
     */
    private double latitude;
    private double longitude;
    /**
     * Numbers each geocode request. The worker compares its own number with the latest, so if the
     * start is chosen twice, giving 1 and 2, a late reply for 1 is dropped.
     */
    private volatile int geocodeCount;

    /**
     * The last confirmed dialog values; they pre-fill the dialogs when reopened and form the post
     * request.
     */
    private String sendVehicleDate;
    private String sendProvince;
    private String sendCity;
    private String sendDistrict;
    private String sendAddress;
    private String endProvince;
    private String endCity;
    private String endDistrict;
    private String endAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_post_vehicle);
        ButterKnife.bind(this);
        initializeTitle();
        setTitle("发布车辆");

        tvSendVehicleDate.setOnClickListener(this);
        tvSendAddress.setOnClickListener(this);
        tvEndAddress.setOnClickListener(this);

        sDialog = new DateDialog(this);
        sDialog.setOnDialogClickListener(this);
        scDialog = new SelectDistrictDialog(this);
        scDialog.setOnDialogClickListener(this);
        ecDialog = new SelectDistrictDialog(this);
        ecDialog.setOnDialogClickListener(this);

        btnPostVehicle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each dialog is reopened with the values confirmed last time, which are null before the
        // first choice.
        if (v == tvSendVehicleDate) {
            sDialog.setDateString(sendVehicleDate);
            sDialog.show();
        } else if (v == tvSendAddress) {
            scDialog.setCurrentProvince(sendProvince);
            scDialog.setCurrentCity(sendCity);
            scDialog.setCurrentDistrict(sendDistrict);
            scDialog.setAddressInfo(sendAddress);
            scDialog.show();
        } else if (v == tvEndAddress) {
            ecDialog.setCurrentProvince(endProvince);
            ecDialog.setCurrentCity(endCity);
            ecDialog.setCurrentDistrict(endDistrict);
            ecDialog.setAddressInfo(endAddress);
            ecDialog.show();
        } else if (v == btnPostVehicle) {
            // Nothing is validated or sent when isAuth returns false.
            if (!isAuth()) {
                return;
            }
            // Each check clears the old error mark and sets an empty one when needed. All three
            // run before returning, so every missing entry is flagged at once.
            tvSendVehicleDate.setError(null);
            int errCount = 0;
            if (TextUtils.isEmpty(sendVehicleDate)) {
                tvSendVehicleDate.setError("");
                errCount++;
            }
            tvSendAddress.setError(null);
            // Only the province decides whether an address was chosen; city, district and address
            // are sent as they are.
            if (TextUtils.isEmpty(sendProvince)) {
                tvSendAddress.setError("");
                errCount++;
            }
            tvEndAddress.setError(null);
            if (TextUtils.isEmpty(endProvince)) {
                tvEndAddress.setError("");
                errCount++;
            }
            if (errCount > 0) {
                return;
            }
            String demand = etVehicleDemand.getText().toString();
            String price = etVehiclePrice.getText().toString();
            // An empty price is sent as a fixed text instead.
            if (TextUtils.isEmpty(price)) {
                price = "面议";
            }

            ParameterCollection pc = HmmUitl.createParamenter(this);
            pc.add("vehicleDate", sendVehicleDate);
            pc.add("sendProvince", sendProvince);
            pc.add("sendCity", sendCity);
            pc.add("sendDistrict", sendDistrict);
            pc.add("sendAddress", sendAddress);
            // The coordinates of the last geocoded start address, or 0.0 if no reply has come back
            // yet.
            pc.add("latitude",latitude);
            pc.add("longitude",longitude);

            pc.add("endProvince", endProvince);
            pc.add("endCity", endCity);
            pc.add("endDistrict", endDistrict);
            pc.add("endAddress", endAddress);

            pc.add("demand", demand);
            pc.add("isCity", false);
            pc.add("price", price);
            INetService netService = app.getNetService();
            // With no net service, the form is left as it is and nothing is sent.
            if (netService != null) {
                pc.add("mid", app.getMember().getId());
                // The Handler is created here on the main thread, so handleMessage runs there and
                // may show toasts and finish the activity.
                netService.setHandler(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        try {
                            // The reply is read as JSON with message and status; a missing key or
                            // text that is not JSON lands in the catch and shows the failure
                            // toast.
                            JSONObject responseBody = new JSONObject(msg.obj.toString());
                            String message = responseBody.getString("message");
                            int status = responseBody.getInt("status");
                            Toast.makeText(UiPostVehicleActivity.this, message, Toast.LENGTH_SHORT).show();
                            // Status 1000 is success: result code 2000 goes to the calling screen
                            // and the form closes. Any other status only shows the server's
                            // message.
                            if (status == 1000) {
                                setResult(2000);
                                finish();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(UiPostVehicleActivity.this, "发布车辆信息失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                netService.requestPost(HmmNetworkUrl.DriverPostVehicleUrl, pc);
            }
        }
        // Reached for every click except a submit that stops at isAuth or validation, since those
        // return early.
        super.onClick(v);
    }

    @Override
    public void onClick(IDialog dialog) {
        // Confirm callbacks copy each dialog's choice into the fields and the shown text.
        if (dialog == sDialog) {
            sendVehicleDate = sDialog.getDateString();
            tvSendVehicleDate.setText(sendVehicleDate);
        } else if (dialog == scDialog) {
            sendProvince = scDialog.getCurrentProvince();
            sendCity = scDialog.getCurrentCity();
            sendDistrict = scDialog.getCurrentDistrict();
            sendAddress = scDialog.getAddressInfo();
            tvSendAddress.setText(sendProvince + sendCity + sendDistrict + sendAddress);
            // getLocation reads the text just set on tvSendAddress, so it must run after setText.
            getLocation();
        } else if (dialog == ecDialog) {
            endProvince = ecDialog.getCurrentProvince();
            endCity = ecDialog.getCurrentCity();
            endDistrict = ecDialog.getCurrentDistrict();
            endAddress = ecDialog.getAddressInfo();
            tvEndAddress.setText(endProvince + endCity + endDistrict + endAddress);
        }
    }

    /**
     * Cancelling a dialog leaves every confirmed value unchanged.
     */
    @Override
    public void onCancleClick(IDialog dialog) {

    }

    // 根据发车地址查询经纬度
    private void getLocation() {
        // The whole shown start address, URL-encoded, is appended to the geocoding URL.
        String url = HmmNetworkUrl.BaiduSeUrl + "&address="
                + Uri.encode(tvSendAddress.getText().toString());
        INetService netService = app.getNetService();
        // The lookup uses OkHttp directly but is still skipped when the app has no net service.
        if (netService != null) {
            // The counter is raised on the main thread before the thread starts, so count is this
            // request's own number.
            final int count = ++this.geocodeCount;
            final String finalUrl = url;
            // The request runs on its own thread because Android forbids network calls on the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request request = new Request.Builder().url(finalUrl).get().build();

                    Response response = null;
                    try {
                        // A failed connection throws IOException, which is ignored and leaves the
                        // coordinates as they were.
                        response = okHttpClient.newCall(request).execute();
                        // body().string() reads and closes the body on success; an unsuccessful
                        // reply closes it in the else branch.
                        if (response.isSuccessful()) {
                            String item=response.body().string();
                            if (!TextUtils.isEmpty(item)) {
                                // 去掉回调函数包裹，取括号内的JSON
                                int cur = item.indexOf('(') + 1;
                                // For example, x({"a":1}) gives cur 2 and last 9, so {"a":1} is
                                // kept. Without '(' cur becomes 0, and without ')' the text runs
                                // to its end.
                                int last = item.lastIndexOf(')');
                                if (last == -1)
                                    last = item.length();
                                item = item.substring(cur, last);
                                try {
                                    JSONObject jitem = new JSONObject(item);
                                    int status = jitem.getInt("status");
                                    // Only status 0 updates the coordinates; any other status or a
                                    // read failure keeps the previous values, and a reply to an
                                    // earlier address than the latest one is dropped.
                                    if (status == 0 && count == geocodeCount) {
                                        // getJSONObject throws when result or location is missing,
                                        // which ends in the catch below with the old coordinates
                                        // kept.
                                        JSONObject ritem = jitem.getJSONObject("result");
                                        if (ritem != null) {
                                            JSONObject litem=ritem.getJSONObject("location");
                                            if (litem != null) {
                                                latitude = litem.getDouble("lat");
                                                longitude = litem.getDouble("lng");
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            response.body().close();
                        }
                    } catch (IOException e) {
                    }
                }
            }).start();
        }
    }
}
