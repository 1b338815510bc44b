/*
 * Shows messages in a pull-to-refresh list and pages through them by message id. dataSyn posts the
 * current id and a direction to the message list URL on a background task. The reply's results
 * become message entities in the adapter. The highest and lowest ids seen become the anchors for
 * the next pull down or pull up. A hint layout is shown when the adapter is empty.
 */
package com.bx.hmm.vehicle.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.MessageAdapter;
import com.bx.hmm.vehicle.entity.MessageEntity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UiMessageActivity extends UiHeadBaseActivity {
    @Bind(R.id.rlMessage)
    RelativeLayout rlMessage;
    private MessageAdapter messageAdapter;
    private PullToRefreshListView listView;
    /**
     * These hold the highest and lowest ids loaded so far. MIN_VALUE and MAX_VALUE mean nothing
     * has loaded yet, so the first result replaces them.
     */
    private int upId = Integer.MIN_VALUE;
    private int downId = Integer.MAX_VALUE;
    /**
     * Id anchor sent with each request. It stays -1 until a pull happens after some messages have
     * loaded.
     */
    private int currentId = -1;
    /**
     * Starts as none and becomes up on pull down or down on pull up. It also decides where new
     * items are inserted.
     */
    private String direction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_my_message);
        ButterKnife.bind(this);
        initializeTitle();
        super.setTitle(R.string.message_title);
        direction = "none";
        listView = (PullToRefreshListView) findViewById(R.id.prlMessages);
        // BOTH enables pull down and pull up, which dataUpdata maps to the two directions.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        messageAdapter = new MessageAdapter(this);
        ListView actualListView = listView.getRefreshableView();
        actualListView.setAdapter(messageAdapter);
        // The first request goes out with currentId -1 and direction none.
        dataSyn();
        dataUpdata();
    }


    private void dataSyn() {
        messageAdapter.notifyDataSetChanged();
        ParameterCollection parameters = HmmUitl.createParamenter(this);
        parameters.add("currentId", Integer.toString(currentId));
        parameters.add("direction", direction);
        try {
            new FinishRefresh().execute(HmmNetworkUrl.MessageListUrl, parameters.getParameters());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    private void LoadingDataToObject(String item) {
        // An empty string, which FinishRefresh returns when the call fails, is ignored. Any status
        // other than 1000 is also ignored.
        if (!TextUtils.isEmpty(item)) {
            try {
                JSONObject jsonItem = new JSONObject(item);
                if (jsonItem.getInt("status") == 1000) {
                    MessageEntity message;
                    JSONArray json = jsonItem.getJSONArray("results");
                    int count = json.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject oj = json.getJSONObject(i);
                        message = new MessageEntity();
                        message.setId(oj.getInt("id"));
                        message.setMessageTime(oj.getString("messageTime"));
                        message.setMessage(oj.getString("message"));
                        message.setMessageType(oj.getString("messageType"));
                        int id = message.getId();
                        // Example: a batch with ids 12, 15 and 9 gives upId 15 and downId 9. The
                        // next pull down then asks from 15, and the next pull up from 9.
                        upId = Math.max(id, upId);
                        downId = Math.min(id, downId);
                        // On a pull down the batch goes to positions 0, 1, 2 and so on, so it sits
                        // above the older items in the order received. Otherwise -1 is passed as
                        // the position.
                        if (direction == "up") {
                            messageAdapter.addMessage(i, message);
                        } else {
                            messageAdapter.addMessage(-1, message);
                        }
                    }
                    messageAdapter.notifyDataSetChanged();
                    invisibleHintView();
                }
            } catch (JSONException e) {
                Log.v("shipper", e.getMessage());
            }
        }
    }

    public void invisibleHintView() {
        // The list is only made visible here, never hidden; when the adapter is empty only the
        // hint layout changes.
        if (messageAdapter.getCount() > 0) {
            listView.setVisibility(View.VISIBLE);
            rlMessage.setVisibility(View.INVISIBLE);
        } else {
            rlMessage.setVisibility(View.VISIBLE);
        }
    }

    private void dataUpdata() {
        //上下刷新
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull Down Event
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // If nothing has loaded yet, currentId keeps its previous value.
                if (upId != Integer.MIN_VALUE) {
                    currentId = upId;
                }
                direction = "up";
                dataSyn();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (downId != Integer.MAX_VALUE) {
                    currentId = downId;
                }
                direction = "down";
                dataSyn();
            }
        });
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Shown each time the last row comes into view.
                Toast.makeText(UiMessageActivity.this, "数据完成", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private class FinishRefresh extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Stays empty on an unsuccessful status or an IOException, which LoadingDataToObject
            // treats as no data.
            String s = "";
            final OkHttpClient client = new OkHttpClient();
            // params[0] is the URL and params[1] the encoded parameters, in the order dataSyn
            // passes them.
            final RequestBody body = RequestBody.create(HmmNetworkUrl.TextFrom, params[1]);
            Request request = new Request.Builder().url(params[0]).post(body).build();
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    s = response.body().string();
                } else {
                    // Closes the body of an unsuccessful response so its connection is released.
                    response.body().close();
                }
            } catch (IOException e) {
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingDataToObject(result);
            // Called whatever the result, so the refresh indicator stops even when nothing was
            // loaded.
            listView.onRefreshComplete();
        }
    }
}
