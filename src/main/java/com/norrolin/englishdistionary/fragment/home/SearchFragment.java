/*
 * Runs the search screen of a dictionary app and the panels shown beside it. Each change to the
 * search text cancels the previous AsyncTaskSearch and starts a new one. The new task fills the
 * shared results list, and insertData then copies it into listWords ten rows at a time for
 * AdapterSearch, asking for more words once the local results run out. Pressing the keyboard's
 * search action instead looks up one exact word and opens it in a detail dialog, or offers a
 * translation when nothing matches. Alongside the search, the fragment keeps a recent-words list,
 * a flash-card strip, an article list fetched over HTTP and a drawer for picking a dictionary. The
 * selected dictionary is held in the shared type field, which every search and recent-word query
 * reads.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.BaseActivity;
import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.api.NorroLinApi;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.dialog.WordDetailDialog;
import com.norrolin.englishdistionary.dialog.flashcard.SavedWordsDialog;
import com.norrolin.englishdistionary.dialog.voa.VoaDetailDialog;
import com.norrolin.englishdistionary.fragment.BaseFragment;
import com.norrolin.englishdistionary.model.FlashCardPack;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.model.GetVoaDataResult;
import com.norrolin.englishdistionary.model.RecentModel;
import com.norrolin.englishdistionary.model.TypeDictModel;
import com.norrolin.englishdistionary.model.VoaDataModel;
import com.norrolin.englishdistionary.model.WordModel;
import com.norrolin.englishdistionary.utils.SharedPref;
import com.norrolin.englishdistionary.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fragment is its own click listener and text watcher, so one onClick switch handles the
 * toolbar buttons and afterTextChanged drives every search.
 */
