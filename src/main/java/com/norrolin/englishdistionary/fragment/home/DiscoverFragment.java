/*
 * Builds the Discover tab as a ViewPager of two ready-made lists, phrase categories and VOA
 * topics, both fed by the Titles adapter through its title and open hooks. Tapping a category
 * builds its sentence and conversation text from DataPhraseHelper into an alert. Tapping a topic
 * requests its articles from the server and lists them, and a chosen article opens in
 * VoaDetailDialog. setupViewPager can be called again to rebuild both pages, but only after
 * onCreateView has made the pager.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.api.NorroLinApi;
import com.norrolin.englishdistionary.data.DataPhraseHelper;
import com.norrolin.englishdistionary.dialog.voa.VoaDetailDialog;
import com.norrolin.englishdistionary.fragment.BaseFragment;
import com.norrolin.englishdistionary.model.GetVoaDataResult;
import com.norrolin.englishdistionary.model.PhraseCategoryModel;
import com.norrolin.englishdistionary.model.PhraseConversationModel;
import com.norrolin.englishdistionary.model.PhraseSentenceModel;
import com.norrolin.englishdistionary.model.VoaCategoryModel;
import com.norrolin.englishdistionary.model.VoaDataModel;
import com.norrolin.englishdistionary.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Discover tab: an inner pager with the phrase categories and the VOA topics.
 */
public class DiscoverFragment extends BaseFragment {
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewPager = new ViewPager(getActivity());
        // The title strip is a decor child of the pager and draws the page titles from
        // getPageTitle.
        viewPager.addView(new PagerTitleStrip(getActivity()), new ViewPager.LayoutParams());
        setupViewPager();
        return viewPager;
    }

    public void setupViewPager() {
        // If this is called before onCreateView, there is no pager to fill yet.
        if (viewPager == null) {
            return;
        }
        final ArrayList<PhraseCategoryModel> categories = DataPhraseHelper.getCategories();
        final ArrayList<VoaCategoryModel> topics = Utils.getVoaCategories(getActivity());
        // Both lists are built up front and kept for the adapter's lifetime; each Titles is sized
        // from its data now, so later changes to categories or topics don't change the row counts.
        final RecyclerView[] pages = {
                list(new Titles(categories.size()) {
                    @Override
                    String title(int position) {
                        return categories.get(position).getCateEng() + " - " + categories.get(position).getCateVi();
                    }

                    @Override
                    void open(int position) {
                        showCategory(categories.get(position));
                    }
                }),
                list(new Titles(topics.size()) {
                    @Override
                    String title(int position) {
                        return topics.get(position).getName();
                    }

                    @Override
                    void open(int position) {
                        showTopic(topics.get(position));
                    }
                })};
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Only two pages exist, so any position other than 0 is the VOA page.
                return position == 0 ? "Phrases" : "VOA";
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Hands back the same prebuilt list each time; destroyItem detaches it, so it can
                // be added again when the page returns.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the view itself, so an identity check is the match.
                return view == object;
            }
        });
    }

    private RecyclerView list(Titles titles) {
        RecyclerView recyclerView = newList();
        recyclerView.setAdapter(titles);
        return recyclerView;
    }

    /** A category's sentences, English and Thai, then its conversation. */
    private void showCategory(PhraseCategoryModel category) {
        // For example, sentences A/a and B/b with one conversation line C/c give
        // "A\na\n\nB\nb\n\nConversation\n- C (c)\n".
        StringBuilder text = new StringBuilder();
        for (PhraseSentenceModel sentence : category.getListSentences()) {
            text.append(sentence.getEng()).append('\n').append(sentence.getVietNam()).append("\n\n");
        }
        PhraseConversationModel conversation = DataPhraseHelper.getConversationWithCate(category.getId());
        // A category without a conversation shows only its sentences.
        if (conversation != null) {
            text.append("Conversation\n");
            for (PhraseSentenceModel sentence : conversation.getListSentences()) {
                text.append("- ").append(sentence.getEng()).append(" (").append(sentence.getVietNam()).append(")\n");
            }
        }
        new AlertDialog.Builder(getActivity()).setTitle(category.getCateEng()).setMessage(text).show();
    }

    /** A topic's articles from the server; one opens with the topic as its header. */
    private void showTopic(final VoaCategoryModel topic) {
        // A new client is made on each tap, so the current base_url setting is used; the reply
        // arrives later on Retrofit's callback, by which time the fragment may have left its
        // activity.
        NorroLinApi.create(getActivity()).getEntriesByTopic(topic.getId()).enqueue(new Callback<GetVoaDataResult>() {
            @Override
            public void onResponse(Call<GetVoaDataResult> call, Response<GetVoaDataResult> response) {
                // An empty body or a detached fragment ends here, and nothing is shown.
                if (response.body() == null || getActivity() == null) {
                    return;
                }
                final ArrayList<VoaDataModel> articles = response.body().getData();
                String[] titles = new String[articles.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = articles.get(i).getTitle();
                    // Only the first audio address is kept, copied into audio, which
                    // VoaDetailDialog checks to enable its play button; an article with no address
                    // keeps whatever audio it already held.
                    if (articles.get(i).getAudioUrl() != null && articles.get(i).getAudioUrl().size() > 0) {
                        articles.get(i).setAudio(articles.get(i).getAudioUrl().get(0));
                    }
                }
                new AlertDialog.Builder(getActivity()).setTitle(topic.getName())
                        .setItems(titles, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The topic name becomes the header of the article dialog.
                                new VoaDetailDialog(getActivity(), articles.get(which), topic.getName()).show();
                            }
                        }).show();
            }

            // A failed request shows nothing.
            @Override
            public void onFailure(Call<GetVoaDataResult> call, Throwable t) {
            }
        });
    }

    /**
     * Subclasses supply each row's text and tap action; the row count is fixed at construction.
     */
    abstract class Titles extends RecyclerView.Adapter<Titles.ViewHolder> {
        final int count;

        Titles(int count) {
            this.count = count;
        }

        abstract String title(int position);

        abstract void open(int position);

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_voa, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tvTitle.setText(title(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time, so it names the data row this holder was
                    // showing then.
                    open(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return count;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;

            ViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
