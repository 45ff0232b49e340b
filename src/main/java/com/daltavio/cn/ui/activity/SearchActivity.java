/*
 * Runs a search screen: a text box with back, search and clear controls above one container that
 * shows one of three fragments (history, suggestions or results). Typing drives the page shown.
 * Non-blank text clears the suggestion list, asks for new suggestions and shows the suggestion
 * page, while empty text goes back to history. The search button, the Enter key and
 * search(keyword) each reject blank input, check the network, then show the result page and pass
 * the text to the result fragment. currentFragment records which fragment is visible so that
 * switchFragment can hide it and show or add the next one.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.util.NetworkUtils;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.SearchSuggestFragment;
import com.daltavio.cn.ui.fragment.SearchHistoryFragment;
import com.daltavio.cn.ui.fragment.SearchResultFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

public class SearchActivity extends BaseActivity {

    private static final String TAG = SearchActivity.class.getSimpleName();
    /**
     * Page codes for switchPage; any other value leaves the visible fragment as it is.
     */
    private static final int TAB_HISTORY = 1;
    private static final int TAB_SUGGEST = 2;
    private static final int TAB_RESULT = 3;

    private View backButton;
    private Button searchButton;
    private EditText searchInput;
    private ImageView deleteButton;
    /**
     * Fragment now visible in R.id.fragZone. It is null until the first switchPage, which makes
     * switchFragment use a plain replace for that first page only.
     */
    private Fragment currentFragment;
    private SearchHistoryFragment historyFragment;
    private SearchSuggestFragment suggestFragment;
    private SearchResultFragment resultFragment;
    private String initialText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // Must follow setContentView, because initViews looks up its views by id.
        initViews();
        PushAgent.getInstance(this).onAppStart();
        SkinManager.getInstance().register(this);
    }

    private void initViews() {
        if (historyFragment == null) {
            historyFragment = new SearchHistoryFragment();
        }
        if (suggestFragment == null) {
            suggestFragment = new SearchSuggestFragment();
        }
        if (resultFragment == null) {
            resultFragment = new SearchResultFragment();
        }
        // Trace: currentFragment is null, so the first call replaces the container with the result
        // fragment. The second call hides it and adds the history fragment. The result fragment is
        // therefore attached but hidden before any search, and later switches only hide and show.
        switchPage(TAB_RESULT);
        switchPage(TAB_HISTORY);
        backButton = findViewById(R.id.icon_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                finish();
            }
        });
        searchButton = (Button) findViewById(R.id.icon_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SearchActivity.this, "SEARCH_BTU_ONCLICK");
                // Whitespace-only input counts as empty: the field shakes for 700 ms, a toast
                // appears, and nothing is searched.
                if (searchInput.getText().toString().trim().equals("")) {
                    YoYo.with(Techniques.Shake).duration(700).playOn(searchInput);
                    FBSApplication.getInstance().showToast(getResources().getString(R.string.input_string));
                    return;
                }
                // The search runs only with a network connection. The untrimmed text is passed to
                // the result fragment.
                if (NetworkUtils.isNetworkAvailable(com.daltavio.cn.ui.activity.SearchActivity.this)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    switchPage(TAB_RESULT);
                    resultFragment.search(searchInput.getText().toString());
                    historyFragment.refresh();
                    return;
                }else {
                    FBSApplication.getInstance().showToast("网络不可用，请连接后尝试");
                }



            }
        });
        searchInput = (EditText) findViewById(R.id.et_search_input);
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if(hasFocus) {
                    imm.showSoftInput(searchInput, 0);
                } else {
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }
            }
        });
        deleteButton = (ImageView) findViewById(R.id.igb_input_del_button);
        initialText = getIntent().getStringExtra("searchText");
        // The prefill happens before the TextWatcher is attached below, so it neither requests
        // suggestions nor leaves the history page. selectAll lets the first keystroke replace the
        // whole prefilled text.
        if(initialText != null && !initialText.equals("")) {
            searchInput.setText(initialText);
            searchInput.selectAll();
            deleteButton.setVisibility(View.VISIBLE);
        }

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cursor goes to the end of the changed text.
                searchInput.setSelection(start + count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "ab" shows the clear button and the suggestion page. "  " (length 2,
                // trimmed length 0) shows the clear button but stays on the current page. "" hides
                // the clear button and goes back to history.
                if(s.length() > 0) {
                    deleteButton.setVisibility(View.VISIBLE);
                    if(s.toString().trim().length() > 0) {
                        if(suggestFragment != null) {
                            // The old suggestions are cleared before the new query. The raw text,
                            // spaces included, is what gets sent.
                            suggestFragment.clearSuggestions();
                        }
                        com.daltavio.cn.provider.SearchProvider.getInstance().querySuggestions(s.toString());
                        switchPage(TAB_SUGGEST);
                    }
                } else {
                    deleteButton.setVisibility(View.INVISIBLE);
                    switchPage(TAB_HISTORY);
                }
            }
        });
        View.OnKeyListener enterKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Only ACTION_DOWN triggers a search, so one press searches once. The matching
                    // key-up is still consumed so that no other handler sees it.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    // If the input method is not active, nothing is searched, but the Enter key is
                    // still consumed.
                    if(imm.isActive( )) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        if (searchInput.getText().toString().trim().equals("")) {
                            YoYo.with(Techniques.Shake).duration(700).playOn(searchInput);
                            FBSApplication.getInstance().showToast(getResources().getString(R.string.input_string));
                            return true;

                        }
                        if (NetworkUtils.isNetworkAvailable(com.daltavio.cn.ui.activity.SearchActivity.this)) {
                            switchPage(TAB_RESULT);
                            resultFragment.search(searchInput.getText().toString());
                            return true;
                        }else {
                            FBSApplication.getInstance().showToast("网络不可用，请连接后尝试");
                        }
                    }

                    return true;
                }
                // Keys other than Enter are not consumed, so normal typing still reaches the
                // EditText.
                return false;
            }
        };
        searchInput.setOnKeyListener(enterKeyListener);

        // Clearing the text fires afterTextChanged with an empty string, which hides this button
        // and switches back to the history page.
        deleteButton.setOnClickListener(v -> clearInput(v));
    }


    private void clearInput(View v) {
        searchInput.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED shows the keyboard again after clearing, so the user can keep typing.
        imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
    }

    public void setInputFocused(boolean focused) {
        if(focused) {
            searchInput.requestFocus();
            // The focus request comes first; the keyboard toggle runs 200 ms later on the input's
            // message queue.
            searchInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }, 200);
        }
    }

    public void switchPage(int page) {
        // Each branch passes currentFragment as the fragment to hide, so callers never track which
        // page is showing.
        if(page ==TAB_HISTORY) {
            switchFragment(currentFragment, historyFragment);
        }else if(page == TAB_SUGGEST) {
            switchFragment(currentFragment, suggestFragment);
        }else if(page == TAB_RESULT) {
            switchFragment(currentFragment, resultFragment);
        }
    }

    public void showFragment(Fragment toFragment) {
        // Replace drops whatever the container held; it is used only while currentFragment is
        // null. Asking for the fragment that is already current does nothing.
        if (currentFragment != toFragment) {
            currentFragment = toFragment;
            getSupportFragmentManager().beginTransaction().replace(R.id.fragZone, toFragment).commit();
        }
    }

    public void switchFragment(Fragment from, Fragment to) {
        if (from == null) {
            showFragment(to);
        } else {
            // Switching to the fragment already shown is a no-op, so repeated switchPage calls
            // with the same page create no transactions.
            if (currentFragment != to) {
                currentFragment = to;
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (!to.isAdded()) {    // 先判断是否被add过
                    ft.hide(from).add(R.id.fragZone, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    ft.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
    }
    /**
     * keyword must not be null because trim is called on it. Blank or whitespace-only keywords get
     * the same shake-and-toast response as the button.
     */
    public void search(String keyword) {
        if (keyword.trim().equals("")) {
            YoYo.with(Techniques.Shake).duration(700).playOn(searchInput);
            FBSApplication.getInstance().showToast(getResources().getString(R.string.input_string));
            return;
        }
        if (NetworkUtils.isNetworkAvailable(com.daltavio.cn.ui.activity.SearchActivity.this)) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            // setText fires the TextWatcher, which switches to the suggestion page and requests
            // suggestions. The switchPage call after it is what leaves the result page visible, so
            // it has to stay after setText.
            searchInput.setText(keyword);
            switchPage(TAB_RESULT);
            resultFragment.search(searchInput.getText().toString());
            return;
        }else {
            FBSApplication.getInstance().showToast("网络不可用，请连接后尝试");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The keyboard is hidden whenever the screen pauses, so it does not stay open over
        // whatever comes next.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        // Only KEYCODE_HOME hides the keyboard here. Every key, Home included, is still passed on
        // to the superclass.
        if(key == KeyEvent.KEYCODE_HOME){
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        return super.onKeyDown(key, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches SkinManager.getInstance().register(this) in onCreate; keep the two calls in step.
        SkinManager.getInstance().unregister(this);
    }
}
