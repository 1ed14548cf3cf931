/*
 * Runs a movie search screen. Typing in the box schedules a delayed lookup of suggested words, and
 * pressing Enter, tapping a suggestion or tapping a history chip queues a full search. Presenter
 * callbacks store their results in fields and post a message code to SearchHandler. The handler
 * then switches which panel is visible: the hot-search pager, the suggestion list, the result
 * grids, the per-country sections, or the recommendations with the wish-list button. Search
 * history is a LitePal table that requestStoragePermission loads into chips and that is rewritten
 * after each search result, so a callback must set its field before it posts the matching message.
 */
package com.galderen.movie.activity.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.base.PumpkinBaseFragment;
import com.galderen.movie.activity.classify.MovieClassifyActivity;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.search.adapter.EntryAdapter;
import com.galderen.movie.activity.search.adapter.HotSearchAdapter;
import com.galderen.movie.activity.search.adapter.SearchMoviesAdapter;
import com.galderen.movie.activity.search.presenter.SearchPresenter;
import com.galderen.movie.activity.search.presenter.SearchPresenterImpl;
import com.galderen.movie.activity.search.view.SearchView;
import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.search.EntrySearchEntity;
import com.galderen.movie.entity.search.HotSearch;
import com.galderen.movie.entity.search.HotSearchEntity;
import com.galderen.movie.entity.search.SearchAllResult;
import com.galderen.movie.entity.search.SearchResult;
import com.galderen.movie.entity.search.WishListEntity;
import com.galderen.movie.entity.search.WordsSearchEntity;
import com.galderen.movie.entity.search.WordsSearchResult;
import com.galderen.movie.entity.searchhistory.SearchHistory;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.vclog.VCLogGlobal;
import com.k.widget.view.ClearEditText;
import com.galderen.movie.view.SearchHistoryView;
import com.galderen.movie.view.customdialog.ConfirmDialog;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.StringUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.litepal.LitePal;

/**
 * 搜索页
 */
