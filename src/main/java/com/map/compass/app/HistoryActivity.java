/*
 * Shows search history and favourites as two pages of a ViewPager and routes their results back to
 * the map screen. The pager adapter records each page fragment in fragments and registers it with
 * fragmentObservable, and that is how updateFragments makes every page reload. Typing in the
 * keyword field pushes the trimmed text into each fragment that has been created. A row picked in
 * a page comes back through searchNotify and leaves with a coordinate, while the keyboard's search
 * action leaves with the keyword itself. onDestroy unregisters the fragments and closes the
 * database that both pages share.
 */
package com.map.compass.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.map.compass.model.MyDataBase;
import com.map.compass.utils.Utilitys;

import java.util.Observable;

/**
 * Search history and favourites on two pages. The keyword field filters both lists while typing,
 * and its search action sends the keyword to the map screen to be geocoded.
 */
public class HistoryActivity extends BaseActivity implements SysData {

    private Context context;
    private Toolbar toolbar;
    private EditText keywordInput;
    private Button historyTabBtn;
    private Button favoriteTabBtn;
    private ViewPager viewPager;
    private MyDataBase database;

    /**
     * The page fragments, index 0 history and 1 favourites, as the pager holds them.
     */
    private final HistoryFragment[] fragments = new HistoryFragment[2];
    /**
     * One observable serves both pages, so a single notifyFragments call reaches each fragment
     * registered in instantiateItem.
     */
    private final FragmentObservable fragmentObservable = new FragmentObservable();

    /**
     * Observable.setChanged is protected, so this opens it to updateFragments.
     */
    private static class FragmentObservable extends Observable {
        void notifyFragments() {
            // Observable.notifyObservers does nothing unless a change has been marked, so
            // setChanged must come first.
            setChanged();
            notifyObservers();
        }
    }

    private class HistoryPagerAdapter extends FragmentPagerAdapter {

        HistoryPagerAdapter(FragmentManager fm) {
            // Only the page on screen is moved to resumed; the other page stays at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 makes the history page and 1 the favourites page, the same order as the
            // tab buttons.
            return HistoryFragment.newInstance(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // After a restart the pager hands back the restored fragment instead of calling
            // getItem, so the fragment is registered here.
            HistoryFragment fragment = (HistoryFragment) super.instantiateItem(container, position);
            // instantiateItem can run again for the same page; Observable.addObserver ignores an
            // observer it already holds, so each fragment is still notified once per change.
            fragments[position] = fragment;
            fragmentObservable.addObserver(fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count is fixed at two by the array size.
            return fragments.length;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        context = this;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.history);

        // Opened here and handed to both pages through getDatabase; it is closed in onDestroy.
        database = new MyDataBase(this);

        viewPager = findViewById(R.id.history_pager);
        viewPager.setAdapter(new HistoryPagerAdapter(getSupportFragmentManager()));
        // Keeps the tab buttons in step when the user swipes instead of tapping.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectedTab(position);
            }
        });

        historyTabBtn = findViewById(R.id.history_tab_btn);
        favoriteTabBtn = findViewById(R.id.favorite_tab_btn);
        historyTabBtn.setOnClickListener(view -> viewPager.setCurrentItem(0));
        favoriteTabBtn.setOnClickListener(view -> viewPager.setCurrentItem(1));
        // Draws the tabs for the starting page, since no page change fires for it.
        showSelectedTab(viewPager.getCurrentItem());

        keywordInput = findViewById(R.id.history_keyword);
        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pages that are not created yet are null and are skipped. Each created page gets
                // the same trimmed text, so " cafe " and "cafe" filter alike.
                for (HistoryFragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.updateSearchQuery(s.toString().trim());
                    }
                }
            }
        });
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Other editor actions return false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = keywordInput.getText().toString().trim();
                    // An empty keyword stays on this screen.
                    if (!TextUtils.isEmpty(keyword)) {
                        Utilitys.hideKeyboard(context, keywordInput);
                        Intent intent = new Intent();
                        intent.putExtra("Keyword_Input", keyword);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    // The action is consumed even when the keyword is empty, so the search key
                    // then does nothing.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The button of the shown page is drawn solid, the other faded.
     */
    private void showSelectedTab(int position) {
        historyTabBtn.setAlpha(position == 0 ? 1f : 0.5f);
        favoriteTabBtn.setAlpha(position == 1 ? 1f : 0.5f);
    }

    @Override
    public MyDataBase getDatabase() {
        return database;
    }

    @Override
    public void updateFragments() {
        fragmentObservable.notifyFragments();
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void searchNotify(double lat, double lng) {
        // Hides the keyboard, then search puts the coordinate in a RESULT_OK intent and finishes.
        Utilitys.hideKeyboard(context, keywordInput);
        search(lat, lng);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden for every menu item, including those passed on to the superclass.
        Utilitys.hideKeyboard(context, keywordInput);
        switch (item.getItemId()) {
            case android.R.id.home:
                backMainActivity();
                return true;
            case R.id.action_search_coordinates:
                // false asks the map screen to open the coordinate search screen.
                switchSearch(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backMainActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment references so the observable holds none once the screen is gone.
        fragmentObservable.deleteObservers();
        try {
            // A failing close is only logged, so the rest of destruction is not interrupted.
            database.close();
        } catch (Exception e) {
            log.e("HistoryActivity", e.toString());
        }
    }
}
