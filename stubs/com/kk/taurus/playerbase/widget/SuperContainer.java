// Stand-in for PlayerBase's widget.SuperContainer (com.kk.taurus.playerbase, not served): the player view (render layer + cover layer) that carries player events to the covers.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.extension.BaseEventProducer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.BaseReceiver;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SuperContainer extends FrameLayout {

    private final FrameLayout mRenderContainer;
    private final FrameLayout mCoverContainer;
    private final List<BaseEventProducer> mEventProducers = new ArrayList<>();
    // Each cover view's level; a keyed view tag would need an id of the app's own package.
    private final Map<View, Integer> mCoverLevels = new WeakHashMap<>();
    private ReceiverGroup mReceiverGroup;
    private OnReceiverEventListener mOnReceiverEventListener;
    private PlayerStateGetter mStateGetter;

    private final OnReceiverEventListener mInternalReceiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            if (mOnReceiverEventListener != null) {
                mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
            // Covers hear each other's events too.
            if (mReceiverGroup != null) {
                for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                    receiver.onReceiverEvent(eventCode, bundle);
                }
            }
        }
    };

    private final ReceiverGroup.OnReceiverGroupChangeListener mGroupChangeListener = new ReceiverGroup.OnReceiverGroupChangeListener() {
        @Override
        public void onReceiverAdd(String key, BaseReceiver receiver) {
            attachReceiver(receiver);
        }

        @Override
        public void onReceiverRemove(String key, BaseReceiver receiver) {
            receiver.bindReceiverEventListener(null);
            if (receiver instanceof BaseCover) {
                mCoverContainer.removeView(((BaseCover) receiver).getView());
            }
        }
    };

    private final GestureDetector mGestureDetector;

    public SuperContainer(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onDown(e);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onSingleTapConfirmed(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onDoubleTap(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onLongPress(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onScroll(e1, e2, distanceX, distanceY);
                }
                return true;
            }
        });
        mRenderContainer = new FrameLayout(context);
        addView(mRenderContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCoverContainer = new FrameLayout(context);
        addView(mCoverContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void attachReceiver(BaseReceiver receiver) {
        receiver.bindReceiverEventListener(mInternalReceiverEventListener);
        receiver.bindStateGetter(mStateGetter);
        if (receiver instanceof BaseCover) {
            BaseCover cover = (BaseCover) receiver;
            // Covers are stacked by level: a higher level lies above a lower one.
            int index = 0;
            for (int i = 0; i < mCoverContainer.getChildCount(); i++) {
                Object tag = mCoverLevels.get(mCoverContainer.getChildAt(i));
                if (tag instanceof Integer && (Integer) tag <= cover.getCoverLevel()) {
                    index = i + 1;
                }
            }
            View view = cover.getView();
            mCoverLevels.put(view, cover.getCoverLevel());
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mCoverContainer.addView(view, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private List<OnTouchGestureListener> gestureListeners() {
        List<OnTouchGestureListener> listeners = new ArrayList<>();
        if (mReceiverGroup != null) {
            for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                if (receiver instanceof OnTouchGestureListener) {
                    listeners.add((OnTouchGestureListener) receiver);
                }
            }
        }
        return listeners;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (OnTouchGestureListener listener : gestureListeners()) {
                listener.onEndGesture();
            }
        }
        return handled || super.onTouchEvent(event);
    }

    public void setStateGetter(PlayerStateGetter stateGetter) {
        mStateGetter = stateGetter;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mOnReceiverEventListener = listener;
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        if (receiverGroup == mReceiverGroup) {
            return;
        }
        if (mReceiverGroup != null) {
            mReceiverGroup.removeOnReceiverGroupChangeListener(mGroupChangeListener);
            for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                mGroupChangeListener.onReceiverRemove(receiver.getKey(), receiver);
            }
        }
        mReceiverGroup = receiverGroup;
        if (receiverGroup != null) {
            for (BaseReceiver receiver : receiverGroup.getReceivers()) {
                attachReceiver(receiver);
            }
            receiverGroup.addOnReceiverGroupChangeListener(mGroupChangeListener);
        }
        for (BaseEventProducer producer : mEventProducers) {
            producer.attachGroup(receiverGroup);
        }
    }

    public void setRenderView(View renderView) {
        mRenderContainer.removeAllViews();
        if (renderView != null) {
            mRenderContainer.addView(renderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        }
    }

    public void addEventProducer(BaseEventProducer producer) {
        if (!mEventProducers.contains(producer)) {
            mEventProducers.add(producer);
            producer.attachGroup(mReceiverGroup);
            producer.onAdded();
        }
    }

    public void removeEventProducer(BaseEventProducer producer) {
        if (mEventProducers.remove(producer)) {
            producer.onRemoved();
            producer.attachGroup(null);
        }
    }

    public final void dispatchPlayEvent(int eventCode, Bundle bundle) {
        if (mReceiverGroup != null) {
            for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                receiver.onPlayerEvent(eventCode, bundle);
            }
        }
    }

    public final void dispatchErrorEvent(int eventCode, Bundle bundle) {
        if (mReceiverGroup != null) {
            for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                receiver.onErrorEvent(eventCode, bundle);
            }
        }
    }

    public void destroy() {
        for (BaseEventProducer producer : new ArrayList<>(mEventProducers)) {
            producer.onRemoved();
            producer.destroy();
        }
        mEventProducers.clear();
        setReceiverGroup(null);
        mRenderContainer.removeAllViews();
    }
}
