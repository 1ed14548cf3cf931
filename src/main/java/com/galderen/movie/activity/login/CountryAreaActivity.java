/*
 * Shows a searchable, letter-indexed list of countries with their area codes and returns the
 * chosen name and code to the caller. onCreate sets up the views and listeners and then requests
 * the codes. When they arrive, each entry gets a pinyin sort key and an index letter, and the
 * shared countryList is sorted and handed to CountrySortAdapter. The search box filters that same
 * list through GetCountryNameSort and the side bar scrolls to a letter's first row. A tap maps the
 * row position back to either the filtered list or the full list, then finishes with RESULT_OK and
 * both values as extras.
 */
package com.galderen.movie.activity.login;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galderen.movie.R;
import com.galderen.movie.entity.overseaslogin.AreaCodeEntity;
import com.galderen.movie.entity.overseaslogin.AreaCodeResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.StatusBarUtil;
import com.galderen.movie.utils.areacodetools.CharacterParserUtil;
import com.galderen.movie.utils.areacodetools.CountryComparator;
import com.galderen.movie.utils.areacodetools.CountrySortAdapter;
import com.galderen.movie.utils.areacodetools.CountrySortModel;
import com.galderen.movie.utils.areacodetools.GetCountryNameSort;
import com.galderen.movie.utils.areacodetools.SideBar;
import com.k.widget.view.ClearEditText;
import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 国家地区（地区码）
 */
