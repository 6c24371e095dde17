/*
 * Builds a home screen with two native ads, a slider, a category row and four horizontal channel
 * rows. onCreateView binds the views, starts both ad loads and sets up the layout managers. If a
 * network is available, it then starts HomeDataTask on the home URL. The task fetches JSON off the
 * main thread, parses it into list fields shared with the fragment, and calls setupAdapters, which
 * binds those lists and inserts the slider fragment. Two buttons open ChannelListActivity with a
 * "which" extra of "0" or "1".
 */
package com.services.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.hotsmovie.newstudioworlds.ChannelListActivity;
import com.hotsmovie.newstudioworlds.R;
import com.services.adapter.CategoryAdapter;
import com.services.adapter.ChannelListAdapter;
import com.services.model.Category;
import com.services.model.Channel;
import com.services.model.SliderItem;
import com.services.util.ApiConfig;
import com.services.util.NetworkUtils;
import com.services.util.SpaceItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View references, data lists and adapters are fields so that the task's result callback, which
 * runs after onCreateView, can fill the lists and bind them.
 */
public class HomeFragment extends Fragment {

    /**
     * Headings for the four channel rows, filled from entries of the txtnewupdate array.
     */
    TextView txtOne, txtTwo, txtThree, txtFour;
    /**
     * progressBar and scrollView swap visibility: while loading only the bar is visible, and once
     * the task finishes only the scroll view is.
     */
    ProgressBar progressBar;
    ScrollView scrollView;
    Button btnOne, btnTwo;

    //slider
    ArrayList<SliderItem> sliders;

    //Left row
    ArrayList<Channel> latestChannels;
    /**
     * Each channel list feeds one row: latest to rvOne, featured to rvTwo, horror to rvThree and
     * thriller to rvFour.
     */
    ArrayList<Channel> featuredChannels;
    ArrayList<Channel> horrorChannels;
    ArrayList<Channel> thrillerChannels;

    //left rows
    RecyclerView rvOne, rvTwo, rvThree, rvFour;

    /**
     * Filled from the cate array in the order the server sends it.
     */
    ArrayList<Category> categories;

    //UI adapter for category
    CategoryAdapter categoryAdapter;
    RecyclerView catHome;

    //UI adapter for each channel
    ChannelListAdapter rvOneAdapter, rvTwoAdapter, rvThreeAdapter, rvFourAdapter;

    /**
     * Taken from the host activity in onCreateView, so the slider is placed through the activity's
     * manager rather than this fragment's child manager.
     */
    private FragmentManager fragmentManager;

    // Index the source of logs easily using this TAG
    private static String TAG = "EXAMPLE";
    /**
     * The same field is reused for both ads, so after onCreateView it refers to the adView1 view.
     */
    NativeExpressAdView adView;

    /**
     * Reassigned for the second ad like adView; the second ad listener reads this field at load
     * time.
     */
    VideoController videoController;


