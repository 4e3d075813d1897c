/*
 * The Flash Card tab is a single list fed by refreshData, which reloads the packs from
 * DataFlashCardHelper and sets a new AdapterPack over them. A bought pack's row shows
 * learned/total and opens SavedWordsDialog when tapped. An unbought pack's row shows its price and
 * has no tap action.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.dialog.flashcard.SavedWordsDialog;
import com.norrolin.englishdistionary.fragment.BaseFragment;
import com.norrolin.englishdistionary.model.FlashCardPack;

import java.util.ArrayList;

/**
 * The Flash Card tab: bought packs with their learned and total counts, saved words first, then
 * the packs not bought with their price. Only a bought pack opens.
 */
public class FlashCardFragment extends BaseFragment {
    RecyclerView recyclerView;
    ArrayList<FlashCardPack> listPacks = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = newList();
        refreshData();
        return recyclerView;
    }

    public void refreshData() {
        // Until onCreateView has made the list, this does nothing, so an early call just returns.
        if (recyclerView != null) {
            // Bought packs come first and unbought ones are appended after them, so row positions
            // follow that order.
            listPacks = DataFlashCardHelper.getListPackBought();
            listPacks.addAll(DataFlashCardHelper.getListPackNotBought());
            // A fresh adapter each time makes the list rebind every row from the new data.
            recyclerView.setAdapter(new AdapterPack());
        }
    }

    class AdapterPack extends RecyclerView.Adapter<AdapterPack.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_flash_card, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final FlashCardPack pack = listPacks.get(position);
            holder.tvTitle.setText(pack.getName());
            // Only isBought 1 counts as bought; any other value is shown as for sale.
            if (pack.getIsBought() == 1) {
                // For example, 3 learned of 20 words reads "3/20".
                holder.tvDescription.setText(pack.getNumberLearned() + "/" + pack.getNumberWord());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new SavedWordsDialog(getActivity(), pack).show();
                    }
                });
            } else {
                holder.tvDescription.setText("$" + pack.getPrice());
                // Rows are reused, so a row that last showed a bought pack would keep its tap
                // action unless it is cleared here.
                holder.itemView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return listPacks.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            TextView tvDescription;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvDescription = itemView.findViewById(R.id.tv_description);
            }
        }
    }
}
