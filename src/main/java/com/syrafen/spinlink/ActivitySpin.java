/*
 * Shows a list of spin-bonus entries fetched from a server, plus an optional banner. onCreate sets
 * up the toolbar and starts the request through ApiManager. If the ad flag stored in
 * ActivityWelcome.prefConfig is on, it also shows an interstitial. The JSON reply is parsed into
 * SpinModel objects and banner fields. The list goes to the inner adapter, which puts date headers
 * between groups of rows and opens ActivitySpinInfo with every field of the tapped entry as an
 * intent extra. An empty reply or a network failure replaces the whole screen with a response
 * layout, and tapping the banner opens ActivitySocial.
 */
package com.syrafen.spinlink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.syrafen.spinlink.ads.AdsInterstitial;
import com.syrafen.spinlink.model.SpinModel;
import com.syrafen.spinlink.utils.ApiManager;
import com.syrafen.spinlink.utils.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySpin extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView bannerTitle;
    LinearLayout linearLayout;
    ArrayList<SpinModel> arrayList;
    /**
     * The banner fields start as empty strings so the "enable" check in slSetData is never done on
     * null, and the banner stays hidden when the "banner" object is missing or parsing stops
     * before reaching it.
     */
    String bannersId = "", bannersTitle = "", bannersStatus = "";

    AdsInterstitial adsInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        toolbar = findViewById(R.id.toolbar);
        linearLayout = findViewById(R.id.bannerViewLayout);
        recyclerView = findViewById(R.id.dataRecyclerView);
        slSetUpToolbar();
        // The activity itself is the banner's click listener, and onClick tells the views apart by
        // id.
        linearLayout.setOnClickListener(this);
        // The request is asynchronous and its result arrives through the handler, so the
        // interstitial below can appear before the list is filled.
        slCallApi();

        // This reads the ad flag that ActivitySplash writes through the shared static config in
        // ActivityWelcome.
        if (ActivityWelcome.prefConfig.slAppAds()) {
            adsInterstitial = new AdsInterstitial(this);
            adsInterstitial.showAd();
        }
    }

    private void slSetUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Spin Bonus");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    }

    private void slCallApi() {
        ApiManager.apiManager.slGetSpin(ActivitySpin.this, new ApiManager.ResponseHandler() {
            @Override
            public void response(String response) {
                if (!response.equals("")) {
                    slSetData(response);
                } else {
                    // setContentView swaps out the whole layout, so the toolbar, list and banner
                    // set up in onCreate are no longer on screen.
                    setContentView(R.layout.layout_response);
                }
            }

            @Override
            public void failure(VolleyError error) {
                setContentView(R.layout.layout_response);
            }
        });
    }

    /**
     * Each call builds a fresh adapter and fills it from arrayList. The adapter copies the entries
     * into its own list, so later changes to arrayList are not shown.
     */
    private void slSetAdapter() {

        recyclerView.setLayoutManager(new LinearLayoutManager(ActivitySpin.this));
        SpinAdapter adapter = new SpinAdapter(ActivitySpin.this);
        recyclerView.setAdapter(adapter);
        adapter.addAll(arrayList);
    }

    /**
     * If "data" is missing, the exception is thrown before arrayList is created, so it stays null
     * and no adapter is set. If, say, the third of five items lacks "cm_time", arrayList keeps the
     * first two, those are still shown, and the banner fields keep their earlier values because
     * the banner is never reached.
     */
    private void slSetData(String response) {

        try {
            JSONObject object = new JSONObject(response);
            JSONArray jsonArray = object.getJSONArray("data");
            arrayList = new ArrayList<>();

            // Items are added in server order, and the adapter's date headers depend on that
            // order.
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String cmId = jsonObject.getString("cm_id");
                String cmTitle = jsonObject.getString("cm_title");
                String cmDescription = jsonObject.getString("cm_description");
                String cmAppSlug = jsonObject.getString("cm_app_slug");
                String cmAppUrl = jsonObject.getString("cm_app_url");
                String cmAppWeb = jsonObject.getString("cm_app_web");
                String cmWebSlug = jsonObject.getString("cm_web_slug");
                String cmDate = jsonObject.getString("cm_date");
                String cmTime= jsonObject.getString("cm_time");
                String cmStatus = jsonObject.getString("cm_status");
                String appStatus = jsonObject.getString("app_status");
                // The constructor arguments follow the order of the JSON keys read above, and the
                // adapter reads them back through the matching getters.
                arrayList.add(new SpinModel(cmId, cmTitle, cmDescription, cmAppSlug,
                        cmAppUrl, cmAppWeb,cmWebSlug,cmDate,cmTime,cmStatus,appStatus));
            }

            // The banner is parsed after the list, so a missing banner object still leaves the
            // parsed list to be shown.
            JSONObject jsonObject = object.getJSONObject("banner");
            bannersId = jsonObject.getString("banner_id");
            bannersTitle = jsonObject.getString("banner_title");
            bannersStatus = jsonObject.getString("banner_status");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // arrayList is null only when parsing failed before the loop started, so there is nothing
        // to show.
        if (arrayList != null) {
            slSetAdapter();
        }

        // Only the exact value "enable" shows the banner, and any other value, including the
        // initial "", hides it.
        if (bannersStatus.equals("enable")) {
            linearLayout.setVisibility(View.VISIBLE);
            // The title view is looked up only when the banner is shown.
            bannerTitle = findViewById(R.id.bannerTitle);
            bannerTitle.setText(bannersTitle);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter holds its own copy of the entries in spinArray, which it replaces through
     * addAll.
     */
    private class SpinAdapter extends RecyclerView.Adapter<SpinAdapter.ViewHolder> {

        Context context;
        ArrayList<SpinModel> spinArray = new ArrayList<>();

        public SpinAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_spin, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            holder.spinTitle.setText(spinArray.get(position).getSlSpinCmTitle());
            holder.spinTime.setText(spinArray.get(position).getSlSpinCmTime());

            // A date header appears on the first row and on each row whose date differs from the
            // row above. For example, dates A, A, B give headers on rows 0 and 2 only. This relies
            // on equal dates being next to each other in the list; otherwise the same date heads
            // more than one group.
            if (position == 0) {
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateText.setText("Date : "+spinArray.get(position).getSlSpinCmDate());
            } else {
                if (spinArray.get(position).getSlSpinCmDate().equals(spinArray.get(position-1).getSlSpinCmDate())) {
                    // Views are recycled, so the header must be hidden explicitly, or a holder
                    // reused from a header row would keep showing a stale date.
                    holder.dateView.setVisibility(View.GONE);
                } else {
                    holder.dateView.setVisibility(View.VISIBLE);
                    holder.dateText.setText("Date : "+spinArray.get(position).getSlSpinCmDate());
                }
            }

            // The listener uses the position captured at bind time and reads every field of that
            // entry from spinArray when clicked.
            holder.spinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each field travels as a string extra under a key from Constant.
                    // ActivitySpinInfo.slIncomingIntent reads them back with the same keys.
                    Intent intent = new Intent(context, ActivitySpinInfo.class);
                    intent.putExtra(Constant.cmId, spinArray.get(position).getSlSpinCmID());
                    intent.putExtra(Constant.cmTitle, spinArray.get(position).getSlSpinCmTitle());
                    intent.putExtra(Constant.cmDescription, spinArray.get(position).getSlSpinCmDescription());
                    intent.putExtra(Constant.cmAppSlug, spinArray.get(position).getSlSpinCmAppSlug());
                    intent.putExtra(Constant.cmAppUrl, spinArray.get(position).getSlSpinCmAppUrl());
                    intent.putExtra(Constant.cmAppWeb, spinArray.get(position).getSlSpinCmAppWeb());

                    intent.putExtra(Constant.cmWebSlug, spinArray.get(position).getSlSpinCmWebSlug());
                    intent.putExtra(Constant.cmDate, spinArray.get(position).getSlSpinCmDate());
                    intent.putExtra(Constant.cmTime, spinArray.get(position).getSlSpinCmTime());
                    intent.putExtra(Constant.cmStatus, spinArray.get(position).getSlSpinCmStatus());
                    intent.putExtra(Constant.appStatus, spinArray.get(position).getSlSpinAppStatus());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.spinArray.size();
        }

        /**
         * The list is cleared first, so each call replaces the content rather than appending to
         * it, and notifyDataSetChanged redraws every row.
         */
        public void addAll(ArrayList<SpinModel> spinArray) {
            this.spinArray.clear();
            this.spinArray.addAll(spinArray);
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView spinTitle, spinTime,dateText;
            LinearLayout dateView;
            LinearLayout spinButton;

            public ViewHolder(View itemView) {
                super(itemView);

                spinTitle = itemView.findViewById(R.id.spinTitle);
                spinTime = itemView.findViewById(R.id.spinTime);
                dateView = itemView.findViewById(R.id.dateView);
                dateText = itemView.findViewById(R.id.dateText);
                spinButton = itemView.findViewById(R.id.spinButton);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the banner layout is registered with this listener, and the id check keeps other
        // views from triggering it.
        if(v.getId() == R.id.bannerViewLayout){
            startActivity(new Intent(ActivitySpin.this, ActivitySocial.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
