/*
 * Loads blog entries from the bundled asset file data.json and lists them, opening
 * ActivityBlogInfo for the entry the user taps. slLoadJsonFromAsset returns the raw text,
 * slSetData parses its "data" array into BlogModel objects held in arrayList, and slSetAdapter
 * hands that list to the inner BlogAdapter, which binds title and time per row. Each row's click
 * packs the entry's five fields into Intent extras under Constant keys. An interstitial ad is
 * created and shown on every onCreate when the shared prefConfig reports slAppAds() as true.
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

import com.syrafen.spinlink.ads.AdsInterstitial;
import com.syrafen.spinlink.model.BlogModel;
import com.syrafen.spinlink.utils.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBlog extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;

    /**
     * Stays null until parsing reaches the "data" array, so slSetData uses null to mean that
     * nothing could be parsed.
     */
    ArrayList<BlogModel> arrayList;
    AdsInterstitial adsInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.dataRecyclerView);

        // The views must be looked up first, because both calls dereference toolbar and
        // recyclerView.
        slSetUpToolbar();
        slSetData();
        if (ActivityWelcome.prefConfig.slAppAds()){
            adsInterstitial = new AdsInterstitial(this);
            adsInterstitial.showAd();
        }
    }

    private void slSetUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Game Blog");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Each "data" element must carry all five string keys, because getString throws JSONException
     * on a missing key.
     */
    private void slSetData(){
        try {
            JSONObject obj = new JSONObject(slLoadJsonFromAsset());
            JSONArray jsonArray = obj.getJSONArray("data");
            arrayList = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String blogId = jsonObject.getString("blog_id");
                String blogTitle = jsonObject.getString("blog_title");
                String blogDescription = jsonObject.getString("blog_description");
                String blogDate = jsonObject.getString("blog_date");
                String blogTime = jsonObject.getString("blog_time");

                arrayList.add(new BlogModel(blogId,
                                            blogTitle,
                                            blogDescription,
                                            blogDate,
                                            blogTime));

            }

        } catch (JSONException e) {
            // Entries added before the failing element are kept: if the third of five lacks
            // "blog_time", arrayList holds two entries, and those two are shown.
            e.printStackTrace();
        }

        // Null only when the exception came before the list was created, for example when the
        // asset has no "data" array; the adapter is then never attached.
        if (arrayList != null){
            slSetAdapter();
        }
    }

    /**
     * The adapter is attached while empty and then filled; addAll raises the change notification
     * that makes the rows appear.
     */
    private void slSetAdapter(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BlogAdapter blogAdapter = new BlogAdapter(this);
        recyclerView.setAdapter(blogAdapter);
        blogAdapter.addAll(arrayList);
    }

    private class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.ViewHolder> {

        Context context;
        ArrayList<BlogModel> blogArray = new ArrayList<>();

        public BlogAdapter(Context context){
            this.context = context;
        }

        @Override
        public BlogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_blog, parent, false);
            return new BlogAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BlogAdapter.ViewHolder holder, final int position) {

            // Rows are bound from the adapter's own blogArray copy, not from the activity's
            // arrayList.
            holder.blogTitle.setText(blogArray.get(position).getSlBlogTitle());
            holder.blogTime.setText(blogArray.get(position).getSlBlogTime());

            // The extra keys written here are the same Constant keys that
            // ActivityBlogInfo.slIncomingIntent reads back, so both sides must change together.
            holder.blogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent blogInfoIntent = new Intent(context, ActivityBlogInfo.class);
                    blogInfoIntent.putExtra(Constant.dataId,blogArray.get(position).getSlBlogID());
                    blogInfoIntent.putExtra(Constant.dataTitle,blogArray.get(position).getSlBlogTitle());
                    blogInfoIntent.putExtra(Constant.dataDescription,blogArray.get(position).getSlBlogDescription());
                    blogInfoIntent.putExtra(Constant.dataDate,blogArray.get(position).getSlBlogDate());
                    blogInfoIntent.putExtra(Constant.dataTime,blogArray.get(position).getSlBlogTime());
                    startActivity(blogInfoIntent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return blogArray.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            TextView blogTitle;
            TextView blogTime;
            LinearLayout dateView;
            TextView dateText;
            LinearLayout blogButton;

            public ViewHolder(View view) {
                super(view);

                blogTitle = view.findViewById(R.id.blogTitle);
                blogTime = view.findViewById(R.id.blogTime);
                dateView = view.findViewById(R.id.dateView);
                dateText = view.findViewById(R.id.dateText);
                blogButton = view.findViewById(R.id.blogButton);
            }
        }

        /**
         * Clearing first makes this a replace, so a second call shows the new list instead of
         * appending duplicates.
         */
        public void addAll (ArrayList<BlogModel> blog){
            blogArray.clear();
            blogArray.addAll(blog);
            BlogAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Sizes the buffer from available(), fills it with a single read, and decodes the bytes as
     * UTF-8; on IOException it prints the trace and returns null instead of throwing.
     */
    public String slLoadJsonFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("data.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The activity is finished explicitly after the default back handling.
        super.onBackPressed();
        finish();
    }
}