public class SearchFragment extends BaseFragment implements View.OnClickListener, TextWatcher {
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.recyclerview_recent)
    RecyclerView recyclerViewRecent;
    @BindView(R.id.recyclerview_articles)
    RecyclerView recyclerViewArticles;
    @BindView(R.id.recyclerview_flashcard)
    RecyclerView recyclerViewFlashCard;
    @BindView(R.id.recycler_view_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.layout_no_data)
    View layoutNodata;
    /**
     * Reads listWords directly, so any change to that list needs a notify call on this adapter
     * before it shows.
     */
    AdapterSearch adapterSearch;

    /**
     * Replaced as a whole list rather than edited in place, so each reload installs a new
     * AdapterRecent to show it.
     */
    ArrayList<RecentModel> listRecents = new ArrayList<>();
    /**
     * Id of the selected dictionary, copied from TypeDictModel.getId when a drawer row is tapped;
     * 1 is also the dictionary AsyncTaskSearch falls back to when the selected one finds nothing.
     */
    int type = 1;

    @BindView(R.id.btn_choose_dictionary)
    ImageView btnChooseDictionary;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.recycler_view_type_dict)
    RecyclerView recyclerViewTypeDict;

    ArrayList<TypeDictModel> listTypeDict = new ArrayList<>();
    @BindView(R.id.tv_flash_card)
    TextView tvFlashCard;
    @BindView(R.id.tv_all_deck)
    TextView tvAllDeck;
    /**
     * Rows currently shown in the search list; insertData clears it on a fresh search and
     * otherwise appends up to ten words per call.
     */
    ArrayList<WordModel> listWords = new ArrayList<>();
    /**
     * Full result list of the latest search, extended by load-more; it stays null before the first
     * search and can stay null if Utils.searchWord throws.
     */
    ArrayList<WordModel> results;
    BaseActivity mActivity;
    SharedPref mPref;
    /**
     * Set to false at the start of every insertData call and back to true only when more words may
     * remain, so binding the last row cannot start a second page while one is still loading.
     */
    boolean isCanLoadMore = false;
    /**
     * Holds the newest search task so search() can cancel it before starting another; the
     * unstarted instance made here gives the first call something to cancel.
     */
    AsyncTaskSearch asyncTaskSearch = new AsyncTaskSearch();
    /**
     * Chosen on a background thread in refreshFlashCard and read by AdapterFlashCard's field
     * initializer, so that adapter must only be built after the pack is set.
     */
    FlashCardPack flashCardPack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Casting here means the fragment must be hosted by a BaseActivity; any other host throws
        // a ClassCastException.
        mActivity = (BaseActivity) getActivity();
        mPref = new SharedPref(mActivity);
        View v = inflater.inflate(R.layout.fragment_home_search, container, false);
        // Binds every @BindView field to the inflated view; initUI relies on these fields, so
        // binding has to come first.
        ButterKnife.bind(this, v);

        initUI();
        // Runs after initUI because initUI installs the local article adapter, which a successful
        // network response later replaces.
        loadDataVoa();
        return v;
    }

    private void initUI() {
        btnClear.setOnClickListener(this);
        edtSearch.addTextChangedListener(this);

        btnChooseDictionary.setOnClickListener(this);
        tvAllDeck.setOnClickListener(this);
        btnBack.setOnClickListener(this);


        // The default icon is shown until a drawer row replaces it with that dictionary's own
        // icon.
        btnChooseDictionary.setImageResource(R.drawable.icon_type_dict_eng_viet);

        // Handles only the keyboard's search action; returning true consumes it, while returning
        // false for other actions leaves their default handling in place.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager in = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    WordModel model = null;
                    try {
                        // Exact lookup in the current dictionary; an exception leaves model null
                        // and is handled the same as no match, so the user sees the alert.
                        model = Utils.searchWordSingle(mActivity, edtSearch.getText().toString(), type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (model != null) {
                        // The detail dialog takes a list and a start index, so the single match is
                        // wrapped in a one-item list at index 0.
                        ArrayList<WordModel> list = new ArrayList<>();
                        list.add(model);
                        WordDetailDialog detailDialog = new WordDetailDialog();
                        detailDialog.setListWords(list, 0);
                        detailDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogAnimation);
                        // After the dialog closes, the recent list is reloaded, the keyboard comes
                        // back, and the query is selected so typing replaces it.
                        detailDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                refreshRecent();
                                if (edtSearch.requestFocus()) {
                                    InputMethodManager imm = (InputMethodManager)
                                            mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
                                }
                                edtSearch.selectAll();
                            }
                        });
                        detailDialog.show(mActivity.getSupportFragmentManager(), "DetailDialog");
                    } else {
                        // With no match, the alert's confirm button opens translation. The
                        // language pair is "en-th" by default and switches to "th-en" when
                        // Utils.isThaiWord flags the text; empty text does nothing.
                        mActivity.showAlertDialog(R.string.confirm, R.string.no_data_avaialbe, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String language = "en-th";
                                String word = edtSearch.getText().toString();
                                if (!TextUtils.isEmpty(word)) {
                                    if (Utils.isThaiWord(word)) {
                                        language = "th-en";
                                    }


                                    MainActivity.getInstance().gotoTranslate(word, language);
                                }
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });
        // The first load of recent words runs on the main thread here, while later reloads go
        // through refreshRecent in the background; the 3 matches AdapterRecent's three-row cap.
        listRecents = DataBaseHelper.findWordRecent(3, type);
        recyclerViewRecent.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewRecent.setNestedScrollingEnabled(false);
        recyclerViewRecent.setAdapter(new AdapterRecent());

        recyclerViewFlashCard.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewArticles.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewArticles.setNestedScrollingEnabled(false);
        // Articles first come from Utils.getListVoa on the device, and loadDataVoa swaps in the
        // server list when it arrives.
        recyclerViewArticles.setAdapter(new AdapterVOA(Utils.getListVoa(mActivity)));


        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(mActivity));
        adapterSearch = new AdapterSearch();
        recyclerViewSearch.setAdapter(adapterSearch);
        // Source list for the dictionary drawer; AdapterTypeDictionary reads this field on every
        // bind.
        listTypeDict = Utils.getListTypeDictionary();
        recyclerViewTypeDict.setLayoutManager(new LinearLayoutManager(mActivity));

        recyclerViewTypeDict.setAdapter(new AdapterTypeDictionary());
        // Loads the pack asynchronously; the flash-card adapter is attached only in that task's
        // onPostExecute, so the strip stays empty until then.
        refreshFlashCard();
        // Hides the keyboard as soon as the user starts dragging the result list; onScrolled adds
        // nothing beyond the base behaviour.
        recyclerViewSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Utils.hideKeyBoard(mActivity, edtSearch);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Focuses the search box and asks for the keyboard once the view exists, so the user can
        // type right away.
        super.onViewCreated(view, savedInstanceState); requestFocus();

    }

    /**
     * Public so the host can drop focus; the null check covers calls that arrive before
     * onCreateView has bound the views.
     */
    public void clearFocus() {
        if (edtSearch != null) {
            edtSearch.clearFocus();
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
    }

    /**
     * Mirror of clearFocus, with the same null guard on the bound search box.
     */
    public void requestFocus() {
        if (edtSearch != null) {
            edtSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Reloads all three side panels; the drawer calls it after the dictionary changes.
     */
    public void refreshData() {
        refreshRecent();
        refreshFlashCard();
        loadDataVoa();
    }

    /**
     * Builds a new Retrofit client on each call with lenient Gson parsing. The base URL comes from
     * SharedPref when one is stored there, and from the API interface's constant otherwise.
     */
    void loadDataVoa() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mPref.getString(NorroLinApi.BASE_URL_KEY, NorroLinApi.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Call<GetVoaDataResult> call = retrofit.create(NorroLinApi.class).getTopEntries("2.0");

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which lets onResponse touch views directly.
        call.enqueue(new Callback<GetVoaDataResult>() {
            @Override
            public void onResponse(Call<GetVoaDataResult> call, Response<GetVoaDataResult> response) {
                // Retrofit gives a null body for non-success responses, and in that case the
                // current article list stays on screen.
                if (response.body() == null) {
                    return;
                }
                ArrayList<VoaDataModel> listVoaData = response.body().getData();
                if (listVoaData != null && listVoaData.size() > 0) {
                    // Copies each item's first audio URL into its audio field; items with no URLs
                    // are left unchanged.
                    for (VoaDataModel model : listVoaData) {
                        if (model.getAudioUrl() != null && model.getAudioUrl().size() > 0) {
                            model.setAudio(model.getAudioUrl().get(0));
                        }
                    }
                    // Only a non-empty list replaces the adapter, so an empty response keeps the
                    // local articles.
                    recyclerViewArticles.setAdapter(new AdapterVOA(listVoaData));
                }
            }

            // Failures are ignored and the local article list stays.
            @Override
            public void onFailure(Call<GetVoaDataResult> call, Throwable t) {

            }
        });
    }

    /**
     * Copies the next page of up to ten words from results into listWords. With refresh the page
     * starts at index 0; otherwise it starts at listWords.size(). Example: 25 results, 10 shown,
     * refresh false: count starts at 10, items 10 to 19 are taken, and all ten fit, so
     * isCanLoadMore becomes true. On the next call items 20 to 24 are taken, the sixth pass finds
     * count equal to size, and more words are requested.
     */
    void insertData(final boolean refresh, final String keyword) {
        // Blocks the bind-time trigger in AdapterSearch until this page decides whether another
        // one may follow.
        isCanLoadMore = false;
        new AsyncTask<Void, Void, Void>() {
            int count;
            ArrayList<WordModel> list = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                if (refresh) {
                    count = 0;
                } else {
                    count = listWords.size();
                }
                boolean isOutOfResults = false;
                for (int i = 0; i < 10; i++) {
                    if (results != null && results.size() > count) {
                        WordModel model = results.get(count);
                        // getContent is called on the background thread before the model reaches
                        // the adapter; its return value is not used.
                        model.getContent();
                        list.add(model);
                        count++;
                    } else {
                        isOutOfResults = true;
                        break;
                    }

                }
                // A full page of ten means results may still hold more, so the next page is
                // allowed without asking for new words.
                if (!isOutOfResults) {
                    isCanLoadMore = true;
                } else {
                    try {
                        // Asks for more words by keyword and by the dictionary id of the first
                        // word added in this page; any exception is treated as no more results.
                        ArrayList<WordModel> moreWords = Utils.searchWordLoadMore(mActivity, keyword, list.get(0).getDictID());
                        if (moreWords != null && moreWords.size() > 0) {
                            // Appended to results rather than to this page, so the next call
                            // continues from the same count.
                            results.addAll(moreWords);
                            isCanLoadMore = true;
                        } else {
                            isCanLoadMore = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isCanLoadMore = false;
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (refresh) {
                    listWords.clear();

                }
                listWords.addAll(list);
                adapterSearch.notifyDataSetChanged();
            }
        }.execute();
    }

    private void search(String key) {
        // Cancelling stops the older task from updating the screen, because AsyncTask calls
        // onCancelled instead of onPostExecute for a cancelled task; true also interrupts its
        // thread.
        asyncTaskSearch.cancel(true);
        asyncTaskSearch = new AsyncTaskSearch();
        asyncTaskSearch.execute(key);
    }

    /**
     * Returns true when back was used to close the search results, and false so the host handles
     * back itself. Clearing the text also fires afterTextChanged, which hides the buttons.
     */
    public boolean onBackPress() {
        if (recyclerViewSearch.getVisibility() == View.VISIBLE ||
                layoutNodata.getVisibility() == View.VISIBLE) {
            recyclerViewSearch.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.GONE);
            edtSearch.setText("");
            return true;
        }
        return false;
    }

    /**
     * Loads the pack whose id is stored under "lastest_flash_card_pack", default 1. If that pack
     * is missing or has no words, it uses the first bought pack that has words, or failing that,
     * the first pack not bought.
     */
    private void refreshFlashCard() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                flashCardPack = DataFlashCardHelper.getPackWithId(mPref.getInt("lastest_flash_card_pack", 1));
                if (flashCardPack == null || flashCardPack.getNumberWord() == 0) {
                    ArrayList<FlashCardPack> list = DataFlashCardHelper.getListPackBought();
                    //xoa di packs ko co tu
                    int i = 0;
                    // Removes empty packs in place, moving i forward only past a kept pack so
                    // nothing is skipped. Example: word counts [5,0,0,3] become [5,3]; the second
                    // 0 slides into index 1 and is checked again.
                    while (list != null && i < list.size()) {
                        if (list.get(i).getNumberWord() == 0) {
                            list.remove(i);
                        } else {
                            i++;
                        }
                    }
                    if (list == null || list.size() == 0) {
                        // no bought pack has words
                        list = DataFlashCardHelper.getListPackNotBought();
                    }
                    flashCardPack = list.get(0);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The adapter is created here, after flashCardPack is set, because its field
                // initializer reads the pack straight away.
                recyclerViewFlashCard.setAdapter(new AdapterFlashCard());
                tvFlashCard.setText(flashCardPack.getName());
            }
        }.execute();

    }

    /**
     * Reloads the three recent words for the current dictionary off the main thread, then attaches
     * a new adapter, since AdapterRecent reads the replaced field.
     */
    private void refreshRecent() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                listRecents = DataBaseHelper.findWordRecent(3, type);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                recyclerViewRecent.setAdapter(new AdapterRecent());
            }
        }.execute();
    }

    /**
     * Clear and back both only empty the text, and afterTextChanged then hides the results and
     * both buttons. The dictionary button opens the drawer from the right side and hides the
     * keyboard.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
            case R.id.btn_back:

                edtSearch.setText("");
                break;
            case R.id.btn_choose_dictionary:
                drawerLayout.openDrawer(Gravity.RIGHT);
                Utils.hideKeyBoard(mActivity, edtSearch);
                break;
            case R.id.tv_all_deck:
                MainActivity.getInstance().gotoFlashCard();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


    /**
     * Empty text hides the buttons and both result panels. Any other text shows the buttons and
     * starts a search, and the result panels become visible only when that search finishes.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(edtSearch.getText().toString())) {
            btnBack.setVisibility(View.GONE);
            btnClear.setVisibility(View.GONE);
            recyclerViewSearch.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.GONE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.VISIBLE);
            search(edtSearch.getText().toString());
        }
    }


    /**
     * Searches in the background and returns the keyword, so onPostExecute can page results for
     * exactly the text that was searched.
     */
    class AsyncTaskSearch extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... keywords) {
            try {
                // Empties the old list before replacing it; listWords holds its own references, so
                // rows already on screen stay until insertData refreshes them.
                if (results != null) {
                    results.clear();
                }
                results = Utils.searchWord(mActivity, keywords[0], type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (results == null || results.size() == 0) {
                try {
                    // Retries in dictionary 1 only when a different dictionary is selected, so the
                    // same query is not run twice.
                    if (type != 1) {
                        results = Utils.searchWord(mActivity, keywords[0], 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return keywords[0];
        }

        @Override
        protected void onPostExecute(String keyword) {
            super.onPostExecute(keyword);

            if (isCancelled()) {

            } else {
                // The text may have been cleared while the search ran, and in that case both
                // panels stay hidden instead of showing stale rows.
                if (TextUtils.isEmpty(edtSearch.getText().toString())) {
                    layoutNodata.setVisibility(View.GONE);
                    recyclerViewSearch.setVisibility(View.GONE);
                } else {
                    // Loads the first page and shows the list; the no-data layout is shown as well
                    // whenever results is null or empty.
                    insertData(true, keyword);
                    recyclerViewSearch.setVisibility(View.VISIBLE);
                    if (results == null || results.size() == 0) {
                        layoutNodata.setVisibility(View.VISIBLE);
                    } else {
                        layoutNodata.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    /**
     * Shows listWords, and binding the last row starts the next page, which gives endless
     * scrolling.
     */
    class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_home_search, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final WordModel model = listWords.get(position);
            // The word and its pronunciation share one line, separated by a space.
            holder.tvTitle.setText(model.getWord() + " " + model.getPronunciation());
            if (!TextUtils.isEmpty(model.getType())) {
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(model.getType());
            } else {
                holder.tvType.setVisibility(View.GONE);
            }


            // The speaker button is hidden for words Utils.isThaiWord flags, and shown for every
            // other word.
            if (Utils.isThaiWord(model.getWord())) {
                holder.btnVolumne.setVisibility(View.GONE);
            } else {
                holder.btnVolumne.setVisibility(View.VISIBLE);
            }

            holder.tvMean.setText(model.getShortMean());
            if (model.isBookMark() == 1) {
                holder.btnBookMark.setImageResource(R.drawable.btn_bookmark_focus);
            } else {
                holder.btnBookMark.setImageResource(R.drawable.btn_bookmark);
            }
            // The row position is stored in the tag so one shared clickListener knows which word
            // was tapped.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);


            // For dictionary id 1 the word is also added to or removed from the flash-card store
            // with pack id -1 and its first meaning, or an empty string when it has none. Every
            // dictionary then updates the bookmark table and rebinds the row.
            holder.btnBookMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model.getDictID() == 1) {
                        FlashCardWord word = new FlashCardWord();
                        word.setWord(model.getWord());
                        word.setPronunciation(model.getPronunciation());
                        word.setPackId(-1);
                        word.setVietnamesMean(model.getListMeans().size() > 0 ? model.getListMeans().get(0) : "");
                        if (model.getIsBookMark() == 1) {
                            DataFlashCardHelper.deleteWord(word);
                        } else {
                            DataFlashCardHelper.insertWord(word);
                        }
                    }
                    if (model.isBookMark() == 1) {
                        DataBaseHelper.deleteBookmark(model.getWord(), model.getDictID());
                    } else {
                        DataBaseHelper.insertBookmark(model.getWord(), model.getDictID(), model.getShortMean());
                    }

                    // Any value other than 1 counts as not bookmarked and becomes 1; 1 becomes 0.
                    model.setBookMark(model.isBookMark() == 1 ? 0 : 1);
                    notifyItemChanged(position);
                }

            });

            holder.btnVolumne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.textToSpeech(mActivity, model.getWord());
                }
            });
            // Example: with 10 rows and isCanLoadMore true, binding position 9 calls
            // insertData(false, …), which appends items 10 to 19.
            if (isCanLoadMore && position == getItemCount() - 1) {
                insertData(false, edtSearch.getText().toString());
            }
        }

        @Override
        public int getItemCount() {
            return listWords.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            TextView tvType;
            TextView tvMean;
            ImageView btnVolumne, btnBookMark;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvType = itemView.findViewById(R.id.tv_type);
                tvMean = itemView.findViewById(R.id.tv_mean);
                btnVolumne = itemView.findViewById(R.id.btn_volumne);
                btnBookMark = itemView.findViewById(R.id.btn_bookmark);
            }
        }

        /**
         * Opens the detail dialog on the whole listWords at the tapped index. On dismiss it
         * reloads recents and flash cards, rebinds every row so changed model fields show, and
         * refocuses the search box.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                WordDetailDialog detailDialog = new WordDetailDialog();
                int position = (int) view.getTag();

                detailDialog.setListWords(listWords, position);
                detailDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogAnimation);
                detailDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        refreshRecent();
                        refreshFlashCard();
                        AdapterSearch.this.notifyDataSetChanged();
                        if (edtSearch.requestFocus()) {
                            InputMethodManager imm = (InputMethodManager)
                                    mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
                        }
                        edtSearch.selectAll();
                    }
                });
                detailDialog.show(mActivity.getSupportFragmentManager(), "DetailDialog");


                // Detaching the listener for 300 ms means a fast second tap cannot open a second
                // dialog; the Handler then puts it back.
                view.setOnClickListener(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setOnClickListener(clickListener);
                    }
                }, 300);
            }
        };
    }


    /**
     * Shows at most three recent words; tapping one opens it in the detail dialog with the whole
     * recent list.
     */
    class AdapterRecent extends RecyclerView.Adapter<AdapterRecent.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_recent, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tvTitle.setText(listRecents.get(position).getWord());
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
        }


        @Override
        public int getItemCount() {
            // Example: five recents show 3 rows, two show 2, and a null list shows 0.
            return listRecents != null ? listRecents.size() <= 3 ? listRecents.size() : 3 : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
            }
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordDetailDialog detailDialog = new WordDetailDialog();

                // The tag was stored as an int and comes back boxed, so it is cast to Integer to
                // give the start index.
                detailDialog.setListRecent(listRecents, (Integer) view.getTag());
                detailDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogAnimation);
                detailDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        refreshRecent();
                        refreshFlashCard();
                        if (edtSearch.requestFocus()) {
                            InputMethodManager imm = (InputMethodManager)
                                    mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
                        }
                        edtSearch.selectAll();
                    }
                });

                detailDialog.show(mActivity.getSupportFragmentManager(), "DetailDialog");

            }
        };
    }

    /**
     * The field initializer runs before the constructor body and takes the words due today. The
     * constructor falls back to every word in the pack when none are due, then keeps at most ten.
     * Example: 25 words are cut to a new list of the first 10, so it no longer shares the sublist
     * with the original.
     */
    class AdapterFlashCard extends RecyclerView.Adapter<AdapterFlashCard.ViewHolder> {

        ArrayList<FlashCardWord> listItem = flashCardPack.getWordNeedLearnToDay();

        public AdapterFlashCard() {
            if (listItem.size() == 0) {
                listItem = flashCardPack.getListWords();
            }
            if (listItem.size() > 10) {
                listItem = new ArrayList<>(listItem.subList(0, 10));
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_flash_card, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            FlashCardWord word = listItem.get(position);
            holder.tvTitle.setText(word.getWord());
            holder.tvDescription.setText(word.getVietnamesMean());
            // Every card opens the same dialog for the whole pack, so no position tag is needed.
            holder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return listItem.size();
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

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                SavedWordsDialog savedWordsDialog = new SavedWordsDialog(mActivity, flashCardPack);

                savedWordsDialog.show();

                // The same detach-and-restore guard as the search rows, here lasting 500 ms.
                view.setOnClickListener(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setOnClickListener(clickListener);
                    }
                }, 500);
            }
        };
    }

    /**
     * Shows whatever article list it was given, either the local one or the server one, and binds
     * only each title.
     */
    class AdapterVOA extends RecyclerView.Adapter<AdapterVOA.ViewHolder> {

        ArrayList<VoaDataModel> listItem;

        public AdapterVOA(ArrayList<VoaDataModel> list) {
            listItem = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_voa, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            VoaDataModel model = listItem.get(position);
            holder.tvTitle.setText(model.getTitle());
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return listItem.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);

            }
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // The tag gives the tapped article, which is passed with the label "Newest".
                VoaDetailDialog dialog = new VoaDetailDialog(mActivity, listItem.get((Integer) view.getTag()), "Newest");
                dialog.show();

                view.setOnClickListener(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setOnClickListener(clickListener);
                    }
                }, 500);
            }
        };
    }

    /**
     * Rows of the dictionary drawer. A tap sets type, closes the drawer and reruns the search for
     * the current text with the same visibility rules as afterTextChanged. It then reloads the
     * side panels through refreshData and puts the chosen icon on the toolbar button.
     */
    class AdapterTypeDictionary extends RecyclerView.Adapter<AdapterTypeDictionary.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_type_dictionary, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final TypeDictModel model = listTypeDict.get(position);
            holder.imgIcon.setImageResource(model.getIconId());
            holder.tvTitle.setText(model.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // type has to change before search() and refreshData() run, because both read
                    // it when they query.
                    type = model.getId();
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                    if (TextUtils.isEmpty(edtSearch.getText().toString())) {
                        btnBack.setVisibility(View.GONE);
                        btnClear.setVisibility(View.GONE);
                        recyclerViewSearch.setVisibility(View.GONE);
                        layoutNodata.setVisibility(View.GONE);
                    } else {
                        btnBack.setVisibility(View.VISIBLE);
                        btnClear.setVisibility(View.VISIBLE);
                        search(edtSearch.getText().toString());
                    }
                    refreshData();
                    btnChooseDictionary.setImageResource(model.getIconId());
                }
            });

        }

        @Override
        public int getItemCount() {
            return listTypeDict.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgIcon;
            TextView tvTitle;


            public ViewHolder(View itemView) {
                super(itemView);
                imgIcon = itemView.findViewById(R.id.img_icon);
                tvTitle = itemView.findViewById(R.id.tv_title);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