    /**
     * Call only after the channel, category and slider lists are filled. The adapters are built
     * around those lists, and the slider is added only if items exist. Each call creates new
     * adapters and replaces the slider fragment.
     */
    private void setupAdapters() {
        // category list
        categoryAdapter = new CategoryAdapter(getActivity(), categories);
        catHome.setAdapter(categoryAdapter);

        // left row 1 ----------------------------------------
        rvOneAdapter = new ChannelListAdapter(getActivity(), latestChannels);
        rvOne.setAdapter(rvOneAdapter);

        // left row 2 ----------------------------------------
        rvTwoAdapter = new ChannelListAdapter(getActivity(), featuredChannels);
        rvTwo.setAdapter(rvTwoAdapter);

        // left row 3 ----------------------------------------
        rvThreeAdapter = new ChannelListAdapter(getActivity(), horrorChannels);
        rvThree.setAdapter(rvThreeAdapter);

        // left row 4----------------------------------------
        rvFourAdapter = new ChannelListAdapter(getActivity(), thrillerChannels);
        rvFour.setAdapter(rvFourAdapter);


        //slider adapter
        if (!sliders.isEmpty()) {
            // When sliders is empty no transaction is made, so the slider container keeps whatever
            // it held before.
            SliderFragment sliderFragment = SliderFragment.newInstance(sliders);
            // Put the slider fragment into its container, in place of one restored there
            fragmentManager.beginTransaction().replace(R.id.ContainerSlider, sliderFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        adView = view.findViewById(R.id.adView);
        // Video content in this ad starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        adView.setVideoOptions(videoOptions);
        videoController = adView.getVideoController();
        // Only logs; the end of playback changes no state here.
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d(TAG, "Video playback is finished.");
                super.onVideoEnd();
            }
        });
        // The field is reassigned for the second ad below
        final VideoController firstVideoController = videoController;
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Log the videoController state whenever an ad is done loading.
                if (firstVideoController.hasVideoContent()) {
                    Log.d(TAG, "Received an ad that contains a video asset.");
                } else {
                    Log.d(TAG, "Received an ad that does not contain a video asset.");
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // Second ad, set up the same way against adView1; from here on the adView and
        // videoController fields refer to this ad.
        adView = view.findViewById(R.id.adView1);
        videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        adView.setVideoOptions(videoOptions);
        videoController = adView.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d(TAG, "Video playback is finished.");
                super.onVideoEnd();
            }
        });
        // Unlike the first listener, this one reads the videoController field when the ad loads
        // rather than a captured copy. It reports on whatever the field holds at that moment,
        // which is adView1's controller unless onCreateView runs again.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Log the videoController state whenever an ad is done loading.
                if (videoController.hasVideoContent()) {
                    Log.d(TAG, "Received an ad that contains a video asset.");
                } else {
                    Log.d(TAG, "Received an ad that does not contain a video asset.");
                }
            }
        });



        adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        txtOne = view.findViewById(R.id.txt_one);
        txtTwo = view.findViewById(R.id.txt_two);
        txtThree = view.findViewById(R.id.txt_three);
        txtFour = view.findViewById(R.id.txt_four);

        scrollView = view.findViewById(R.id.scrollView);
        progressBar = view.findViewById(R.id.progressBar);
        btnOne = view.findViewById(R.id.btn_one);
        btnTwo = view.findViewById(R.id.btn_two);

        //left rows
        rvOne = view.findViewById(R.id.rv_one);
        rvTwo = view.findViewById(R.id.rv_two);
        rvThree = view.findViewById(R.id.rv_three);
        rvFour = view.findViewById(R.id.rv_four);

        // slider array initial
        sliders = new ArrayList<>();

        // left row channels array initial
        latestChannels = new ArrayList<>();
        // Each onCreateView creates new, empty lists, and the task only ever appends to them.
        featuredChannels = new ArrayList<>();
        horrorChannels = new ArrayList<>();
        thrillerChannels = new ArrayList<>();

        // fragment manager of the host activity, used for the slider
        fragmentManager = getActivity().getSupportFragmentManager();

        // setHasFixedSize(false) lets the row resize as its content changes. Turning nested
        // scrolling off leaves vertical scrolling to the enclosing ScrollView.
        rvOne.setHasFixedSize(false);
        rvOne.setNestedScrollingEnabled(false);
        rvOne.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));



        // One decoration instance is shared by all five lists, so every row gets the same
        // item_offset spacing.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getActivity(), R.dimen.item_offset);
        rvOne.addItemDecoration(itemDecoration);

        rvTwo.setHasFixedSize(false);
        rvTwo.setNestedScrollingEnabled(false);
        rvTwo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvTwo.addItemDecoration(itemDecoration);

        rvThree.setHasFixedSize(false);
        rvThree.setNestedScrollingEnabled(false);
        rvThree.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvThree.addItemDecoration(itemDecoration);

        rvFour.setHasFixedSize(false);
        rvFour.setNestedScrollingEnabled(false);
        rvFour.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvFour.addItemDecoration(itemDecoration);

        //Right rows
        // category array initial
        categories = new ArrayList<>();

        // CATEGORY
        catHome = view.findViewById(R.id.cat_home);
        // The category row is configured the same way as the channel rows so it scrolls
        // horizontally inside the ScrollView.
        catHome.setHasFixedSize(false);
        catHome.setNestedScrollingEnabled(false);
        catHome.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        catHome.addItemDecoration(itemDecoration);

        // Without a network no task starts, so no adapter is ever set and the progress bar and
        // scroll view keep their visibility from the layout.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            new HomeDataTask().execute(ApiConfig.HOME_URL);
        } else showToast(getString(R.string.conne_msg1));

        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ChannelListActivity.class);
                // The extra is the string "0", not an int, so the receiving activity must read it
                // as a string.
                intent.putExtra("which", "0");
                startActivity(intent);
            }
        });


        btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ChannelListActivity.class);
                // Same target as the first button, with "which" set to "1".
                intent.putExtra("which", "1");
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Uses getActivity(), so call it only while the fragment is attached; the task checks
     * isAdded() before it can get here.
     */
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    // AsyncTask to get JSON from server
    private class HomeDataTask extends AsyncTask<String, String, String> {
        /**
         * Runs on the main thread before the fetch. It hides the content so that rows are never
         * shown while they are still being filled.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread and uses only the first URL passed to execute; onPostExecute
            // treats a null or empty result as a failure.
            return NetworkUtils.getJsonFromUrl(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A fragment left while loading has no activity to show the result in.
            if (!isAdded()) return;

            // Reached only while attached, so the view fields still belong to a live layout.
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            // A null or empty body shows the nodata toast and leaves every row without an adapter.
            if (result != null && result.length() != 0) {

                // All parsing shares one try block. The first missing key or wrong type throws
                // JSONException and stops parsing at that point, while the lists keep what was
                // added before it. setupAdapters still runs afterwards, so earlier sections show
                // and later ones stay empty. Example: if txtnewupdate has five entries,
                // getJSONObject(5) throws, so sliders and categories appear and all four channel
                // rows stay empty.
                try {
                    //Parsedata

                    JSONObject mainJson = new JSONObject(result);
                    // Every section is read from inside the LIVETV object.
                    JSONObject jsonObject = mainJson.getJSONObject("LIVETV");
                    JSONArray sliderArray = jsonObject.getJSONArray("slider_list");

                    //Extract slider templates
                    for (int i = 0; i < sliderArray.length(); i++) {

                        // Each slider entry must carry home_title, home_banner and home_url, or
                        // parsing stops here.
                        JSONObject sObj = sliderArray.getJSONObject(i);

                        SliderItem slider = new SliderItem();
                        slider.setHomeTitle(sObj.getString("home_title"));
                        slider.setHomeBanner(sObj.getString("home_banner"));
                        slider.setHomeUrl(sObj.getString("home_url"));

                        sliders.add(slider);

                    }


                    //Extract Category
                    JSONArray catArray = jsonObject.getJSONArray("cate");
                    for (int i = 0; i < catArray.length(); i++) {
                        JSONObject c = catArray.getJSONObject(i);
                        Category category = new Category();
                        // cid is read with getInt, so a value that cannot be read as a number
                        // throws.
                        category.setCid(c.getInt("cid"));
                        category.setCategoryName(c.getString("category_name"));
                        categories.add(category);
                    }

                    //extract section titles for the text views
                    JSONArray txtArray = jsonObject.getJSONArray("txtnewupdate");
                    // Only indices 0, 1, 5 and 6 are used, so the array needs at least seven
                    // entries; entries 2 to 4 are not read.
                    JSONObject t;

                    //get 1st text
                    t = txtArray.getJSONObject(0);
                    txtOne.setText(t.getString("nama_text"));

                    //get 2nd text
                    t = txtArray.getJSONObject(1);
                    txtTwo.setText(t.getString("nama_text"));

                    //get 6th text
                    t = txtArray.getJSONObject(5);
                    txtThree.setText(t.getString("nama_text"));

                    //get 7th text
                    t = txtArray.getJSONObject(6);
                    txtFour.setText(t.getString("nama_text"));

                    // ---------- channels json array----------

                    JSONArray latestChannelArray = jsonObject.getJSONArray("latest_channels");
                    for (int i = 0; i < latestChannelArray.length(); i++) {
                        JSONObject channelObj = latestChannelArray.getJSONObject(i);
                        Channel channel = new Channel();
                        // id must be readable as an int. Counter is read with a capital C to match
                        // the JSON key.
                        channel.setId(channelObj.getInt("id"));
                        channel.setChannelTitle(channelObj.getString("channel_title"));
                        channel.setChannelRating(channelObj.getString("channel_rating"));
                        channel.setChannelTrailer(channelObj.getString("channel_trailer"));
                        channel.setCounter(channelObj.getString("Counter"));
                        channel.setChannelThumbnail(channelObj.getString("channel_thumbnail"));

                        latestChannels.add(channel);
                    }

                    JSONArray featuredChannelArray = jsonObject.getJSONArray("featured_channels");
                    for (int i = 0; i < featuredChannelArray.length(); i++) {
                        JSONObject channelObj = featuredChannelArray.getJSONObject(i);
                        Channel channel = new Channel();
                        channel.setId(channelObj.getInt("id"));
                        channel.setChannelTitle(channelObj.getString("channel_title"));
                        channel.setChannelRating(channelObj.getString("channel_rating"));
                        channel.setChannelTrailer(channelObj.getString("channel_trailer"));
                        channel.setCounter(channelObj.getString("Counter"));
                        channel.setChannelThumbnail(channelObj.getString("channel_thumbnail"));

                        featuredChannels.add(channel);
                    }

                    // Horror and thriller entries are read without channel_trailer, so that setter
                    // is never called for these rows.
                    JSONArray horrorChannelArray = jsonObject.getJSONArray("horor_channels");
                    for (int i = 0; i < horrorChannelArray.length(); i++) {
                        JSONObject channelObj = horrorChannelArray.getJSONObject(i);
                        Channel channel = new Channel();
                        channel.setId(channelObj.getInt("id"));
                        channel.setChannelTitle(channelObj.getString("channel_title"));
                        channel.setChannelRating(channelObj.getString("channel_rating"));
                        channel.setCounter(channelObj.getString("Counter"));
                        channel.setChannelThumbnail(channelObj.getString("channel_thumbnail"));

                        horrorChannels.add(channel);
                    }

                    // The key is read exactly as spelled here; a response using any other spelling
                    // throws and leaves this row empty.
                    JSONArray thrillerChannelArray = jsonObject.getJSONArray("thriler_channels");
                    for (int i = 0; i < thrillerChannelArray.length(); i++) {
                        JSONObject channelObj = thrillerChannelArray.getJSONObject(i);
                        Channel channel = new Channel();
                        channel.setId(channelObj.getInt("id"));
                        channel.setChannelTitle(channelObj.getString("channel_title"));
                        channel.setChannelRating(channelObj.getString("channel_rating"));
                        channel.setCounter(channelObj.getString("Counter"));
                        channel.setChannelThumbnail(channelObj.getString("channel_thumbnail"));

                        thrillerChannels.add(channel);
                    }

                } catch (JSONException e) {
                    // The stack trace is the only report of bad data: no toast is shown, and
                    // execution continues into setupAdapters.
                    e.printStackTrace();
                }


                //Setup adapters to UI
                setupAdapters();


            } else {

                // Also reached when the fetch failed entirely; the progress bar is already hidden
                // and the empty scroll view is shown.
                showToast(getString(R.string.nodata));
            }

        }
    }


}
