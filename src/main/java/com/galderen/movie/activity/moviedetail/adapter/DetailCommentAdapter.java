/*
 * Binds each comment entry on a movie detail page into a list row. A row shows an optional section
 * header, the author's name and date, a ring coloured by gender, the avatar, text limited to five
 * lines, reply and like counts, up to two reply previews and a picture grid. The entries come from
 * the mDataList of ListBaseAdapter. splendidListSize says how many leading entries form the first
 * section, so it must match the order of that list. Taps go to a single OnCommentClickListener set
 * by the host. A like tap also updates the entity and the row in place.
 */
package com.galderen.movie.activity.moviedetail.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.entity.videodetail.DetailCommentSplendidAndNormalEntity;
import com.galderen.movie.entity.videodetail.ResponseCommentsBean;
import com.galderen.movie.imagecache.GlideCircleTransform;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.LimitLineTextView;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;
import com.galderen.vcinemalibrary.utils.NetworkUtil;

import java.util.List;

public class DetailCommentAdapter extends ListBaseAdapter<DetailCommentSplendidAndNormalEntity> {
  /**
   * Number of leading entries in the first section; index splendidListSize is the first entry of
   * the second section. At zero or below, the rows are treated as a single section under the
   * normal title.
   */
  private int splendidListSize;
  private Context context;
  /**
   * May stay null; every tap handler checks it before forwarding, so taps then do nothing beyond
   * their network toast or log call.
   */
  private OnCommentClickListener commentClickListener;

  public void setOnCommentClickListener(OnCommentClickListener commentClickListener){
    this.commentClickListener = commentClickListener;
  }

  public DetailCommentAdapter(Context context) {
    this.context = context;
  }

  /**
   * Sets the section split up front; the single-argument constructor leaves it at 0, which gives
   * the one-section layout.
   */
  public DetailCommentAdapter(Context context, int SplendidListSize) {
    this.context = context;
    splendidListSize = SplendidListSize;
  }

  /**
   * Returns this for chaining but does not notify the adapter, so rows already bound keep their
   * old headers until they are rebound.
   */
  public DetailCommentAdapter setSplendidListSize(int splendidListSize) {
    this.splendidListSize = splendidListSize;
    return this;
  }

  /**
   * Empties the shared list without any notify call, so the caller must refresh the RecyclerView
   * itself before it binds a stale position.
   */
  public void cleanData(){
    mDataList.clear();
  }

