package app.cover2;

import android.content.Context;

import app.cover.AdCoverFactory;
import app.cover.CompleteCover;
import app.cover.ErrorCover;
import app.cover.GestureCover;
import app.cover.LoadingCover;
import app.cover2.CoverConstants.CoverNames;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * 紧凑版封面管理器
 */
public class CompactCoverManager {
    /**
     * This is the same lazy, lock-checked singleton pattern as DefaultCoverManager.
     */
    public static CompactCoverManager instance;
    
    public static CompactCoverManager getInstance() {
        if (instance == null) {
            synchronized (CompactCoverManager.class) {
                if (instance == null) {
                    instance = new CompactCoverManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 创建紧凑版封面管理器
     * @param context 上下文
     * @return 紧凑版封面管理器
     */
    public ReceiverGroup createDefaultBundle(Context context) {
        // Delegates with a null GroupValue to createBundle, which holds the four basic covers.
        return createBundle(context, null);
    }
    /**
     * This basic set is returned by createDefaultBundle.
     */
    public ReceiverGroup createBundle(Context context, GroupValue dataStore) {
        ReceiverGroup bundle = new ReceiverGroup(dataStore);
        
        // 只添加必要的基础封面
        bundle.addReceiver(CoverNames.LOADING_COVER, new LoadingCover(context));
        bundle.addReceiver(CoverNames.CONTROLLER_COVER, new AdCoverFactory(context));
        bundle.addReceiver(CoverNames.COMPLETE_COVER, new CompleteCover(context));
        bundle.addReceiver(CoverNames.ERROR_COVER, new ErrorCover(context));
        
        return bundle;
    }
    
    /**
     * 创建最小封面管理器
     * @param context 上下文
     * @return 最小封面管理器
     */
    public ReceiverGroup createMinimalBundle(Context context) {
        // This routes to createMinimalBundle(context, null), so the result has no controller cover.
        return createMinimalBundle(context, null);
    }
    
    /**
     * 创建完整的紧凑版封面管理器
     * @param context 上下文
     * @return 完整的紧凑版封面管理器
     */
    public ReceiverGroup createFullBundle(Context context) {
        return createFullBundle(context, null);
    }
    
    /**
     * 创建完整的紧凑版封面管理器
     * @param context 上下文
     * @param dataStore 数据存储
     * @return 完整的紧凑版封面管理器
     */
    public ReceiverGroup createFullBundle(Context context, GroupValue dataStore) {
        // This is the only bundle in either manager that registers GESTURE_COVER.
        ReceiverGroup bundle = new ReceiverGroup(dataStore);
        
        // 添加更多封面
        bundle.addReceiver(CoverNames.LOADING_COVER, new LoadingCover(context));
        bundle.addReceiver(CoverNames.CONTROLLER_COVER, new AdCoverFactory(context));
        bundle.addReceiver(CoverNames.GESTURE_COVER, new GestureCover(context));
        bundle.addReceiver(CoverNames.COMPLETE_COVER, new CompleteCover(context));
        bundle.addReceiver(CoverNames.ERROR_COVER, new ErrorCover(context));
        
        return bundle;
    }
    
    /**
     * 创建最小封面管理器
     * @param context 上下文
     * @param dataStore 数据存储
     * @return 最小封面管理器
     */
    public ReceiverGroup createMinimalBundle(Context context, GroupValue dataStore) {
        // Unlike createBundle, this set has no controller cover. Only the loading, complete and
        // error covers are added.
        ReceiverGroup bundle = new ReceiverGroup(dataStore);
        
        // 只添加最基本的封面
        bundle.addReceiver(CoverNames.LOADING_COVER, new LoadingCover(context));
        bundle.addReceiver(CoverNames.COMPLETE_COVER, new CompleteCover(context));
        bundle.addReceiver(CoverNames.ERROR_COVER, new ErrorCover(context));
        
        return bundle;
    }
}
