/*
 * Lets the user type a text, pick a language pair from a spinner and see the server's translation.
 * onCreateView binds the views and loads the pairs from Utils.getLanguages. It fills the spinner
 * with their names in the same order, so a spinner position is also an index into languages. The
 * translate button and gotoTranslate both end in onClick. onClick sends the text and the selected
 * pair's code through NorroLinApi and writes the reply's "text" field into tvResult.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.api.NorroLinApi;
import com.norrolin.englishdistionary.fragment.BaseFragment;
import com.norrolin.englishdistionary.model.LanguageModel;
import com.norrolin.englishdistionary.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Translate tab: a text, the language pair and the server's translation.
 */
public class TranslateFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.edt_translate)
    EditText edtTranslate;
    @BindView(R.id.spinner_language)
    Spinner spinnerLanguage;
    @BindView(R.id.tv_result)
    TextView tvResult;
    ArrayList<LanguageModel> languages;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_translate, container, false);
        // Must run before any use of the @BindView fields, which stay null until then.
        ButterKnife.bind(this, v);
        languages = Utils.getLanguages(getActivity());
        ArrayList<String> names = new ArrayList<>();
        for (LanguageModel language : languages) {
            names.add(language.getName());
        }
        spinnerLanguage.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
        v.findViewById(R.id.btn_translate).setOnClickListener(this);
        return v;
    }

    public void clearFocus() {
        if (edtTranslate != null) {
            edtTranslate.clearFocus();
            Utils.hideKeyBoard(getActivity(), edtTranslate);
        }
    }

    /** Fills in the text and the language pair ("en-th" or "th-en"), then translates. */
    public void gotoTranslate(String text, String language) {
        edtTranslate.setText(text);
        // With no matching code the spinner keeps its current pair; the loop does not stop at a
        // match, so if several codes matched, the last one would win.
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getCode().equals(language)) {
                spinnerLanguage.setSelection(i);
            }
        }
        // The view argument is never read, so null lets this reuse the button's path.
        onClick(null);
    }

    @Override
    public void onClick(View view) {
        String text = edtTranslate.getText().toString();
        // Blank or all-space text sends nothing; other text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        String language = languages.get(spinnerLanguage.getSelectedItemPosition()).getCode();
        NorroLinApi.create(getActivity()).translate(text, language).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A reply with no body is ignored, as is one that arrives while tvResult is null.
                if (response.body() != null && tvResult != null) {
                    tvResult.setText(response.body().get("text").getAsString());
                }
            }

            // A failed call leaves the previous result on screen.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }
}
