/*
 * Moves and shrinks a view in step with an AppBarLayout as it collapses, pulling it toward a
 * target view named by the collapsedTarget layout attribute. CoordinatorLayout calls
 * onDependentViewChanged whenever the app bar moves. The first call captures the child's and the
 * target's positions once. Every call then turns the app bar's offset into a progress factor from
 * 0 to 1, which drives both the translation and the scale.
 */
package com.galderen.movie.view.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.galderen.movie.R;
import com.galderen.vcinemalibrary.utils.DipUtil;
import com.galderen.vcinemalibrary.utils.PkLog;

public class CollapsingImageBehavior extends CoordinatorLayout.Behavior<View>{
    private static final int INT_ZERO = 0;
    private static final int INT_ONE = 1;
    private static final int INT_TWO = 2;
    private static final int INT_THREE = 3;

    /**
     * Resource id of the target view, read from index 0 of the CollapsingImageBehavior styleable;
     * the attribute constructor throws if it stays 0.
     */
    private int collapsedTargetId;
    private Context mContext;

    /**
     * Child's x, y, width and height as first seen; null until captureBounds runs.
     */
    private int[] mViewBounds;
    /**
     * Target's x and y summed up to the CoordinatorLayout at indexes 0 and 1, and its width and
     * height at indexes 2 and 3, laid out like mViewBounds.
     */
    private int[] mTarget;

    public CollapsingImageBehavior(){}

    public CollapsingImageBehavior(Context context, AttributeSet attrs){
        mContext = context;
        if(attrs!=null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CollapsingImageBehavior);
            collapsedTargetId = typedArray.getResourceId(INT_ZERO,0);
            typedArray.recycle();
        }
        if(collapsedTargetId==0){
            throw  new IllegalStateException("collapsedTarget attribute not specified on view for behavior");
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Must run before the math below, because both arrays are null until the first capture.
        captureBounds(parent,child);
        AppBarLayout appBarLayout = (AppBarLayout) dependency;
        //当前范围
        int range = appBarLayout.getTotalScrollRange()/2 ;
        //当前的Y
        float appBarY = appBarLayout.getY();
        //当前进度
        float factor = Math.abs(appBarY /range) ;
        PkLog.i("AAAA", "factor:"+factor+"  range: "+range+"  appBarLayout.getY(): "+appBarLayout.getY() );
        // Progress reaches 1 once the app bar has moved half its total scroll range. With a total
        // of 600, range is 300 and a y of -150 gives 0.5; anything past -300 is clamped to 1.
        if(factor>=1){
            factor = 1;
        }

        //中心
        float translationX = (mTarget[INT_ZERO] - mViewBounds[INT_ZERO]) * factor;
        // At factor 1 the child's x has moved by the whole gap between the target's x and the
        // child's captured x.
        child.setTranslationX(translationX);
        //缩放
        float differ =mViewBounds[INT_TWO] - DipUtil.dip2px(mContext, 35);
        // Scale goes linearly from 1 down to 35dp divided by the captured width. For a width of
        // 200px with 35dp = 105px, differ is 95; factor 0.5 gives (200 - 47.5) / 200 = 0.7625, and
        // factor 1 gives 0.525.
        float scale = (mViewBounds[INT_TWO]-differ * factor ) / mViewBounds[INT_TWO];
        PkLog.i("AAAA", "factor:"+factor+"  differ: "+differ +"  mView[WIDTH] - DipUtil.dip2px(mContext, 35)): "+ (mViewBounds[INT_TWO] - DipUtil.dip2px(mContext, 35)));
        PkLog.i("AAAA", "scale:"+scale);
        child.setScaleX(scale);
        child.setScaleY(scale);
        return true;
    }

    /**
     * 记录自身与目标视图的位置和尺寸（只记录一次）
     */
    private void captureBounds(CoordinatorLayout parent, View child){
        // Bounds are taken only once, so later size or position changes of either view are not
        // picked up.
        if(mViewBounds!=null){
            return;
        }
        mViewBounds = new int[4];
        mTarget = new int[4];
        mViewBounds[INT_ZERO]= (int) child.getX();
        mViewBounds[INT_ONE]= (int) child.getY();
        mViewBounds[INT_TWO] = child.getWidth();
        mViewBounds[INT_THREE] = child.getHeight();
        PkLog.i("AAAA", "mView[X]:"+mViewBounds[INT_ZERO]+"   mView[Y]: "+ mViewBounds[INT_ONE] );
        // The lookup runs on parent, so the target must sit inside the same CoordinatorLayout or
        // the exception below is thrown.
        View target = parent.findViewById(collapsedTargetId);
        if(target == null){
            throw new IllegalStateException("target view not found");
        }
        mTarget[INT_TWO] +=target.getWidth();
        mTarget[INT_THREE] +=target.getHeight();
        PkLog.i("AAAA", "mView[WIDTH]:"+mViewBounds[INT_TWO]+"   mTarget[WIDTH]: "+ mTarget[INT_TWO]+"  DipUtil.dip2px(mContext, 35):"+DipUtil.dip2px(mContext, 35) );
        // Summing getX/getY up to parent turns the target's parent-relative position into
        // CoordinatorLayout coordinates, the same space as child.getX for a direct child of that
        // layout.
        while (target!=parent){
            mTarget[INT_ZERO] += (int) target.getX();
            mTarget[INT_ONE] += (int) target.getY();
            target = (View) target.getParent();
            PkLog.i("AAAA", "mTarget[X]:"+mTarget[INT_ZERO]+"   mTarget[Y]: "+ mTarget[INT_ONE] );
        }
    }
}
