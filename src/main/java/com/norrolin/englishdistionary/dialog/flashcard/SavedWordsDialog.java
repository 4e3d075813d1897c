/*
 * A title-less dialog whose only view is a list of a pack's words, bound straight from
 * pack.getListWords() on every count and bind. Pressing a word's button marks it learned and sets
 * its last and next study times a day apart. It then saves the word through
 * DataFlashCardHelper.updateWord and rebinds that row, which now shows the button disabled.
 */
package com.norrolin.englishdistionary.dialog.flashcard;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.model.FlashCardPack;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.utils.TimeUtils;

import java.util.Calendar;

/**
 * Lists the words of a pack with their meaning; "Got it" marks a word learned, to be seen again
 * the next day.
 */
public class SavedWordsDialog extends Dialog {
    final FlashCardPack pack;

    public SavedWordsDialog(Activity activity, FlashCardPack pack) {
        super(activity);
        this.pack = pack;
        // This must come before setContentView, because window features can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new AdapterWords());
        setContentView(recyclerView);
    }

    class AdapterWords extends RecyclerView.Adapter<AdapterWords.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_word, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final FlashCardWord word = pack.getListWords().get(position);
            holder.tvTitle.setText(word.getWord());
            holder.tvDescription.setText(word.getVietnamesMean());
            // Only an unlearned word (isLearned 0) can be pressed; any other value disables the
            // button.
            holder.btnGotIt.setEnabled(word.getIsLearned() == 0);
            holder.btnGotIt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dates use the format FlashCardPack and FlashCardWord read.
                    String format = "yyyy/mm/dd HH:MM:SS";
                    // One instant serves both dates: lastLearn is now, then the same calendar is
                    // moved a day on, so nextLearn is the same clock time on the next day.
                    Calendar calendar = Calendar.getInstance();
                    word.setIsLearned(1);
                    word.setLastLearn(TimeUtils.convertDateToString(calendar.getTime(), format));
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    word.setNextLearn(TimeUtils.convertDateToString(calendar.getTime(), format));
                    // The word object is the one held in the pack's list, so the rebind below
                    // reads the new isLearned and disables the button.
                    DataFlashCardHelper.updateWord(word);
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is read live from the pack, so it follows any change to its list.
            return pack.getListWords().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            TextView tvDescription;
            View btnGotIt;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvDescription = itemView.findViewById(R.id.tv_description);
                btnGotIt = itemView.findViewById(R.id.btn_got_it);
            }
        }
    }
}
