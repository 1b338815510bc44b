/*
 * Shows the member's vehicles in a pull-to-refresh list, one page per request. Each fetch posts
 * the current page index and member id from a background task. The JSON reply is parsed into
 * entities that are appended to the adapter, and the page counter advances only on a status-1000
 * reply. Pulling down, or returning from the post screen with result 2000, clears the list and
 * restarts at page 0, while pulling up fetches the next page. Both the bottom button and the
 * header function button open the post screen.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.VehicleInfoAdapter;
import com.bx.hmm.vehicle.entity.VehicleInfoEntity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UiVehicleListActivity extends UiHeadBaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.rlNoVehicle)
    RelativeLayout rlNoVehicle;


    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView listView;

    @Bind(R.id.btnPost)
    Button btnPost;

    /**
     * Index of the next page to request. It starts at 0 and rises by one per status-1000 reply, so
     * a failed fetch asks for the same page again.
     */
    private int pages;
    private VehicleInfoAdapter vehicleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_vehicle_list);
        ButterKnife.bind(this);

        btnPost.setOnClickListener(this);

        pages = 0;
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // BOTH enables pull-down, which reloads from page 0, and pull-up, which requests the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        vehicleAdapter = new VehicleInfoAdapter(this);

        vehicleAdapter.addVehicleInfo(new ArrayList<VehicleInfoEntity>());

        // The click listener and adapter go on the inner ListView that the pull-to-refresh wrapper
        // hosts.
        final ListView actualListView = listView.getRefreshableView();
        actualListView.setOnItemClickListener(this);
        actualListView.setAdapter(vehicleAdapter);
        dataUpdata();
        initializeTitle();
        setTitle("发布车辆信息");
        setFunctionVisible(true);
        setFunctionLable("发布");

        dataSyn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1001 is the request code onClick uses for the post screen. A result of 2000 clears the
        // rows, resets pages to 0 and fetches again; any other result changes nothing.
        if (requestCode == 1001) {
            switch (resultCode) {
                case 2000:
                    vehicleAdapter.clear();
                    vehicleAdapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    pages = 0;
                    dataSyn();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Either the bottom button or the inherited btnFunction opens the post screen for a result
        // under request code 1001.
        if (btnPost == v || btnFunction == v) {
            Intent intent = new Intent(this, UiPostVehicleActivity.class);
            startActivityForResult(intent, 1001);
        }
        super.onClick(v);
    }

    /**
     * Shows the rlNoVehicle placeholder only while the adapter has no rows; nothing happens if
     * either reference is still null.
     */
    private void viewInvisible() {
        if (vehicleAdapter != null && rlNoVehicle != null) {
            if (vehicleAdapter.getCount() > 0) {
                rlNoVehicle.setVisibility(View.INVISIBLE);
            } else {
                rlNoVehicle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The URL and the encoded parameter string become arg[0] and arg[1] of FinishRefresh. If
     * getParameters throws UnsupportedEncodingException, no request is sent and the refresh
     * indicator is not completed here.
     */
    protected void dataSyn() {
        ParameterCollection parameters = HmmUitl.createParamenter(this);
        parameters.add("pages", pages);
        parameters.add("mid", app.getMember().getId());
        try {
            new FinishRefresh().execute(HmmNetworkUrl.VehicleListUrl, parameters.getParameters());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void dataUpdata() {
        // Pull-down clears the rows and restarts at page 0. Pull-up keeps the rows and requests
        // the current pages value, appending the next batch.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                                          @Override
                                          public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                              vehicleAdapter.clear();
                                              vehicleAdapter.notifyDataSetChanged();
                                              pages = 0;
                                              dataSyn();
                                          }

                                          @Override
                                          public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                              dataSyn();
                                          }
                                      }
        );
        // This toast appears every time the last row comes into view, whether or not more pages
        // exist.
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                Toast.makeText(UiVehicleListActivity.this, "数据完成",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Handles a reply. An empty string, from a network error or a non-2xx status, only ends the
     * refresh. For status 1000, each element of results becomes a VehicleInfoEntity appended to
     * the adapter, and then pages rises by one. For example, with pages at 2, a reply of 10
     * results adds 10 rows and sets pages to 3. Other statuses add nothing. A JSON error partway
     * through keeps the rows already added but leaves pages unchanged.
     */
    protected void LoadingDataToObject(String item) {
        if (TextUtils.isEmpty(item)) {
            listView.onRefreshComplete();
        } else {
            try {
                JSONObject jitem = new JSONObject(item);
                if (jitem.getInt("status") == 1000) {
                    JSONArray arrs = jitem.getJSONArray("results");
                    int count = arrs.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject json = arrs.getJSONObject(i);
                        VehicleInfoEntity info = new VehicleInfoEntity();
                        info.parseJSONToObject(json);
                        vehicleAdapter.addVehicleInfo(info);
                    }

                    pages++;
                    viewInvisible();
                    vehicleAdapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                }

            } catch (JSONException e) {
                Log.v("shipper", e.getMessage());
            }
            // This runs for every non-empty reply, so the indicator also stops for other statuses
            // and parse errors.
            listView.onRefreshComplete();

        }

    }

    /**
     * Performs the POST off the main thread with a new OkHttpClient and passes the body text to
     * LoadingDataToObject on the main thread. An IOException or an unsuccessful status yields an
     * empty string.
     */
    protected class FinishRefresh extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... arg) {
            OkHttpClient okHttpClient = new OkHttpClient();
            // arg[1], the encoded parameters, is sent as the body with media type
            // HmmNetworkUrl.TextFrom.
            RequestBody body = RequestBody.create(HmmNetworkUrl.TextFrom, arg[1]);
            Request request = new Request.Builder()
                    .url(arg[0])
                    .post(body)
                    .build();
            String result = "";
            try {
                Response response = okHttpClient.newCall(request).execute();
                if (!response.isSuccessful()) {
                    result = "";
                    // Closing the unread body releases the connection.
                    response.body().close();
                } else
                    result = response.body().string();

            } catch (IOException e) {

            }
            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            LoadingDataToObject(result);
        }
    }

}
