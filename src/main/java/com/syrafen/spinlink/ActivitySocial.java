/*
 * Loads a list of social links from ApiManager and shows them in a RecyclerView. Tapping a row
 * opens that row's link. The response travels from slCallApi's callback to slSetData, which parses
 * the JSON into SocialModel objects in arrayList, and then to slSetAdapter, which hands that list
 * to the inner SocialAdapter. An empty response or a request failure replaces the whole screen
 * with layout_response. The interstitial ad depends on the static prefConfig of ActivityWelcome.
 */
package com.syrafen.spinlink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.syrafen.spinlink.model.SocialModel;
import com.syrafen.spinlink.utils.ApiManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySocial extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    LinearLayout linearLayout;

    AdsInterstitial adsInterstitial;

    RecyclerView recyclerView;

    /**
     * Stays null until slSetData reaches the "social" array; slSetData reads this field to decide
     * whether to build the adapter.
     */
    ArrayList<SocialModel> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_social);

        toolbar = findViewById(R.id.toolbar);
        linearLayout = findViewById(R.id.bannerViewLayout);

        recyclerView = findViewById(R.id.dataRecyclerView);

        linearLayout.setOnClickListener(this);

        slSetUpToolbar();

        // The request runs asynchronously, so the ad check below runs before the data arrives.
        slCallApi();

        if (ActivityWelcome.prefConfig.slAppAds()) {
            adsInterstitial = new AdsInterstitial(this);
            adsInterstitial.showAd();
        }
    }

    private void slSetUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Social Media");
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
        ApiManager.apiManager.slGetSocial(this, new ApiManager.ResponseHandler() {
            @Override
            public void response(String response) {
                // An empty body is handled like a failure. setContentView swaps out the whole
                // layout, so the toolbar and list disappear and layout_response is shown instead.
                if(!response.equals("")){
                    slSetData(response);
                }else {
                    setContentView(R.layout.layout_response);
                }
            }

            @Override
            public void failure(VolleyError error) {
                setContentView(R.layout.layout_response);
            }
        });
    }

    private void slSetAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SocialAdapter mAdapter = new SocialAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.addAll(arrayList);
    }

    /**
     * Expects {"social":[{...}]} where each item has social_id, social_title, social_description,
     * social_link and social_button. getString throws JSONException if a key is missing.
     */
    private void slSetData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("social");
            // The list is created only after the "social" array has been found. If the root is not
            // an object or has no "social" key, arrayList stays null and no adapter is set. If an
            // item fails halfway, the items before it are kept. For example, with three items
            // where the second lacks social_link, one item is shown.
            arrayList = new ArrayList<>();
            JSONObject objectJson = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                objectJson = jsonArray.getJSONObject(i);

                String socialId = objectJson.getString("social_id");
                String socialTitle = objectJson.getString("social_title");
                String socialDescription = objectJson.getString("social_description");
                String socialLink = objectJson.getString("social_link");
                String socialButton = objectJson.getString("social_button");

                arrayList.add(new SocialModel(socialId, socialTitle, socialDescription, socialLink, socialButton));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null list means parsing failed before the array was found. An empty but non-null list
        // still sets an adapter that has zero rows.
        if (arrayList != null) {
            slSetAdapter();
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the banner starts a new ActivitySocial on top of this one, and that new
        // instance fetches the data again.
        if(v.getId() == R.id.bannerViewLayout){
            startActivity(new Intent(ActivitySocial.this, ActivitySocial.class));
        }
    }

    /**
     * As an inner, non-static class, the adapter can call the activity's getPackageManager and
     * startActivity from its row listeners.
     */
    private class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.ViewHolder> {

        /**
         * The adapter keeps its own list, which addAll fills from the activity's arrayList.
         */
        ArrayList<SocialModel> socialArray = new ArrayList<>();
        Context context;

        public SocialAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            SocialModel mainItem = socialArray.get(position);
            holder.socialTitle.setText(socialArray.get(position).getSlSocialTitle());
            holder.socialDescription.setText(socialArray.get(position).getSlSocialDescription());
            holder.socialButton.setText(socialArray.get(position).getSlSocialButton());
            // The link is read at bind time, and each bind sets a new listener. A recycled row
            // view therefore opens the link of the row it currently shows.
            String itemLink = mainItem.getSlSocialLink();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(itemLink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no installed activity can handle the URI, the tap does nothing at all and
                    // no message is shown.
                    if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return socialArray.size();
        }

        /**
         * Replaces the contents instead of appending, then notifyDataSetChanged rebinds every
         * visible row.
         */
        public void addAll(ArrayList<SocialModel> social) {
            socialArray.clear();
            socialArray.addAll(social);
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Holds the three text views found once per inflated row, so binding does not look
             * them up again.
             */
            TextView socialTitle, socialDescription, socialButton;

            public ViewHolder(View itemView) {
                super(itemView);
                socialTitle = itemView.findViewById(R.id.socialTitle);
                socialDescription = itemView.findViewById(R.id.socialDescription);
                socialButton = itemView.findViewById(R.id.socialButton);
            }
        }
    }
}