public class SearchActivity2 extends PumpkinBaseActivity implements NestedScrollView.OnScrollChangeListener, View.OnClickListener,
        OnTabSelectListener, EntryAdapter.onEntryItemClickListener, SearchMoviesAdapter.onSearchItemClickListener, SearchView {

	/**
	 * Log tag; the MSG_ constants below are the message codes that SearchHandler.handleMessage
	 * switches on.
	 */
	private final static String TAG = "SearchActivity2";
	private final static int MSG_HOT_MOVIES = 1100;
	private final static int MSG_SEARCH_MOVIES = 1101;
	private final static int MSG_RECOMMEND_MOVIES = 1102;
	private final static int MSG_DELAYED_SEARCH = 1103;
	private final static int MSG_WISH_SUCCESS = 1104;
	private final static int MSG_EMPTY_RESULT = 1105;
	private final static int MSG_ENTRY_RESULT = 1106;
	private final static int MSG_DO_SEARCH = 1107;
	private final static int MSG_HOT_SEARCH = 1108;

	private RecyclerView mSearchRecycler;
	private RecyclerView mRelatedRecycler;
	private RecyclerView mCountryRecycler;
	private RecyclerView mEntryRecycler;
	private NestedScrollView mNsvHotSearch;
	private TextView mTitleBottomText;
	private ViewPager mHotViewPager;
	private SlidingTabLayout mTabLayout;

	private String fromPageCode;
	private MoviesResult hotMovies;
	private MoviesResult searchMovies;

	private SearchPresenter presenter;

	private int pageState;
	/**
	 * Main-thread handler through which every presenter callback and UI event reaches the views.
	 */
	private SearchHandler handler10;
	/**
	 * Set while a tapped suggestion is written into the box, so the resulting text change does not
	 * queue another suggestion lookup; MSG_DO_SEARCH clears it.
	 */
	private boolean isDelaySearch;
	/**
	 * Suggested words from the last word lookup; onEntryItemViewClick reads the type of the tapped
	 * row from here by position.
	 */
	private List<WordsSearchEntity> entryWordList;
	private SearchResult searchResult;
	private CountryMovieAdapter countryAdapter;
	/**
	 * Keyword of the search in flight; the MSG_SEARCH_MOVIES case stores it as the new history row
	 * once the result arrives.
	 */
	private String lastKeyword;
	/**
	 * Keyword currently searched, or empty when the hot-search panel is shown after an empty or
	 * cleared query.
	 */
	private String searchKey;

	private LayoutInflater inflater;
	private SearchHistoryView searchHistoryView;
	private LinearLayout layout_search_history;
	private TextView clear_search_history;
	/**
	 * History rows in display order, newest first, rebuilt from the database by
	 * requestStoragePermission.
	 */
	private List<SearchHistory> historyList = new ArrayList<>();
	/**
	 * History rows in database order; rows are appended here, saved with LitePal.saveAll, and then
	 * the list is cleared and reloaded.
	 */
	private List<SearchHistory> searchhistoryList = new ArrayList<>();
	private ClearEditText searchEdit;
	private TextView cancelBtn;
	private List<String> tabTitles = new ArrayList<>();
	private List<PumpkinBaseFragment> tabFragments = new ArrayList<>();
	private LinearLayout llSearchNothing;
	private List<String> entryWords = new ArrayList<>();
	private List<HotSearch> hotSearchList = new ArrayList<>();
	private EntryAdapter entryAdapter = null;
	private List<Favorite> favoriteList = new ArrayList<>();
	private HotSearchAdapter hotSearchAdapter = null;
	private List<Favorite> pendingFavorites = new ArrayList<>();
	private SearchMoviesAdapter movieAdapter = null;
	private SearchMoviesAdapter relatedAdapter = null;
	private ImageView img_heart;
	private TextView txt_submit_moview;
	private List<Favorite> recommendMovies = new ArrayList<>();
	private TextView txt_reminder;
	/**
	 * 0 lets the empty-keyword toast show on Enter; set to 1 after it shows, and reset to 0 by a
	 * touch on the box or a non-empty search.
	 */
	private int isShow = 0;
	/**
	 * timeDelay is the time of the last accepted Enter press, used for a three-second throttle;
	 * currentTime is the time of the current key event.
	 */
	private long timeDelay = 0, currentTime = 0;
	/**
	 * True after the wish-list request for the current text succeeded; any text change sets it
	 * back to false.
	 */
	private boolean isSubmit = false;
	/**
	 * Limits the already-submitted toast to one showing per text; onTextChanged resets it to 0.
	 */
	private int FLAG = 0;
	/**
	 * One-shot switch that stops the next onTextChanged from queuing a suggestion lookup.
	 */
	boolean mHidden = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_search_with_history);
		// The handler is created before findContentLayout, whose hot-search request reports back
		// by posting to handler10.
		handler10 = new SearchHandler(this);
		presenter = new SearchPresenterImpl(this);
		// Binds views, adapters and listeners, and starts the hot-search request.
		findContentLayout();
		// Loads the stored search history and builds the history chips.
		requestStoragePermission();

	}

	private void findContentLayout() {
		layout_search_history = (LinearLayout) findViewById(R.id.layout_search_history);
		inflater = LayoutInflater.from(this);
		searchHistoryView = findViewById(R.id.view_search_history);
		searchHistoryView.setIsLimitLine(true);
		clear_search_history = (TextView) findViewById(R.id.clear_search_history);
		fromPageCode = getIntent().getStringExtra("FROM_PAGE_CODE");
		searchEdit = (ClearEditText) findViewById(R.id.search_edit);
		cancelBtn = (TextView) findViewById(R.id.cancel_btn);

		llSearchNothing = (LinearLayout) findViewById(R.id.ll_search_nothing);
		img_heart = (ImageView) findViewById(R.id.img_heart);
		txt_submit_moview = (TextView) findViewById(R.id.txt_submit_moview);
		txt_reminder = (TextView) findViewById(R.id.txt_reminder);
		mEntryRecycler = findViewById(R.id.recyclerview_entry);
		mSearchRecycler = findViewById(R.id.recyclerview_search);
		mRelatedRecycler = findViewById(R.id.recyclerview_related);
		mCountryRecycler = findViewById(R.id.recyclerview_country_search);
		// Nested scrolling is off for the three result lists, so their scrolling is not shared
		// with a nested-scrolling parent.
		mSearchRecycler.setNestedScrollingEnabled(false);
		mRelatedRecycler.setNestedScrollingEnabled(false);
		mCountryRecycler.setNestedScrollingEnabled(false);

		mTitleBottomText = (TextView) findViewById(R.id.text_titlebottom_name);
		mTabLayout = (SlidingTabLayout) findViewById(R.id.tablayout_search);
		mNsvHotSearch = (NestedScrollView) findViewById(R.id.nestedScrollView);

		//搜索词list
		LinearLayoutManager wordsLayoutManager = new LinearLayoutManager(this);
		mEntryRecycler.setLayoutManager(wordsLayoutManager);
		entryAdapter = new EntryAdapter(this);
		mEntryRecycler.setAdapter(entryAdapter);
		entryAdapter.notifyDataSetChanged();
		entryAdapter.setOnItemClickListener(this);

		// Movie results and related movies use three-column grids. Country results use a vertical
		// list, and each of its rows builds its own inner grid in
		// CountryMovieAdapter.onBindViewHolder.
		GridLayoutManager searchLayoutManager = new GridLayoutManager(this,3);
		GridLayoutManager relatedLayoutManager = new GridLayoutManager(this,3);
		WrapContentLinearLayoutManager countryLayoutManager = new WrapContentLinearLayoutManager(this,LinearLayout.VERTICAL,false);
		mSearchRecycler.setLayoutManager(searchLayoutManager);
		mRelatedRecycler.setLayoutManager(relatedLayoutManager);
		mCountryRecycler.setLayoutManager(countryLayoutManager);
		movieAdapter = new SearchMoviesAdapter(this);
		relatedAdapter = new SearchMoviesAdapter(this);
		countryAdapter = new CountryMovieAdapter(this);
		mSearchRecycler.setAdapter(movieAdapter);
		mRelatedRecycler.setAdapter(relatedAdapter);
		mCountryRecycler.setAdapter(countryAdapter);
		movieAdapter.notifyDataSetChanged();
		relatedAdapter.notifyDataSetChanged();
		countryAdapter.notifyDataSetChanged();
		movieAdapter.setOnItemClickListener(this);
		relatedAdapter.setOnItemClickListener(this);

		// fillViewport stretches the hot-search content to at least the scroll view's height.
		mNsvHotSearch.setFillViewport(true);
		mNsvHotSearch.setOnScrollChangeListener(this);
		// The reply comes through getHotSearchData(HotSearchEntity) as MSG_HOT_SEARCH. The handler
		// only processes it after onCreate returns, so mHotViewPager, found on the next line, is
		// assigned by then.
		presenter.getHotSearchData();
		mHotViewPager = (ViewPager) findViewById(R.id.vp_search);

		cancelBtn.setOnClickListener(this);
		clear_search_history.setOnClickListener(this);
		searchEdit.addTextChangedListener(new SearchTextWatcher());
		txt_submit_moview.setOnClickListener(this);
		img_heart.setOnClickListener(this);

		searchEdit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				currentTime = System.currentTimeMillis();
				// A key press delivers both a down and an up event, so with the three-second
				// window the second event of the same press is ignored. Example: with timeDelay 0,
				// Enter at 10000 ms passes and sets timeDelay to 10000; an event at 11500 ms gives
				// 1500, which is not more than 3000, and is ignored.
				if (keyCode == KeyEvent.KEYCODE_ENTER && currentTime - timeDelay > 3000) {
					timeDelay = currentTime;
					//隐藏虚拟键盘
					String key = searchEdit.getText().toString().trim();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					if (NetworkUtil.isNetworkValidate(SearchActivity2.this)) {
						if (key != null && !key.equals("")) {
							mNsvHotSearch.setVisibility(View.GONE);
							txt_reminder.setVisibility(View.GONE);
							// 此日志会记录输入搜索条件的部分
							VCLogGlobal.getInstance().setActionLog("Q9", key);
							// A non-empty search re-arms the empty-keyword toast.
							isShow = 0;
							Message msg = handler10.obtainMessage();
							msg.what = MSG_DO_SEARCH;
							msg.obj = key;
							Bundle data = new Bundle();
							// Typed searches carry an empty type, unlike suggestion or history
							// searches, which pass the type that came with the word.
							data.putString("type", "");
							msg.setData(data);
							handler10.sendMessage(msg);
						} else {
							// The empty-keyword toast shows once; later Enter presses stay silent
							// until the box is touched again.
							if (isShow == 0) {
								isShow = 1;
								ToastUtil.showToast(R.string.search_notnull, 2000);
							}
						}
					} else {
						ToastUtil.showToast(R.string.text_no_network, 2000);
					}
				}
				// Returning false lets the EditText handle the key as usual.
				return false;
			}
		});

		searchEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the box re-arms the empty-keyword toast.
				isShow = 0;
				return false;
			}
		});

	}

	/**
	 * Despite its name, this method loads all SearchHistory rows and rebuilds the history chips;
	 * it is called at start-up and again after each save so the chips match the database.
	 */
	private void requestStoragePermission() {
		searchhistoryList = LitePal.findAll(SearchHistory.class);
		if (searchhistoryList != null && searchhistoryList.size() > 0) {
			historyList.clear();
			for (int i = 0; i < searchhistoryList.size(); i++) {
				// Inserting each row at index 0 reverses the order, so the last loaded row is
				// shown first: rows [a, b, c] become chips c, b, a.
				historyList.add(0, searchhistoryList.get(i));
			}
		}
		// With no rows the chip area is left unchanged, so the clear-history confirm hides it
		// itself.
		if (historyList != null && historyList.size() > 0) {
			layout_search_history.setVisibility(View.VISIBLE);
			searchHistoryView.removeAllViews();
			for (int i = 0; i < historyList.size(); i++) {
				// Each chip is inflated without attaching it and is added to the history view at
				// the end of the loop.
				final TextView text = (TextView) inflater.inflate(R.layout.search_label_tv, searchHistoryView, false);
				text.setText(historyList.get(i).searchText);
				final String keyword = text.getText().toString();
				// The chip keeps the type saved with its keyword and passes it with its search, so
				// a repeated search uses the same kind of query.
				final String searchType = historyList.get(i).searchType;
				text.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						VCLogGlobal.getInstance().setActionLog("Q11", keyword);
						// mHidden tells the next onTextChanged not to queue a suggestion lookup.
						// That call resets the flag to false, so it covers only one text change
						// and is set again before each of the two changes below.
						mHidden = true;
						searchEdit.getText().clear();
						mHidden = true;
						searchEdit.setText(keyword);
						searchEdit.setSelection(keyword.length());
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

						//如果输入的关键字在列表中已经存在，先删除原始关键字
						if (searchhistoryList != null) {
							for (int i = 0; i < searchhistoryList.size(); i++) {
								if (keyword.equals(searchhistoryList.get(i).searchText)) {
									searchhistoryList.remove(i);
								}
							}
						}

						SearchHistory searchHistory = new SearchHistory();
						searchHistory.searchText = keyword;
						searchHistory.searchType = searchType;
						if (searchhistoryList == null) return;
						searchhistoryList.add(searchHistory);
						// Saves the list, then clears and reloads it, so the chips are rebuilt
						// with this keyword at the front.
						LitePal.saveAll(searchhistoryList);
						if (searchhistoryList != null) {
							searchhistoryList.clear();
						}
						requestStoragePermission();
						Message msg = handler10.obtainMessage();
						msg.what = MSG_DO_SEARCH;
						msg.obj = keyword;
						Bundle data = new Bundle();
						// A row with no saved type sends no "type" key, so the MSG_DO_SEARCH case
						// reads null as the type.
						if (searchType != null) {
							data.putString("type", searchType);
						}
						msg.setData(data);
						handler10.sendMessage(msg);

					}
				});
				searchHistoryView.addView(text);
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel_btn:
				// Closes the keyboard at once and finishes 300 ms later through the handler,
				// giving the keyboard time to close first.
				hideSoftInput(v);
				VCLogGlobal.getInstance().setActionLog("Q8", fromPageCode);
				handler10.postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 300);
				break;
			case R.id.txt_submit_moview:
			case R.id.txt_submit:
			case R.id.img_heart:
				PkLog.i(TAG, "isSubmit:" + isSubmit);
				// The wish-list request is sent once per text. Its reply arrives in
				// submitWishMovieSuccess(ResponseEntity), which sets isSubmit and posts
				// MSG_WISH_SUCCESS to restyle the heart.
				if (!isSubmit) {
					if (NetworkUtil.isNetworkValidate(SearchActivity2.this)) {
						WishListEntity wishListEntity = new WishListEntity();
						PkLog.i(TAG, "clearEditText.getText().toString().trim():" + searchEdit.getText().toString().trim());
						// An empty box sends nothing.
						if (searchEdit.getText().toString().trim() == null || searchEdit.getText().toString().trim().length() <= 0)
							return;
						wishListEntity.movie_name = searchEdit.getText().toString().trim();
						wishListEntity.user_phone = LoginUserManager.getInstance().getUserInfo().user_phone;
						wishListEntity.app_version = AppUtil.getVersion(this);
						wishListEntity.channel = LoginUserManager.getInstance().channel;
						wishListEntity.platform = PumpkinParameters.platform;
						wishListEntity.user_id = UserInfoGlobal.getInstance().getUserId();
						presenter.submitWishMovieSuccess(wishListEntity);
					} else {
						ToastUtil.showToast(R.string.text_abnormal_network, 2000);
					}
				} else {
					// After a successful submit, only the first further tap for the same text
					// shows the already-submitted toast.
					if (FLAG == 0) {
						FLAG = 1;
						ToastUtil.showToast(R.string.already_submit, 4000);
					}
				}
				break;
			case R.id.clear_search_history:
				VCLogGlobal.getInstance().setActionLog("Q12");
				// Clearing history asks for confirmation first; only doConfirm changes data.
				final ConfirmDialog dialog = new ConfirmDialog(SearchActivity2.this,
						R.string.clear_search_history_tip, R.string.affirm, R.string.cancel);
				dialog.show();
				dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
					@Override
					public void onBack() {
						dialog.dismiss();
					}

					@Override
					public void doConfirm() {
						VCLogGlobal.getInstance().setActionLog("Q13");
						searchHistoryView.removeAllViews();
						// Removes all history rows in the background while the chips, the layout
						// and both in-memory lists are cleared right away.
						LitePal.deleteAllAsync(SearchHistory.class);
						layout_search_history.setVisibility(View.GONE);
						// Clearing the box fires onTextChanged. The delayed lookup then finds an
						// empty key and brings back the hot-search panel.
						searchEdit.getText().clear();
						if (historyList != null) {
							historyList.clear();
						}
						if (searchhistoryList != null) {
							searchhistoryList.clear();
						}
					}

					@Override
					public void doCancel() {
						VCLogGlobal.getInstance().setActionLog("Q14");
					}
				});

			default:
				break;
		}
	}



	@Override
	public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
	}

	@Override
	public void onTabSelect(int position) {

	}

	@Override
	public void onTabReselect(int position) {

	}

	/**
	 * Stores the result and posts MSG_HOT_MOVIES, whose handler case only removes queued copies of
	 * that message.
	 */
	@Override
	public void getHotMoviesData(MoviesResult result) {
		if (result != null) {
			hotMovies = result;
			handler10.sendEmptyMessage(MSG_HOT_MOVIES);
		}

	}

	/**
	 * Stores the result and posts MSG_SEARCH_MOVIES; that handler case draws from searchResult,
	 * which getNewMovieSearchSuccess sets.
	 */
	@Override
	public void getSearchMovies(MoviesResult result) {
		if (result != null) {
			searchMovies = result;
			handler10.sendEmptyMessage(MSG_SEARCH_MOVIES);
		}

	}

	/**
	 * Null results are ignored. Otherwise the list's content replaces recommendMovies, and the
	 * handler draws it as the recommendation grid.
	 */
	@Override
	public void getRecommendMovies(MoviesResult result) {
		if (result != null) {
			this.recommendMovies = result.content;
			handler10.sendEmptyMessage(MSG_RECOMMEND_MOVIES);
		}

	}

	/**
	 * Success marks the current text as submitted and restyles the heart through the handler; a
	 * null reply only shows a failure toast.
	 */
	@Override
	public void submitWishMovieSuccess(ResponseEntity result) {
		if (result != null) {
			isSubmit = true;
			handler10.sendEmptyMessage(MSG_WISH_SUCCESS);
		} else {
			ToastUtil.showToast(R.string.submit_fail, 2000);
		}
	}

	@Override
	public void loadingError() {

	}

	@Override
	public void getEntryData(EntrySearchEntity entrySearchEntity) {
		if (entrySearchEntity != null && entrySearchEntity.content != null && entrySearchEntity.content.size() > 0) {
			entryWords = entrySearchEntity.content;
			handler10.sendEmptyMessage(MSG_ENTRY_RESULT);
		} else {
			searchKey = "";
			handler10.sendEmptyMessage(MSG_EMPTY_RESULT);
		}
	}

	@Override
	public void getHotSearchData(HotSearchEntity hotSearchEntity) {
		if (hotSearchEntity != null) {
			hotSearchList = hotSearchEntity.content;
			handler10.sendEmptyMessage(MSG_HOT_SEARCH);
		}
	}

	@Override
	public void getNewMovieSearchWordsSuccess(WordsSearchResult result) {
		if (result != null && result.content != null && result.content.size() > 0) {
			entryWordList = result.content;
			handler10.sendEmptyMessage(MSG_ENTRY_RESULT);
		} else {
			searchKey = "";
			handler10.sendEmptyMessage(MSG_EMPTY_RESULT);
		}
	}

	@Override
	public void getNewMovieSearchSuccess(SearchResult result) {
		if (searchResult != null) {
			searchResult = null;
		}
		if (result != null) {
			searchResult = result;
			handler10.sendEmptyMessage(MSG_SEARCH_MOVIES);
		}
	}

	@Override
	public void getSearchAllMovieSuccess(SearchAllResult result) {

	}

	@Override
	public void onEntryItemViewClick(String name, int position) {
		isDelaySearch = true;
		searchEdit.setText(name.toString().trim());
		// The cursor is moved to the end only for names shorter than seven characters; longer
		// names keep the position set by onTextChanged.
		if (name.toString().trim().length() < 7) {
			searchEdit.setSelection(searchEdit.getText().toString().trim().length());
		}
		Message msg = handler10.obtainMessage();
		msg.what = MSG_DO_SEARCH;
		msg.obj = name;
		Bundle data = new Bundle();
		// The search type is taken from the tapped suggestion's row, so position must index
		// entryWordList.
		data.putString("type", entryWordList.get(position).type_str);
		msg.setData(data);
		handler10.sendMessage(msg);
		VCLogGlobal.getInstance().setActionLog("Q10", name.toString().trim());
	}

	@Override
	public void onSearchItemViewClick(Favorite favoriteEntity, int position, int type, int page_type) {
		PkLog.i(TAG, "type:" + type);
		Intent intent = new Intent(this, MovieDetailAndCommentActivity.class);
		intent.putExtra("MOVIE_ID", favoriteEntity.movie_id);
		intent.putExtra("MOVIE_TYPE", favoriteEntity.movie_type);
		if (type == 0) {
			intent.putExtra("CATEGORY_ID", "0");
		} else {
			intent.putExtra("CATEGORY_ID", "-7");
		}
		if (page_type == 2) {
			PkLog.d(TAG, "----->Q18");
			intent.putExtra("CATEGORY_PAGE_TYPE", "country");
			VCLogGlobal.getInstance().setActionLog("Q18", "" + favoriteEntity.movie_id);
		} else {
			PkLog.d(TAG, "----->Q4");
			VCLogGlobal.getInstance().setActionLog("Q4", "" + favoriteEntity.movie_id, favoriteEntity.movie_index);
		}
		intent.putExtra("MOVIE_POSITION", favoriteEntity.movie_index);
		intent.putExtra("FROM_PAGE_CODE", "X8");
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideInputMethod(this, v);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
	 */
	public static boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			// Builds the focused field's box in window coordinates and tests the touch strictly
			// inside it. Example: a field at left 40, top 100, 600 wide and 80 high spans (40,100)
			// to (640,180); a touch at (300,150) returns false, one at (300,400) returns true, and
			// one exactly on an edge counts as outside.
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		// A null focus or a focus that is not an EditText never hides the keyboard.
		return false;
	}

	/**
	 * 获取InputMethodManager，隐藏软键盘
	 */
	public static Boolean hideInputMethod(Context context, View v) {
		// Returns the framework's answer on whether the keyboard was hidden, or false when no
		// InputMethodManager is available.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		return false;
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Logs that the page is left, tagged with the page code it was opened from, then clears
		// Glide's memory cache before the base class tears down.
		VCLogGlobal.getInstance().setActionLog("Q0", fromPageCode);

		Glide.get(this).clearMemory();

		super.onDestroy();
	}

	/**
	 * 页面消息处理
	 */
	private class SearchHandler extends Handler {

		/**
		 * Holds the activity weakly; each message first checks that the activity is still
		 * reachable and not finishing.
		 */
		private WeakReference<SearchActivity2> weakReference;

		public SearchHandler(SearchActivity2 mActivity) {
			this.weakReference = new WeakReference<SearchActivity2>(mActivity);
		}

		/**
		 * Every case first removes queued copies of its own code. A burst of identical posts is
		 * therefore handled once, and later copies that were already queued are dropped.
		 */
		@SuppressLint("WrongConstant")
		@Override
		public void handleMessage(Message msg) {
			final SearchActivity2 mActivity = weakReference.get();
			if (mActivity == null || mActivity.isFinishing())
				return;
			switch (msg.what) {
				case MSG_HOT_MOVIES:
					handler10.removeMessages(MSG_HOT_MOVIES);
					break;
				case MSG_SEARCH_MOVIES:
					// Clears every adapter and hides all panels except the result caption. The
					// branches below then show only the lists that this result fills, decided by
					// content.type_str.
					handler10.removeMessages(MSG_SEARCH_MOVIES);
					if (searchResult != null) {

						if (movieAdapter.getDataList() != null && movieAdapter.getDataList().size() > 0) {
							movieAdapter.getDataList().clear();
							movieAdapter.notifyDataSetChanged();
						}
						if (relatedAdapter.getDataList() != null && relatedAdapter.getDataList().size() > 0) {
							relatedAdapter.getDataList().clear();
							relatedAdapter.notifyDataSetChanged();
						}
						if (countryAdapter.getItems() != null && countryAdapter.getItems().size() > 0) {
							countryAdapter.getItems().clear();
							countryAdapter.notifyDataSetChanged();
						}
						if (entryAdapter.getDataList() != null && entryAdapter.getDataList().size() > 0) {
							entryAdapter.getDataList().clear();
							entryAdapter.notifyDataSetChanged();
						}
						txt_reminder.setVisibility(View.VISIBLE);
						mEntryRecycler.setVisibility(View.GONE);
						llSearchNothing.setVisibility(View.GONE);
						mNsvHotSearch.setVisibility(View.GONE);
						mRelatedRecycler.setVisibility(View.GONE);

						// Nested lists are read with null checks, so a result without a country or
						// movie part gives null lists here.
						SearchResult.ContentBean content = searchResult.content;
						SearchResult.ContentBean.CountryTypeEntityBean country_type_entity = content.country_type_entity;
						List<SearchResult.ContentBean.CountryTypeEntityBean.CountryMovieListBean> countryMovieList = country_type_entity != null ? country_type_entity.country_movie_list : null;
						SearchResult.ContentBean.MovieTypeEntityBean movie_type_entity = content.movie_type_entity;
						List<Favorite> movieTypeList = movie_type_entity != null ? movie_type_entity.movie_type_list : null;
						// A blank type means a general search. Country sections are shown when any
						// are present, followed by related movies under a title; otherwise the
						// movie grid is shown alone.
						if (!StringUtils.isNotBlank(content.type_str)) {
							PkLog.d(TAG, "------->1");
							if (country_type_entity != null) {
								PkLog.d(TAG, "------->2");
								if (countryMovieList == null || countryMovieList.size() == 0) {
									if (movieTypeList == null || movieTypeList.size() == 0) {
										// When both lists are empty, only the network check runs
										// and no list is made visible.
										NetworkUtil.isNetworkValidate(mActivity);
									} else {
										mCountryRecycler.setVisibility(View.GONE);
										mSearchRecycler.setVisibility(View.VISIBLE);
										mTitleBottomText.setVisibility(View.GONE);
										movieAdapter.addAll(movieTypeList, 0);
										relatedAdapter.setType(1);

									}
								} else {
									// Country sections replace the movie grid; the related grid
									// and its title are hidden again below if there are no related
									// movies.
									PkLog.d(TAG, "------->3");
									mCountryRecycler.setVisibility(View.VISIBLE);
									mSearchRecycler.setVisibility(View.GONE);
									mTitleBottomText.setVisibility(View.VISIBLE);
									mRelatedRecycler.setVisibility(View.VISIBLE);
									txt_reminder.setVisibility(View.GONE);
									countryAdapter.addItems(countryMovieList, 0);
									if (movieTypeList == null || movieTypeList.size() == 0) {
										mTitleBottomText.setVisibility(View.GONE);
										mRelatedRecycler.setVisibility(View.GONE);
									} else {
										relatedAdapter.addAll(movieTypeList, 0);
										relatedAdapter.notifyDataSetChanged();
										mTitleBottomText.setVisibility(View.VISIBLE);
										relatedAdapter.setType(1);

									}

								}

							} else {
								PkLog.d(TAG, "------->4");
								if (movie_type_entity != null) {
									PkLog.d(TAG, "------->5");
									if (movieTypeList == null || movieTypeList.size() == 0) {

										if (NetworkUtil.isNetworkValidate(mActivity)) {
											PkLog.d(TAG, "------->7");
										}
									} else {
										PkLog.d(TAG, "------->6");
										mTitleBottomText.setVisibility(View.GONE);
										mCountryRecycler.setVisibility(View.GONE);
										mSearchRecycler.setVisibility(View.VISIBLE);
										relatedAdapter.setType(1);
										movieAdapter.addAll(movieTypeList, 0);
									}

								}
							}
						} else if ( content.type_str.equals("movie") ) {
							PkLog.d(TAG, "------->8");
							if (movie_type_entity != null) {
								PkLog.d(TAG, "------->9");
								if (movieTypeList == null || movieTypeList.size() == 0) {
									if (NetworkUtil.isNetworkValidate(mActivity)) {
										PkLog.d(TAG, "------->11");

									}
								} else {
									PkLog.d(TAG, "------->10");
									mTitleBottomText.setVisibility(View.GONE);
									mCountryRecycler.setVisibility(View.GONE);
									mSearchRecycler.setVisibility(View.VISIBLE);
									movieAdapter.addAll(movieTypeList, 0);
									relatedAdapter.setType(1);
								}
							}
						} else if (content.type_str.equals("country")) {
							PkLog.d(TAG, "------->12");
							if (searchResult.content.country_type_entity.country_movie_list != null && searchResult.content.country_type_entity.country_movie_list.size() > 0) {
								PkLog.d(TAG, "------->13");
								mCountryRecycler.setVisibility(View.VISIBLE);
								mSearchRecycler.setVisibility(View.GONE);
								mTitleBottomText.setVisibility(View.VISIBLE);
								mRelatedRecycler.setVisibility(View.VISIBLE);
								txt_reminder.setVisibility(View.GONE);
								countryAdapter.addItems(countryMovieList, 0);
								if (movie_type_entity.movie_type_list == null || movie_type_entity.movie_type_list.size() == 0) {
									mTitleBottomText.setVisibility(View.GONE);
									mRelatedRecycler.setVisibility(View.GONE);
								} else {
									relatedAdapter.addAll(movieTypeList, 0);
									relatedAdapter.notifyDataSetChanged();
									mTitleBottomText.setVisibility(View.VISIBLE);
									relatedAdapter.setType(1);
								}

							} else if (movieTypeList == null || movieTypeList.size() == 0) {
								if (NetworkUtil.isNetworkValidate(mActivity)) {
									PkLog.d(TAG, "------->14");
								}

							}
						} else if (content.type_str.equals("search_null")) {
							if (movie_type_entity != null && movieTypeList != null) {
								txt_reminder.setVisibility(View.GONE);
								recommendMovies = movieTypeList;
								handler10.sendEmptyMessageDelayed(MSG_RECOMMEND_MOVIES, 500);

							}
						}

						// Saves the keyword with the result type as a new history row; a
						// "search_null" result is stored with an empty type.
						SearchHistory searchHistory = new SearchHistory();
						searchHistory.searchText = lastKeyword;

						if ("search_null".equals(content.type_str)) {
							searchHistory.searchType = "";
						} else {
							searchHistory.searchType = content.type_str;
						}
						if (searchhistoryList == null) return;
						searchhistoryList.add(searchHistory);
						LitePal.saveAll(searchhistoryList);
						if (searchhistoryList != null) {
							searchhistoryList.clear();
						}
						// Reloads history so the new row appears first among the chips.
						requestStoragePermission();
						txt_reminder.setText(mActivity.getResources().getString(R.string.search_result));
						movieAdapter.notifyDataSetChanged();
						countryAdapter.notifyDataSetChanged();
						PkLog.i(TAG, "searchAdapter:" + movieAdapter);
					} else {
						NetworkUtil.isNetworkValidate(mActivity);
					}
					break;
				case MSG_RECOMMEND_MOVIES:
					handler10.removeMessages(MSG_RECOMMEND_MOVIES);
					// Shows the nothing-found panel with the wish-list button above a
					// recommendation grid of type 1. The related grid and its title stay hidden,
					// because the later GONE calls override the earlier VISIBLE ones.
					if (recommendMovies != null && recommendMovies.size() > 0) {

						if (movieAdapter.getDataList() != null && movieAdapter.getDataList().size() > 0) {
							movieAdapter.getDataList().clear();
							movieAdapter.notifyDataSetChanged();
						}
						txt_reminder.setVisibility(View.VISIBLE);
						mEntryRecycler.setVisibility(View.GONE);
						mNsvHotSearch.setVisibility(View.GONE);
						mSearchRecycler.setVisibility(View.VISIBLE);
						mCountryRecycler.setVisibility(View.GONE);
						mRelatedRecycler.setVisibility(View.VISIBLE);
						llSearchNothing.setVisibility(View.VISIBLE);
						mNsvHotSearch.setVisibility(View.GONE);
						mRelatedRecycler.setVisibility(View.GONE);
						mTitleBottomText.setVisibility(View.GONE);
						txt_reminder.setText(mActivity.getResources().getString(R.string.guess_you_like));
						movieAdapter.addAll(recommendMovies, 1);
						movieAdapter.notifyDataSetChanged();

					}

					break;
				case MSG_EMPTY_RESULT:
					// Returns to the hot-search panel with every result and suggestion list
					// hidden.
					handler10.removeMessages(MSG_EMPTY_RESULT);
					txt_reminder.setText(mActivity.getResources().getString(R.string.hot_search));
					txt_reminder.setVisibility(View.GONE);
					llSearchNothing.setVisibility(View.GONE);
					mEntryRecycler.setVisibility(View.GONE);
					mSearchRecycler.setVisibility(View.GONE);
					mCountryRecycler.setVisibility(View.GONE);
					mRelatedRecycler.setVisibility(View.GONE);
					mNsvHotSearch.setVisibility(View.VISIBLE);
					break;
				case MSG_DELAYED_SEARCH:
					// Removing queued copies makes this a throttle. Example: keystrokes at 0, 100
					// and 200 ms queue messages for 500, 600 and 700 ms; the first runs, removes
					// the other two, and looks up the text as it stands at 500 ms.
					handler10.removeMessages(MSG_DELAYED_SEARCH);
					String key = StringUtils.stringFilter(searchEdit.getText().toString().trim()).toString().trim();
					// The key is run through StringUtils.stringFilter and trimmed; an empty key
					// shows the hot-search panel instead of a lookup.
					if (key != null && !key.equals("")) {
						searchKey = key;
						presenter.getNewMovieSearchWords(key);
					} else {
						searchKey = "";
						handler10.sendEmptyMessage(MSG_EMPTY_RESULT);
					}

					break;
				case MSG_WISH_SUCCESS:
					handler10.removeMessages(MSG_WISH_SUCCESS);
					// Switches the wish button's label, color and heart icon to their submitted
					// look.
					txt_submit_moview.setText(mActivity.getResources().getString(R.string.want_watch_movie_pre));
					txt_submit_moview.setTextColor(mActivity.getResources().getColor(R.color.color_FE4284));
					img_heart.setImageResource(R.drawable.wish_list_pre);
					break;
				case MSG_ENTRY_RESULT:
					handler10.removeMessages(MSG_ENTRY_RESULT);
					mNsvHotSearch.setVisibility(View.GONE);
					txt_reminder.setVisibility(View.GONE);
					mEntryRecycler.setVisibility(View.VISIBLE);
					mSearchRecycler.setVisibility(View.VISIBLE);
					mCountryRecycler.setVisibility(View.VISIBLE);
					mRelatedRecycler.setVisibility(View.VISIBLE);
					if (entryAdapter.getDataList() != null) {
						entryAdapter.getDataList().clear();
						entryAdapter.notifyDataSetChanged();
					}
					String keyword = searchEdit.getText().toString().trim();
					// The box may have been emptied while the lookup was running. In that case the
					// stale words are not shown and the hot-search panel returns.
					if (keyword != null && !keyword.equals("")) {
						entryAdapter.addAll(entryWordList);
						entryAdapter.notifyDataSetChanged();
						mEntryRecycler.scrollToPosition(0);

					} else {
						searchKey = "";
						handler10.sendEmptyMessage(MSG_EMPTY_RESULT);
					}
					break;
				case MSG_DO_SEARCH:
					// Clears the suggestions and re-enables suggestion lookups before starting the
					// full search.
					handler10.removeMessages(MSG_DO_SEARCH);
					if (entryAdapter.getDataList() != null) {
						entryAdapter.getDataList().clear();
						entryAdapter.notifyDataSetChanged();
					}
					isDelaySearch = false;
					mEntryRecycler.setVisibility(View.GONE);
					String searchType = msg.getData().getString("type");
					// The keyword travels in msg.obj and the type in the data bundle; a missing
					// type becomes null.
					searchKey = (String) msg.obj;
					PkLog.i(TAG, "searchKey:" + searchKey);
					PkLog.i(TAG, "searchtype:" + searchType);
					lastKeyword = searchKey;
					// Walks backwards so that removing by index does not skip rows. Each match is
					// also deleted from the database, so the save after the result leaves the
					// keyword as the newest row.
					if (searchhistoryList != null)
						for (int i = searchhistoryList.size() - 1; i >= 0; i--) {
							/*如果输入的关键字在列表中已经存在，先删除原始关键字*/
							if (searchKey.equals(searchhistoryList.get(i).searchText)) {
								searchhistoryList.remove(i).deleteAsync();
							}
						}
					presenter.getNewMovieSearch(searchKey, searchType);
					break;
				case MSG_HOT_SEARCH:
					// Builds one HotFragment per hot-search group. Each fragment gets its group's
					// entries under "list" and its tab index under "hotPosition"; the titles
					// become the tab labels.
					handler10.removeMessages(MSG_HOT_SEARCH);
					int id = 0;
					for (int i = 0; i < hotSearchList.size(); i++) {
						tabTitles.add(hotSearchList.get(i).title);
						HotFragment hotFragment = new HotFragment();
						Bundle bundle = new Bundle();
						// title_value is handed over as a raw ArrayList, so its elements must be
						// Parcelable for putParcelableArrayList.
						ArrayList arrayList = (ArrayList) hotSearchList.get(i).title_value;
						bundle.putParcelableArrayList("list", arrayList);
						bundle.putInt("hotPosition", id);
						id++;
						hotFragment.setArguments(bundle);
						tabFragments.add(hotFragment);
					}
					// Fragments and titles are built in the same loop, so index i of each belongs
					// to the same tab.
					HotFragmentAdapter adapter = new HotFragmentAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
					mHotViewPager.setAdapter(adapter);
					mTabLayout.setViewPager(mHotViewPager);
					break;
			}
		}

	}

	/*输入框输入内容监听*/
	class SearchTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			PkLog.d(TAG, String.valueOf(s.toString() + " start = " + start + " before = " + before + " count = " + count));
			// Puts the cursor after the changed text. Example: typing "c" at the end of "ab" gives
			// start 2 and count 1, so the cursor goes to 3.
			searchEdit.setSelection(start + count);

			isSubmit = false;
			FLAG = 0;
			img_heart.setImageResource(R.drawable.wish_list_nor);
			txt_submit_moview.setText(getString(R.string.want_watch_movie));
			txt_submit_moview.setTextColor(getResources().getColor(R.color.color_dbdbdb));

			if (NetworkUtil.isNetworkValidate(SearchActivity2.this)) {
				if (!isDelaySearch && !mHidden) {
					handler10.sendEmptyMessageDelayed(MSG_DELAYED_SEARCH, 500);
				}
				// mHidden covers only the change that just happened; it is reset even when it
				// suppressed nothing.
				mHidden = false;
			} else {
				ToastUtil.showToast(R.string.text_no_network, 2000);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}

	/**
	 * 热搜词--热搜榜
	 */
	public class HotFragmentAdapter extends FragmentPagerAdapter {

		/**
		 * Serves pager pages from the given lists without copying them, so fragments and titles
		 * must stay the same length.
		 */
		private List<PumpkinBaseFragment> fragments;
		private List<String> titles;

		public HotFragmentAdapter(FragmentManager fm, List<PumpkinBaseFragment> fragments, List<String> titles) {
			super(fm);
			this.fragments = fragments;
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			// The page count comes from titles, so every title needs a fragment at the same index.
			return titles.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}

	/**
	 * 搜索结果--国家类型的adapter
	 */

	private class CountryMovieAdapter extends RecyclerView.Adapter {

		/**
		 * One entry per country section of the current search result; the handler clears it
		 * through getItems before each new result.
		 */
		private List<SearchResult.ContentBean.CountryTypeEntityBean.CountryMovieListBean> items = new ArrayList<>();
		private Context context;
		private LayoutInflater inflater;

		public CountryMovieAdapter(Context pContext) {
			context = pContext;
			inflater = LayoutInflater.from(context);
		}

		public void addItems(Collection<SearchResult.ContentBean.CountryTypeEntityBean.CountryMovieListBean> items, int type) {
			// Appends the sections and announces only the new range. Example: 2 existing and 3
			// added rows give notifyItemRangeInserted(2, 3).
			int position = this.items.size();
			if (this.items.addAll(items)) {
				notifyItemRangeInserted(position, items.size());
			}
		}

		public void clearItems() {
			items.clear();
		}

		public List<SearchResult.ContentBean.CountryTypeEntityBean.CountryMovieListBean> getItems() {
			return items;
		}

		@Override
		public int getItemCount() {
			// Reports zero rows when there is no list.
			return items == null ? 0 : items.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = inflater.inflate(R.layout.item_search_country_out, parent, false);
			return new CountryViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			CountryViewHolder holder1 = (CountryViewHolder) holder;
			final SearchResult.ContentBean.CountryTypeEntityBean.CountryMovieListBean countryList = items.get(position);

			GridLayoutManager friendLayoutManager = new GridLayoutManager(context, 3);
			holder1.countryRecycler.setLayoutManager(friendLayoutManager);
			holder1.countryRecycler.setHasFixedSize(true);
			SearchMoviesAdapter adapter = new SearchMoviesAdapter(context);
			adapter.setType(2);
			adapter.addAll(countryList.movie_list, 0);
			adapter.setOnItemClickListener(SearchActivity2.this);
			holder1.countryRecycler.setAdapter(adapter);
			holder1.countryRecycler.setNestedScrollingEnabled(false);
			holder1.titleText.setText(countryList.country_name_str);
			// The "more" link shows only when the country has at least six movies: 5 hides it and
			// 6 shows it.
			if (countryList.movie_list.size() < 6) {
				holder1.moreButton.setVisibility(View.GONE);
			} else {
				holder1.moreButton.setVisibility(View.VISIBLE);
			}
			holder1.moreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the classification page for this country, tagged with the X8 and X7
					// page codes.
					Intent intent = new Intent(SearchActivity2.this, MovieClassifyActivity.class);
					intent.putExtra("CATEGORY_PAGE_TYPE", "country");
					intent.putExtra("CATEGORY_NAME", countryList.country_name_str);
					intent.putExtra("FROM_PAGE_CODE", "X8");
					intent.putExtra("TO_PAGE_CODE", "X7");
					startActivity(intent);
				}
			});

		}

		/**
		 * Caches the title, the "more" link and the inner grid of one country section.
		 */
		private class CountryViewHolder extends RecyclerView.ViewHolder {

			TextView titleText;
			TextView moreButton;
			RecyclerView countryRecycler;

			public CountryViewHolder(View itemView) {
				super(itemView);
				titleText = (TextView) itemView.findViewById(R.id.text_titletop_name);
				moreButton = (TextView) itemView.findViewById(R.id.txt_more);
				countryRecycler = (RecyclerView) itemView.findViewById(R.id.recyclerview_search);

			}
		}
	}

	class TabViewHolder {

		TextView tabNameText;

		public TabViewHolder(View view) {
			// Finds the label with id tv_tab_name in the given view.
			tabNameText = (TextView) view.findViewById(R.id.tv_tab_name);
		}
	}
}
