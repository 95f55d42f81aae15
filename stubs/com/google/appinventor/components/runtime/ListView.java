// Stand-in for App Inventor's runtime, which no registry serves: only what this project's components call.
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list on the screen: a vertical layout whose child 0 is the search box and child 1 a
 * RecyclerView showing one row per element.
 */
public class ListView implements Component {
    private static final int ROW_HEIGHT_DP = 48;
    private final Form form;
    private final LinearLayout layout;
    private final List<String> elements = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(ROW_HEIGHT_DP * parent.getResources().getDisplayMetrics().density)));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(elements.get(position));
        }

        @Override
        public int getItemCount() {
            return elements.size();
        }
    };

    public ListView(ComponentContainer container) {
        form = container.$form();
        Context context = container.$context();
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The search box in this stub has no listener, so typing in it never filters the rows,
        // unlike App Inventor's ListView, whose filter bar narrows the shown elements to those
        // matching the typed text.
        layout.addView(new EditText(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
        layout.addView(recycler, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        container.$add(layout);
    }

    public View getView() {
        return layout;
    }

    @Override
    public Form getDispatchDelegate() {
        return form;
    }

    /** Sets the elements from a comma-separated text. */
    public void ElementsFromString(String itemsString) {
        elements.clear();
        for (String item : itemsString.split(",")) {
            if (!item.trim().isEmpty()) {
                elements.add(item.trim());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