public class CountryAreaActivity extends AppCompatActivity {
    private static final String TAG = "CountryAreaActivity";
    private ImageView backButton;
    private TextView titleText;
    //显示AreaCodes的RecyclerView
    private RecyclerView countryRecycler;
    //搜索框
    private ClearEditText searchEdit;
    //右边字母索引
    private SideBar sideBar;
    //显示在中间的字母
    private TextView dialogText;
    //汉字排序需要的
    private CountrySortAdapter countryAdapter;
    /**
     * Master list that is filled once the area codes load; searches read from it, and the adapter
     * receives it again whenever the filter is cleared.
     */
    private List<CountrySortModel> countryList;
    private CountryComparator countryComparator;
    private GetCountryNameSort sortNameHelper;
    private CharacterParserUtil characterParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_area);
        StatusBarUtil.setStatusBarColor(this, R.color.color_FE4284);
        initViews();
        bindListeners();
        loadAreaCodes();

    }

    private void initViews() {
        backButton = findViewById(R.id.left_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText = findViewById(R.id.top_title_content);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.country_area_title);

        searchEdit = findViewById(R.id.edit_search_area);
        countryRecycler = findViewById(R.id.rv_country);
        countryRecycler.setLayoutManager(new LinearLayoutManager(this));

        dialogText = findViewById(R.id.country_dialog);
        sideBar = findViewById(R.id.country_sidebar);
        sideBar.setTextView(dialogText);

        countryList = new ArrayList<>();
        countryComparator = new CountryComparator();
        sortNameHelper = new GetCountryNameSort();
        characterParser = new CharacterParserUtil();

        // countryList is still empty here; its entries are added and sorted in handleAreaCodes.
        Collections.sort(countryList, countryComparator);
        // The adapter shares the list instance that handleAreaCodes later fills. It is created
        // here, before bindListeners runs, because bindListeners attaches the item click listener
        // to it.
        countryAdapter = new CountrySortAdapter(this, countryList);
        countryRecycler.setAdapter(countryAdapter);
    }

    private void bindListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String filterStr = searchEdit.getText().toString();
                // An empty box restores the full list in comparator order; the else branch below
                // then hands the same list to the adapter a second time.
                if (filterStr.equals("")) {
                    Collections.sort(countryList, countryComparator);
                    countryAdapter.updateListView(countryList);
                }
                // Any non-empty text shows only the matches from GetCountryNameSort.search, which
                // are cast to ArrayList for the adapter, so search must return an ArrayList.
                if (filterStr.length() > 0) {
                    //根据汉字与拼音来查找
                    List<CountrySortModel> filterDateList = sortNameHelper.search(filterStr, countryList);
                    countryAdapter.updateListView((ArrayList<CountrySortModel>) filterDateList);
                } else {
                    countryAdapter.updateListView(countryList);
                }
                // Every change of the text scrolls back to the first row, so the top of the new
                // result is in view.
                countryRecycler.scrollToPosition(0);
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置，下面方法在CountrySortAdapter可找到
                int position = countryAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    countryRecycler.scrollToPosition(position);
                }
            }
        });

        countryAdapter.setOnCountrySortAdapterItemClickListener(new CountrySortAdapter.OnCountrySortAdapterItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String countryName, countryNumber;
                List<CountrySortModel> list;
                String filterStr = searchEdit.getText().toString();
                // The clicked position refers to the rows the adapter shows. While text is
                // entered, the same search is run again to find which country that position means;
                // with an empty box, the position indexes the full list directly.
                if (filterStr.length() > 0) {
                    list = sortNameHelper.search(filterStr, countryList);
                    countryName = list.get(position).countryName;
                    countryNumber = list.get(position).countryNumber;

                } else {
                    countryName = countryList.get(position).countryName;
                    countryNumber = countryList.get(position).countryNumber;
                }

                // LoginActivity is set as the class, but the intent is only returned through
                // setResult, so the activity that started this one for a result receives
                // countryName and countryNumber.
                Intent intent = new Intent();
                intent.setClass(CountryAreaActivity.this, LoginActivity.class);
                intent.putExtra("countryName", countryName);
                intent.putExtra("countryNumber", countryNumber);
                setResult(RESULT_OK, intent);
                Log.e(TAG, "countryName: + " + countryName + "countryNumber: " + countryNumber);
                finish();

            }
        });

    }


    /**
     * Runs once per onCreate. A failure and a network error are handled alike: the error text is
     * logged and shown as a toast, and the list stays as it was.
     */
    private void loadAreaCodes() {
        RequestManager.getAreaCodes(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity response) {
                AreaCodeResult codeResult = (AreaCodeResult) response;
                handleAreaCodes(codeResult);
            }

            @Override
            public void onFailed(String error) {
                Log.e(TAG, "getAreaCodes failed: " + error);
                Toast.makeText(CountryAreaActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(String error) {
                onFailed(error);
            }

            // Returns early on a null result, null content or an empty list, leaving the screen
            // without rows. Otherwise entries are appended to countryList without clearing it
            // first.
            public void handleAreaCodes(AreaCodeResult codeResult) {
                if (codeResult == null || codeResult.content == null || codeResult.content.size() == 0) {
                    return;
                }
                List<AreaCodeEntity> areaCodeEntities = codeResult.content;
                for (int i = 0; i < areaCodeEntities.size(); i++) {
                    AreaCodeEntity entity = areaCodeEntities.get(i);
                    String countryName = entity.area_name;
                    String countryNumber = entity.area_codes;
                    //name转换成拼音，为了排序
                    String sortKey = characterParser.getSelling(countryName);
                    CountrySortModel sortModel = new CountrySortModel(countryName, countryNumber, sortKey);
                    //提取出首字母，显示在右侧
                    String sortLetter = sortNameHelper.getSortLetterBySortKey(sortKey);
                    // When no index letter can be taken from the pinyin key, the raw country name
                    // is tried instead; the result is stored even if it is still null.
                    if (sortLetter == null) {
                        sortLetter = sortNameHelper.getSortLetterBySortKey(countryName);
                    }
                    sortModel.sortLetters = sortLetter;
                    countryList.add(sortModel);
                }
                // Sorting once after the loop means the adapter receives the complete ordered list
                // in a single update.
                Collections.sort(countryList, countryComparator);

                countryAdapter.updateListView(countryList);

                Log.e(TAG, "changdu" + countryList.size());

            }
        });
    }
}