  @Override
  public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with a null parent, so the layout_* attributes on the item root are not applied
    // from a parent.
    return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_fragment, null));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final CommentViewHolder viewHolder = (CommentViewHolder) holder;
    final DetailCommentSplendidAndNormalEntity entity = mDataList.get(position);

    if (entity != null) {

      // Example with splendidListSize 3: position 0 gets the splendid title, position 3 gets the
      // normal title, position 2 shows the bottom divider, and every other row hides all three.
      if (splendidListSize > 0) {
        if (position == 0) {
          viewHolder.title.setVisibility(View.VISIBLE);
          viewHolder.titleLine.setVisibility(View.VISIBLE);
          viewHolder.title.setText(R.string.splendid_comment_title);
        } else if (position == splendidListSize) {
          viewHolder.title.setVisibility(View.VISIBLE);
          viewHolder.titleLine.setVisibility(View.VISIBLE);
          viewHolder.title.setText(R.string.normal_comment_title);
        } else {
          // Each branch sets every header view explicitly, because recycled holders keep whatever
          // visibility the previous row left.
          viewHolder.title.setVisibility(View.GONE);
          viewHolder.titleLine.setVisibility(View.GONE);
        }

        if (position == splendidListSize - 1) {
          viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
          viewHolder.bottomLine.setVisibility(View.GONE);
        }
      } else {
        // With one section, only row 0 has a header; the title line is INVISIBLE rather than GONE,
        // so it still takes up its space.
        if (position == 0) {
          viewHolder.title.setVisibility(View.VISIBLE);
          viewHolder.titleLine.setVisibility(View.INVISIBLE);
          viewHolder.title.setText(R.string.normal_comment_title);
        } else {
          viewHolder.title.setVisibility(View.GONE);
          viewHolder.titleLine.setVisibility(View.GONE);
        }
      }

      viewHolder.userName.setText(entity.userNameStr);
      viewHolder.date.setText(entity.createDateStr);

      // An empty gender or "0" hides the ring. "1" draws a blue 4-pixel stroke and any other value
      // draws a pink one. mutate() gives this row its own drawable state, so the stroke colour
      // does not spread to other rows that share the background.
      if (!TextUtils.isEmpty(entity.userGender) && !"0".equals(entity.userGender)) {
        viewHolder.circleUserHead.setVisibility(View.VISIBLE);
        GradientDrawable myGrad= (GradientDrawable) viewHolder.circleUserHead.getBackground().mutate();
        if(entity.userGender.equals("1")){
          myGrad.setStroke(4, Color.parseColor("#7dbeff"));
        }else{
          myGrad.setStroke(4,Color.parseColor("#ff64a2"));
        }
      }else {
        viewHolder.circleUserHead.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(entity.userPic)) {

        // The avatar URL holds <width> and <height> tokens; both are filled with 80 to ask for an
        // 80×80 image.
        String imageUrl = entity.userPic.replace("<width>", String.valueOf(80))
          .replace("<height>", String.valueOf(80));

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.logo_about);
        options.error(R.drawable.logo_about);
        options.priority(Priority.HIGH);
        // Neither the memory cache nor the disk cache is used, so each bind fetches the avatar
        // again. The circle transform crops it round.
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.transform(new GlideCircleTransform(context));

        Glide.with(PumpkinGlobal.getInstance().mContext).load(imageUrl)
          .apply(options)
          .transition(new DrawableTransitionOptions().crossFade())
          .into(viewHolder.headImage);
      } else {
        // Without a picture URL the fixed logo drawable is shown in its place.
        viewHolder.headImage.setImageResource(R.drawable.logo_about);
      }

      // The listener is attached again on every bind, so it always carries the current row's
      // userId.
      viewHolder.headImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(commentClickListener!= null){
            commentClickListener.onClickHead(entity.userId);
          }
        }
      });

      // The text view gets the content, a 5-line limit and its two tap callbacks. Both callbacks
      // check the network first; when offline they show a 2-second toast instead of forwarding.
      viewHolder.content.requestLayout();
      viewHolder.content.setContent(entity.commentContent);
      viewHolder.content.setLimitLineNumber(5);
      viewHolder.content.setKeyOpenText(false);
      viewHolder.content.setLimitLineTextViewListener(new LimitLineTextView.LimitLineTextViewListener() {
        @Override
        public void clickOpenText() {
          if (!NetworkUtil.isConnectNetwork(context)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
          } else {
            if (commentClickListener != null) {
              commentClickListener.onClickMessage(entity, position);
            }
          }
        }

        @Override
        public void clickContent() {
          if (!NetworkUtil.isConnectNetwork(context)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
          } else {
            if (commentClickListener != null) {
              commentClickListener.onClickCommentContent(position, entity);
            }
          }
        }
      });

      // An empty count string falls back to a default string resource, for both the reply count
      // and the like count.
      if (!TextUtils.isEmpty(entity.responseCount)) {
        viewHolder.messageNum.setText(entity.responseCount);
      } else {
        viewHolder.messageNum.setText(R.string.detail_comment_num);
      }
      if (!TextUtils.isEmpty(entity.praiseCount)) {
        viewHolder.supportNum.setText(entity.praiseCount);
      } else {
        viewHolder.supportNum.setText(R.string.detail_support_num);
      }

      // The liked state picks both the icon and the count colour; the like handler below repeats
      // the liked branch when it flips the state.
      if (entity.praise) {
        viewHolder.supportIcon.setImageResource(R.drawable.icon_comment_support);
        viewHolder.supportNum.setTextColor(context.getResources().getColor(R.color.color_FE4080));
      } else {
        viewHolder.supportIcon.setImageResource(R.drawable.icon_comment_no_support);
        viewHolder.supportNum.setTextColor(context.getResources().getColor(R.color.color_888888));
      }

      // The previews need a non-empty reply list and a non-empty count. A count containing W or w
      // is an abbreviated total: two previews and the total label appear only when at least two
      // replies came back. For example, "1.2W" with one reply hides the block.
      final List<ResponseCommentsBean> reportDataList = entity.responseComments;
      if (reportDataList != null && reportDataList.size() > 0) {
        final String responseCount = entity.responseCount;
        if (!TextUtils.isEmpty(responseCount)) {
          if (responseCount.contains("W") || responseCount.contains("w")) {
            if (reportDataList.size() >= 2) {
              viewHolder.reportLayout.setVisibility(View.VISIBLE);

              String textOne = reportDataList.get(0).userNameStr + ":";
              String textOneStr = textOne + reportDataList.get(0).responseContent;
              // Each preview line is "name:" followed by the reply text. The span colours only the
              // "name:" prefix blue, and a size of 0 leaves the text size unchanged.
              ColorStateList DarkColor = ColorStateList.valueOf(0xFF2D78E9);

              SpannableString ssb = new SpannableString(textOneStr);
              TextAppearanceSpan sp_one = new TextAppearanceSpan(null, Typeface.NORMAL, 0, DarkColor, null);
              ssb.setSpan(sp_one, 0, textOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              viewHolder.reportOne.setVisibility(View.VISIBLE);
              viewHolder.reportOne.setText(ssb);

              String textTwo = reportDataList.get(1).userNameStr + ":";
              String textTwoStr = textTwo + reportDataList.get(1).responseContent;
              SpannableString ssb2 = new SpannableString(textTwoStr);
              TextAppearanceSpan sp_two = new TextAppearanceSpan(null, Typeface.NORMAL, 0, DarkColor, null);
              ssb2.setSpan(sp_two, 0, textTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              viewHolder.reportTwo.setVisibility(View.VISIBLE);
              viewHolder.reportTwo.setText(ssb2);

              viewHolder.reportNum.setVisibility(View.VISIBLE);
              viewHolder.reportNum.setText(context.getResources().getString(R.string.detail_report_num,responseCount));
            } else {
              viewHolder.reportLayout.setVisibility(View.GONE);
            }
          } else {
            // A count without W is parsed as an integer. 1 shows one preview, 2 shows two, and 3
            // or more shows two plus the total label. For example, "5" gives both lines and the
            // count label, and "0" hides the block.
            int num = Integer.valueOf(responseCount);
            if(num > 0){
              viewHolder.reportLayout.setVisibility(View.VISIBLE);
              if ( num == 1) {
                String textOne = reportDataList.get(0).userNameStr + ":";
                String textOneStr = textOne + reportDataList.get(0).responseContent;
                ColorStateList DarkColor = ColorStateList.valueOf(0xFF2D78E9);

                SpannableString ssb = new SpannableString(textOneStr);
                TextAppearanceSpan sp_one = new TextAppearanceSpan(null, Typeface.NORMAL, 0, DarkColor, null);
                ssb.setSpan(sp_one, 0, textOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.reportOne.setVisibility(View.VISIBLE);
                viewHolder.reportOne.setText(ssb);

                viewHolder.reportTwo.setVisibility(View.GONE);
                viewHolder.reportNum.setVisibility(View.GONE);
              } else if (num == 2) {
                String textOne = reportDataList.get(0).userNameStr + ":";
                String textOneStr = textOne + reportDataList.get(0).responseContent;
                ColorStateList DarkColor = ColorStateList.valueOf(0xFF2D78E9);

                SpannableString ssb = new SpannableString(textOneStr);
                TextAppearanceSpan sp_one = new TextAppearanceSpan(null, Typeface.NORMAL, 0, DarkColor, null);
                ssb.setSpan(sp_one, 0, textOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.reportOne.setVisibility(View.VISIBLE);
                viewHolder.reportOne.setText(ssb);

                String textTwo = reportDataList.get(1).userNameStr + ":";
                String textTwoStr = textTwo + reportDataList.get(1).responseContent;
                SpannableString ssb2 = new SpannableString(textTwoStr);
                TextAppearanceSpan sp_two = new TextAppearanceSpan(null, Typeface.NORMAL, 0, DarkColor, null);
                ssb2.setSpan(sp_two, 0, textTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.reportTwo.setVisibility(View.VISIBLE);
                viewHolder.reportTwo.setText(ssb2);

                viewHolder.reportNum.setVisibility(View.GONE);
              } else if (num > 2){
                String textOne = reportDataList.get(0).userNameStr + ":";
                String textOneStr = textOne + reportDataList.get(0).responseContent;
                ColorStateList DarkColor = ColorStateList.valueOf(0xFF2D78E9);

                SpannableString ssb = new SpannableString(textOneStr);
                TextAppearanceSpan sp_one = new TextAppearanceSpan(null, Typeface.NORMAL, 0, DarkColor, null);
                ssb.setSpan(sp_one, 0, textOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.reportOne.setVisibility(View.VISIBLE);
                viewHolder.reportOne.setText(ssb);

                String textTwo = reportDataList.get(1).userNameStr + ":";
                String textTwoStr = textTwo + reportDataList.get(1).responseContent;
                SpannableString ssb2 = new SpannableString(textTwoStr);
                TextAppearanceSpan sp_two = new TextAppearanceSpan(null, Typeface.NORMAL, 0, DarkColor, null);
                ssb2.setSpan(sp_two, 0, textTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.reportTwo.setVisibility(View.VISIBLE);
                viewHolder.reportTwo.setText(ssb2);

                viewHolder.reportNum.setVisibility(View.VISIBLE);
                viewHolder.reportNum.setText(context.getResources().getString(R.string.detail_report_num,responseCount));
              }
            }else {
              viewHolder.reportLayout.setVisibility(View.GONE);
            }

          }
        }else {
          viewHolder.reportLayout.setVisibility(View.GONE);
        }
      } else {
        viewHolder.reportLayout.setVisibility(View.GONE);
      }

      // Tapping the preview block or the count label logs action code A28 with the comment id and
      // then opens the replies through onClickMessage.
      viewHolder.reportLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          VCLogGlobal.getInstance().setActionLog("A28",entity._id);
          if (commentClickListener != null) {
            commentClickListener.onClickMessage(entity, position);
          }
        }
      });

      viewHolder.reportNum.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          VCLogGlobal.getInstance().setActionLog("A28",entity._id);
          if (commentClickListener != null) {
            commentClickListener.onClickMessage(entity, position);
          }
        }
      });

      // Columns follow the picture count: 1 picture uses 1 column, 2 or 4 use 2 (so 4 forms a 2×2
      // grid), and any other count uses 3. A null list skips this step and keeps the layout
      // manager of the recycled holder.
      if (entity.imagesUrl != null) {
        if (entity.imagesUrl.size() == 1) {
          viewHolder.picRecycler.setLayoutManager(new GridLayoutManager(context, 1));
        } else if (entity.imagesUrl.size() == 2 || entity.imagesUrl.size() == 4) {
          viewHolder.picRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        } else {
          viewHolder.picRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        }
      }
      // A new picture adapter is built on every bind. Picture taps report the picture index
      // together with the row position.
      CommentPicAdapter picAdapter = new CommentPicAdapter(context);
      viewHolder.picRecycler.setAdapter(picAdapter);
      picAdapter.setData(entity.imagesUrl);
      picAdapter.notifyDataSetChanged();
      picAdapter.setOnCommentPicItemClick(new CommentPicAdapter.OnCommentPicItemClick() {
        @Override
        public void onItemClick(int picIndex) {
          if (commentClickListener != null) {
            commentClickListener.onClickPicItem(entity, picIndex,position);
          }
        }
      });

      // The more button passes the comment id, the author name and selfStatus.
      viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (commentClickListener != null) {
            commentClickListener.onClickMore(entity._id, entity.userNameStr, entity.selfStatus,position);
          }
        }
      });

      // Tapping the reply-count area logs action code A27 before opening the replies.
      viewHolder.messageLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          VCLogGlobal.getInstance().setActionLog("A27",entity._id);
          if (commentClickListener != null) {
            commentClickListener.onClickMessage(entity, position);
          }
        }
      });

      // Offline, the tap only shows a toast. Online, the listener gets the like state from before
      // the tap, and only an unliked comment is then flipped to liked here. A second tap therefore
      // sends isLiked true and changes nothing on screen.
      viewHolder.supportLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          if(!NetworkUtil.isConnectNetwork(context)){
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
          }else {
            if (commentClickListener != null) {
              commentClickListener.onClickLike(entity._id, entity.userId , entity.praise, position);
            }

            if (!entity.praise) {
              entity.praise = true;
              viewHolder.supportIcon.setImageResource(R.drawable.icon_comment_support);
              viewHolder.supportNum.setTextColor(context.getResources().getColor(R.color.color_FE4080));
              // Count update: a null or empty count becomes "1". A count with W stays as it is.
              // Any other count is parsed and incremented; for example "9999" becomes "10000",
              // which is rewritten as "1W". The entity itself is changed, so later rebinds show
              // the new state.
              if (entity.praiseCount != null) {
                if (!"".equals(entity.praiseCount)) {
                  if (!entity.praiseCount.contains("W") && !entity.praiseCount.contains("w")) {
                    int num = Integer.valueOf(entity.praiseCount) + 1;
                    entity.praiseCount = String.valueOf(num);
                    if (entity.praiseCount.equals("10000")) {
                      entity.praiseCount = "1W";
                    }
                    viewHolder.supportNum.setText("" + entity.praiseCount);
                  }
                } else {
                  entity.praiseCount = String.valueOf(1);
                  viewHolder.supportNum.setText("" + entity.praiseCount);
                }
              } else {
                entity.praiseCount = String.valueOf(1);
                viewHolder.supportNum.setText("" + entity.praiseCount);
              }
            }
          }
        }
      });
    }
  }

  /**
   * Host callbacks; every position passed here is the adapter position captured when the row was
   * bound.
   */
  public interface OnCommentClickListener {
    void onClickMessage(DetailCommentSplendidAndNormalEntity entity, int position);

    void onClickLike(String id, int userId, boolean isLiked, int position);

    void onClickMore(String commentId, String userName, int selfStatus, int position);

    void onClickPicItem(DetailCommentSplendidAndNormalEntity entity, int picIndex,int position);

    void onClickHead(int userId);

    void onClickCommentContent(int position,DetailCommentSplendidAndNormalEntity entity);

  }

  /**
   * Looks up each child view once per inflation, so binds only set values on the stored
   * references.
   */
  class CommentViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView headImage;
    TextView userName;
    TextView date;
    ImageView moreButton;
    LimitLineTextView content;
    ImageView messageIcon;
    TextView messageNum;
    ImageView supportIcon;
    TextView supportNum;
    View titleLine;
    LinearLayout messageLayout;
    LinearLayout supportLayout;

    LinearLayout reportLayout;
    TextView reportOne;
    TextView reportTwo;
    TextView reportNum;

    RecyclerView picRecycler;
    View bottomLine;

    View circleUserHead;

    public CommentViewHolder(View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.comment_title);
      headImage = itemView.findViewById(R.id.image_comment_user_head);
      userName = itemView.findViewById(R.id.text_comment_user_name);
      date = itemView.findViewById(R.id.text_comment_date);
      moreButton = itemView.findViewById(R.id.image_comment_more);
      content = itemView.findViewById(R.id.text_comment_content);
      messageIcon = itemView.findViewById(R.id.image_comment_message);
      messageNum = itemView.findViewById(R.id.text_comment_message_num);
      supportIcon = itemView.findViewById(R.id.image_comment_support);
      supportNum = itemView.findViewById(R.id.text_comment_support_num);
      titleLine = itemView.findViewById(R.id.comment_title_line);
      messageLayout = itemView.findViewById(R.id.ll_detail_comment_message);
      supportLayout = itemView.findViewById(R.id.ll_detail_comment_support);

      reportLayout = itemView.findViewById(R.id.ll_comment_report);
      reportOne = itemView.findViewById(R.id.report_one);
      reportTwo = itemView.findViewById(R.id.report_two);
      reportNum = itemView.findViewById(R.id.report_num);

      bottomLine = itemView.findViewById(R.id.detail_comment_bottom_line);

      circleUserHead = itemView.findViewById(R.id.item_circle_comment_user_head);

      picRecycler = itemView.findViewById(R.id.detail_comment_recycler);
    }
  }

}
