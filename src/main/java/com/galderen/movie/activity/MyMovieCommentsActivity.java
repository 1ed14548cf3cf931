/*
 * Lists movie comments for the user in the "COMMENT_USER_ID" extra on top of
 * BaseMovieCommentsActivity. It picks a "my" or "their" title, shows the comment count in
 * tv_comment_number, and supplies click-log codes that differ between viewing one's own comments
 * and another user's.
 */
package com.galderen.movie.activity;

import android.content.Intent;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.user.activity.BaseMovieCommentsActivity;
import com.galderen.movie.user.bean.MyMovieCommentBean;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.StringUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * 我的影评和 他的影评
 */
public class MyMovieCommentsActivity extends BaseMovieCommentsActivity {
	private static final String TAG = "MyMovieCommentsActivity";

	/**
	 * Shows the comment count, or stays blank when the count is zero.
	 */
	protected TextView tv_comment_number;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_comments;
	}

	@Override
	public void initView() {
		super.initView();
		// A missing extra reads as 0 and is compared with the signed-in user's id.
		if(getIntent().getIntExtra("COMMENT_USER_ID",0) == UserInfoGlobal.getInstance().getUserId()){
			setTitle(getResources().getString(R.string.my_comments));
		}else{
			setTitle(getResources().getString(R.string.ta_comments));
		}
		setTitleBackgroundColor(R.color.white);
		tv_comment_number = (TextView) findViewById(R.id.tv_comment_number);
	}

	@Override
	protected void updateAllCount(int total) {
		PkLog.d(TAG,String.valueOf("影评 $$$ " + total));
		// 0 blanks the count, -1 means decrement the shown count by one, and any other value is
		// shown as is.
		if(total == 0){
			tv_comment_number.setText("");
		}else if(total == -1){
			//如果传的值是-1 这是执行减操作
			if(StringUtils.isNum(tv_comment_number.getText().toString().trim())){
				int totalCount = Integer.parseInt(tv_comment_number.getText().toString().trim());
				if(totalCount > 0){
					if(totalCount == 1){
						tv_comment_number.setText("");
					}else{
						tv_comment_number.setText(String.valueOf(totalCount - 1));
					}

				}
			}
		}else{
			tv_comment_number.setText(String.valueOf(total));
		}
	}

	@Override
	protected String getVCLogPageClickShare(){
		// Sharing is logged only on one's own list; for other users this returns null.
		if(UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID",0))){
			return "WQ1";
		}else{
			return null;
		}
	}

	@Override
	protected String getVCLogPageClickText(){
		if(UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID",0))){
			return "WQ2";
		}else{
			return "QT4";
		}
	}

	@Override
	protected String getVCLogPageClickComment(){
		if(UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID",0))){
			return "WQ3";
		}else{
			return "QT5";
		}
	}

	@Override
	protected String getVCLogPageClickPhoto(){
		if(UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID",0))){
			return "WQ4";
		}else{
			return "QT6";
		}
	}

	@Override
	protected String getVCLogPageClickMovieDetail(int position){
		if(UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID",0))){
			// The log code carries the id of the movie at the clicked position, after a "|"
			// separator.
			return "WQ5|" + commentsAdapter.getData().get(position).getMovieId();
		}else{
			return "QT7|" + commentsAdapter.getData().get(position).getMovieId();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected int getEmptyViewRes() {
		return R.drawable.no_detail_comment;
	}

	@Override
	protected int getEmptyViewTip(){
		return R.string.no_movie_comments_text;
	}


}
