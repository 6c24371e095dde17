/*
 * Shows one channel list from the home JSON as a three-column grid. onCreate builds the grid in
 * code. When a network is up it starts ChannelDataTask; otherwise it only shows a toast. The task
 * downloads HOME_URL off the main thread. onPostExecute then runs on the main thread, picks the
 * array named by the "which" extra, fills channels with Channel objects and gives that list to
 * ChannelListAdapter.
 */
package com.hotsmovie.newstudioworlds;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.services.adapter.ChannelListAdapter;
import com.services.model.Channel;
import com.services.util.ApiConfig;
import com.services.util.NetworkUtils;
import com.services.util.SpaceItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The whole list behind a "More" button: extra "which" is "0" for the latest channels, "1" for the
 * featured ones.
 */
public class ChannelListActivity extends Activity {

    RecyclerView recyclerView;
    ArrayList<Channel> channels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, R.dimen.item_offset));
        setContentView(recyclerView);

        if (NetworkUtils.isNetworkAvailable(this)) {
            // HOME_URL is read at this moment, so a value assigned before the activity starts
            // decides where the request goes.
            new ChannelDataTask().execute(ApiConfig.HOME_URL);
        } else showToast(getString(R.string.conne_msg1));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    private class ChannelDataTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return NetworkUtils.getJsonFromUrl(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // Null means the request failed and an empty string means a reply without a body;
            // either way no adapter is set.
            if (result == null || result.length() == 0) {
                showToast(getString(R.string.nodata));
                return;
            }
            // A missing extra (null) or any value other than "0" selects the featured list.
            String key = "0".equals(getIntent().getStringExtra("which")) ? "latest_channels" : "featured_channels";
            try {
                // A missing key or field throws here; channels added before it stay in the list
                // and are still shown below.
                JSONArray array = new JSONObject(result).getJSONObject("LIVETV").getJSONArray(key);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject c = array.getJSONObject(i);
                    Channel channel = new Channel();
                    channel.setChannelTitle(c.getString("channel_title"));
                    channel.setChannelThumbnail(c.getString("channel_thumbnail"));
                    channels.add(channel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            recyclerView.setAdapter(new ChannelListAdapter(ChannelListActivity.this, channels));
        }
    }
}
