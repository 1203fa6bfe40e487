/*
 * Fetches coin bonus entries through ApiManager.slGetCoin and lists them, grouped under date
 * headers, together with an optional banner that opens ActivitySocial. The response text goes to
 * slSetData, which fills arrayList with CoinModel objects from the "data" array and the banner
 * fields from the "banner" object. It then attaches CoinAdapter and shows or hides the banner. An
 * empty response or a Volley failure replaces the whole screen with layout_response instead.
 * Tapping a row opens ActivityCoinInfo with all eleven fields of that entry as Intent extras.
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
import com.syrafen.spinlink.model.CoinModel;
import com.syrafen.spinlink.utils.ApiManager;
import com.syrafen.spinlink.utils.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener so that onClick can dispatch on the clicked view's id;
 * only the banner layout is registered.
 */
public class ActivityCoin extends AppCompatActivity implements View.OnClickListener {

    /**
     * The banner fields start as empty strings, so the banner stays hidden unless a parsed
     * response sets bannersStatus to "enable".
     */
    String bannersId = "";
    String bannersTitle = "";
    String bannersStatus = "";
    Toolbar toolbar;
    TextView bannerTitle;
    LinearLayout linearLayout;
    RecyclerView recyclerView;
    ArrayList<CoinModel> arrayList;
    AdsInterstitial adsInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin);

        toolbar = findViewById(R.id.toolbar);
        linearLayout = findViewById(R.id.bannerViewLayout);
        recyclerView = findViewById(R.id.dataRecyclerView);

        slSetUpToolbar();
        // The listener is attached before the API call; the banner's visibility is decided later
        // in slSetData.
        linearLayout.setOnClickListener(this);
        slCallApi();

        if (ActivityWelcome.prefConfig.slAppAds()){
            adsInterstitial = new AdsInterstitial(this);
            adsInterstitial.showAd();
        }
    }

    private void slSetUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Coin Bonus");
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
        // Results arrive only through the handler: response with the body text, or failure with
        // the VolleyError.
        ApiManager.apiManager.slGetCoin(this, new ApiManager.ResponseHandler() {
            @Override
            public void response(String response) {
                // An empty body is handled like a failure; any other text is passed to slSetData,
                // which also handles text that is not valid JSON.
                if (!response.equals("")) {
                    slSetData(response);
                } else {
                    // setContentView swaps out the whole layout, list and banner included.
                    setContentView(R.layout.layout_response);
                }
            }
            @Override
            public void failure(VolleyError error) {
                setContentView(R.layout.layout_response);
            }
        });
    }

    private void slSetAdapter(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CoinAdapter coinAdapter = new CoinAdapter(this);
        recyclerView.setAdapter(coinAdapter);
        coinAdapter.addAll(arrayList);
    }

    /**
     * Parses the list first and the banner second, then updates the UI from whatever parsed before
     * any JSONException.
     */
    private void slSetData(String response) {
        JSONArray jsonArray;
        try {
            JSONObject obj = new JSONObject(response);
            jsonArray = obj.getJSONArray("data");
            arrayList = new ArrayList<>();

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
                String cmTime = jsonObject.getString("cm_time");
                String cmStatus = jsonObject.getString("cm_status");
                String appStatus = jsonObject.getString("app_status");

                // The eleven values are passed in the order the CoinModel constructor takes them;
                // the adapter later reads them back through its getters.
                arrayList.add(new CoinModel(cmId,
                                            cmTitle,
                                            cmDescription,
                                            cmAppSlug,
                                            cmAppUrl,
                                            cmAppWeb,
                                            cmWebSlug,
                                            cmDate,
                                            cmTime,
                                            cmStatus,
                                            appStatus));
            }

            // Parsed after the list, so a response whose "banner" object is missing still shows
            // every entry, while bannersStatus stays empty and the banner is hidden.
            JSONObject bannerObject = obj.getJSONObject("banner");
            bannersId = bannerObject.getString("banner_id");
            bannersTitle = bannerObject.getString("banner_title");
            bannersStatus = bannerObject.getString("banner_status");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Null only if parsing failed before the "data" array was read; a partly parsed list is
        // still shown.
        if (arrayList != null){
            slSetAdapter();
        }

        // The comparison is exact and case-sensitive: "Enable" or "enabled" hides the banner.
        // bannerTitle is looked up only in this branch.
        if (bannersStatus.equals("enable")){
            linearLayout.setVisibility(View.VISIBLE);
            bannerTitle = findViewById(R.id.bannerTitle);
            bannerTitle.setText(bannersTitle);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every other view that reaches this listener is ignored.
        switch (v.getId()){
            case R.id.bannerViewLayout:
                startActivity(new Intent(this, ActivitySocial.class));
                break;
        }
    }

    /**
     * Holds its own copy of the entries in coinArray; addAll replaces that copy and refreshes the
     * list.
     */
    private class CoinAdapter extends RecyclerView.Adapter<CoinAdapter.ViewHolder> {

        Context context;
        ArrayList<CoinModel> coinArray = new ArrayList<>();

        public CoinAdapter(Context context){
            this.context = context;
        }

        @Override
        public CoinAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_coin, parent, false);
            return new CoinAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CoinAdapter.ViewHolder holder, final int position) {

            // Title and time are set on every bind because holders are reused for other positions.
            holder.coinTitle.setText(coinArray.get(position).getSlCoinCmTitle());
            holder.coinTime.setText(coinArray.get(position).getSlCoinCmTime());

            // Show the date header only where the date changes from the previous item
            if (position == 0) {
                // Each branch sets the visibility explicitly, because a recycled holder keeps
                // whatever visibility its previous row had.
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateText.setText("Date : " + coinArray.get(position).getSlCoinCmDate());
            } else {
                // With dates A, A, B, position 0 shows "Date : A", position 1 hides its header,
                // and position 2 shows "Date : B". Only adjacent entries share a header, so a
                // later A after B gets a header of its own.
                if (coinArray.get(position).getSlCoinCmDate().equals(coinArray.get(position - 1).getSlCoinCmDate())) {
                    holder.dateView.setVisibility(View.GONE);
                } else {
                    holder.dateView.setVisibility(View.VISIBLE);
                    holder.dateText.setText("Date : " + coinArray.get(position).getSlCoinCmDate());
                }
            }

            // The extras are written under the Constant cm keys, one per CoinModel field, with
            // appStatus written last.
            holder.coinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent coinInfoIntent = new Intent(context, ActivityCoinInfo.class);
                    coinInfoIntent.putExtra(Constant.cmId,coinArray.get(position).getSlCoinCmID());
                    coinInfoIntent.putExtra(Constant.cmTitle,coinArray.get(position).getSlCoinCmTitle());
                    coinInfoIntent.putExtra(Constant.cmDescription,coinArray.get(position).getSlCoinCmDescription());
                    coinInfoIntent.putExtra(Constant.cmAppSlug,coinArray.get(position).getSlCoinCmAppSlug());
                    coinInfoIntent.putExtra(Constant.cmAppUrl,coinArray.get(position).getSlCoinCmAppUrl());
                    coinInfoIntent.putExtra(Constant.cmAppWeb,coinArray.get(position).getSlCoinCmAppWeb());
                    coinInfoIntent.putExtra(Constant.cmWebSlug,coinArray.get(position).getSlCoinCmWebSlug());
                    coinInfoIntent.putExtra(Constant.cmDate,coinArray.get(position).getSlCoinCmDate());
                    coinInfoIntent.putExtra(Constant.cmTime,coinArray.get(position).getSlCoinCmTime());
                    coinInfoIntent.putExtra(Constant.cmStatus,coinArray.get(position).getSlCoinCmStatus());
                    coinInfoIntent.putExtra(Constant.appStatus,coinArray.get(position).getSlCoinAppStatus());
                    startActivity(coinInfoIntent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return coinArray.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            TextView coinTitle;
            TextView coinTime;
            LinearLayout dateView;
            TextView dateText;
            LinearLayout coinButton;

            public ViewHolder(View view) {
                super(view);

                coinTitle = view.findViewById(R.id.coinTitle);
                coinTime = view.findViewById(R.id.coinTime);
                dateView = view.findViewById(R.id.dateView);
                dateText = view.findViewById(R.id.dateText);
                coinButton = view.findViewById(R.id.coinButton);
            }
        }

        /**
         * Clearing first makes this a replace, so repeated calls do not append duplicates;
         * notifyDataSetChanged then rebinds every row.
         */
        public void addAll (ArrayList<CoinModel> coin){
            coinArray.clear();
            coinArray.addAll(coin);
            CoinAdapter.this.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activity is finished explicitly after the default back handling.
        finish();
    }
}
