/*
 * Contract for an object hosting a player's receiver layers: it exposes a nullable Activity, a
 * RelationAssist and two non-null ReceiverGroups, attaches into a FrameLayout, detaches, and
 * accepts configuration changes. The self-referential type parameter P lets implementations name
 * their own type.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kk.taurus.playerbase.assist.RelationAssist;

import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public interface ReceiverHost<P extends ReceiverHost<P>> {


    /**
     * get window context.
     * ---获取窗口上下文
     *
     * @return Activity
     */
    @Nullable
    Activity getActivity();

    @NonNull
    RelationAssist getHost();

    @NonNull
    ReceiverGroup getGroup();

    int getLayerCount();

    @NonNull
    ReceiverGroup getPlayGroup();

    void attachTo(Context context, FrameLayout parent);

    void onAttach();

    void detach();

    void onConfigurationChanged(Configuration newConfig);


}
