/*
 * Shows a screen with a toolbar titled "FAQs" over a vertical list of three question and answer
 * pairs, each pair read from Constant. onCreate inflates the layout and looks up the toolbar and
 * list, then sets up the toolbar and fills the list, in that order. The inner adapter binds each
 * FaqsModel to one item_faqs row, title above description. The list is built once, when the screen
 * is created, and is never changed afterwards. The toolbar's up arrow and the back key both close
 * the screen.
 */
package com.syrafen.spinlink;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrafen.spinlink.model.FaqsModel;
import com.syrafen.spinlink.utils.Constant;

import java.util.ArrayList;

/**
 * Lists the three questions from Constant, each with its answer shown below it.
 */
public class ActivityFaqs extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;

    ArrayList<FaqsModel> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.dataRecyclerView);

        // Both helpers use the fields assigned just above, so they must run after the findViewById
        // calls.
        slSetUpToolbar();
        slSetData();
    }

    private void slSetUpToolbar() {
        // This must come first: getSupportActionBar below returns the bar backed by this toolbar,
        // and the title and up-arrow calls act on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("FAQs");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow just finishes this screen, which returns to whichever screen started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    }

    private void slSetData() {
        // The order added here is the order shown, because the adapter indexes this list directly
        // by row position.
        arrayList = new ArrayList<>();
        arrayList.add(new FaqsModel(Constant.titleOne, Constant.descriptionOne));
        arrayList.add(new FaqsModel(Constant.titleTwo, Constant.descriptionTwo));
        arrayList.add(new FaqsModel(Constant.titleThree, Constant.descriptionThree));

        // Without a layout manager the RecyclerView lays out no rows; this one stacks them
        // vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FaqsAdapter(this, arrayList));
    }

    /**
     * Adapts a fixed list of FaqsModel entries; the list it is given is the one it reads from on
     * every bind.
     */
    private class FaqsAdapter extends RecyclerView.Adapter<FaqsAdapter.ViewHolder> {

        Context context;
        ArrayList<FaqsModel> faqsArray;

        public FaqsAdapter(Context context, ArrayList<FaqsModel> faqsArray) {
            this.context = context;
            this.faqsArray = faqsArray;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row its layout params, while
            // RecyclerView attaches the view itself.
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_faqs, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Position runs from 0 to getItemCount() - 1, so with three entries this reads indices
            // 0, 1 and 2.
            holder.faqsTitle.setText(faqsArray.get(position).getSlFaqsTitle());
            holder.faqsDescription.setText(faqsArray.get(position).getSlFaqsDescription());
        }

        @Override
        public int getItemCount() {
            return faqsArray.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Looked up once per holder, so a recycled row is rebound without searching its views
             * again.
             */
            TextView faqsTitle, faqsDescription;

            public ViewHolder(View itemView) {
                super(itemView);
                faqsTitle = itemView.findViewById(R.id.faqsTitle);
                faqsDescription = itemView.findViewById(R.id.faqsDescription);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
