/*
 * Builds playerbase ReceiverGroups of cover views through one lazily created shared instance. Each
 * build method makes a new group bound to the given GroupValue and registers newly constructed
 * covers under CoverNames keys, so two bundles never share a cover object. The single-argument
 * overloads pass a null GroupValue to their two-argument forms. createBundle registers eight
 * covers, while createMinimalBundle registers only loading, controller, complete and error.
 */
package app.cover2;

import android.content.Context;

import app.cover.AdCover;
import app.cover.AdCoverFactory;
import app.cover.CompleteCover;
import app.cover.ErrorCover;
import app.cover.LoadingCover;
import app.cover.SkipHeadTailCover;
import app.cover.SubtitleCover;
import app.cover.ThumbCover;
import app.cover2.CoverConstants.CoverNames;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class DefaultCoverManager {
    public static DefaultCoverManager instance;

    /**
     * Creates the instance on first call; the second null check inside the lock stops two threads
     * that both passed the first check from building two instances.
     */
    public static DefaultCoverManager getInstance() {
        if (instance == null) {
            synchronized (DefaultCoverManager.class) {
                if (instance == null) {
                    instance = new DefaultCoverManager();
                }
            }
        }
        return instance;
    }

    
    /**
     * 创建默认封面管理器（包含所有常用封面）
     * @param context 上下文
     * @return 默认封面管理器
     */
    public ReceiverGroup createDefaultBundle(Context context) {
        // Delegates with a null GroupValue, so this returns the same cover set as createBundle.
        return createBundle(context, null);
    }

    /**
     * 创建默认封面管理器（包含所有常用封面）
     * @param context 上下文
     * @param dataStore 数据存储
     * @return 默认封面管理器
     */
    public ReceiverGroup createBundle(Context context, GroupValue dataStore) {
        ReceiverGroup bundle = new ReceiverGroup(dataStore);
        bundle.addReceiver(CoverNames.LOADING_COVER, new LoadingCover(context));
        bundle.addReceiver(CoverNames.CONTROLLER_COVER, new AdCoverFactory(context));
        bundle.addReceiver(CoverNames.COMPLETE_COVER, new CompleteCover(context));
        bundle.addReceiver(CoverNames.ERROR_COVER, new ErrorCover(context));
        bundle.addReceiver(CoverNames.THUMB_COVER, new ThumbCover(context, 0));
        bundle.addReceiver(CoverNames.AD_COVER, new AdCover(context));
        bundle.addReceiver(CoverNames.SUBTITLE_COVER, new SubtitleCover(context, 0));
        // SkipHeadTailCover is registered under the FUNCTIONALITY_COVER key, not under a key of
        // its own.
        bundle.addReceiver(CoverNames.FUNCTIONALITY_COVER, new SkipHeadTailCover(context));
        return bundle;
    }
    
    /**
     * 创建最小封面管理器（只包含基础封面）
     * @param context 上下文
     * @return 最小封面管理器
     */
    public ReceiverGroup createMinimalBundle(Context context) {
        // The result holds the same four covers, in the same order, as the first four registered
        // by createBundle.
        return createMinimalBundle(context, null);
    }
    
    /**
     * 创建最小封面管理器（只包含基础封面）
     * @param context 上下文
     * @param dataStore 数据存储
     * @return 最小封面管理器
     */
    public ReceiverGroup createMinimalBundle(Context context, GroupValue dataStore) {
        // Compared with createBundle, this leaves out the thumb, ad, subtitle and functionality
        // covers.
        ReceiverGroup bundle = new ReceiverGroup(dataStore);
        bundle.addReceiver(CoverNames.LOADING_COVER, new LoadingCover(context));
        bundle.addReceiver(CoverNames.CONTROLLER_COVER, new AdCoverFactory(context));
        bundle.addReceiver(CoverNames.COMPLETE_COVER, new CompleteCover(context));
        bundle.addReceiver(CoverNames.ERROR_COVER, new ErrorCover(context));
        return bundle;
    }

}
