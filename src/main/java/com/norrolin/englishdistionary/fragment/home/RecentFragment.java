/*
 * Shows the recent-word list and opens a word's detail dialog when a row is tapped. onCreateView
 * makes the list with newList and fills it through refreshData. refreshData reads up to 100 rows
 * from DataBaseHelper.findWordRecent and sets a fresh AdapterRecent. The adapter reads the
 * fragment's listRecents field directly, so the list and the adapter are replaced together.
 * Dismissing a detail dialog calls refreshData again, which reloads the list after each viewed
 * word.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.dialog.WordDetailDialog;
import com.norrolin.englishdistionary.fragment.BaseFragment;
import com.norrolin.englishdistionary.model.RecentModel;

import java.util.ArrayList;

/**
 * The Recent tab: the latest words opened in any dictionary, newest first.
 */
public class RecentFragment extends BaseFragment {
    /**
     * Null until onCreateView runs; refreshData and clearFocus check it, so calling them before
     * the view exists does nothing.
     */
    RecyclerView recyclerView;
    ArrayList<RecentModel> listRecents = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = newList();
        refreshData();
        return recyclerView;
    }

    public void refreshData() {
        if (recyclerView != null) {
            // Dictionary id 0 returns rows from every dictionary, one per word: RulesTest inserts
            // cat(1), apple(4), dog(1) and cat(1), and gets 3 rows back for 0.
            listRecents = DataBaseHelper.findWordRecent(100, 0);
            recyclerView.setAdapter(new AdapterRecent());
        }
    }

    public void clearFocus() {
        if (recyclerView != null) {
            recyclerView.clearFocus();
        }
    }

    class AdapterRecent extends RecyclerView.Adapter<AdapterRecent.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_recent, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tvTitle.setText(listRecents.get(position).getWord());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WordDetailDialog detailDialog = new WordDetailDialog();
                    // The dialog gets the whole list and the tapped index, not just the one word.
                    detailDialog.setListRecent(listRecents, position);
                    detailDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogAnimation);
                    detailDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            refreshData();
                        }
                    });
                    detailDialog.show(getActivity().getSupportFragmentManager(), "DetailDialog");
                }
            });
        }

        @Override
        public int getItemCount() {
            return listRecents.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
