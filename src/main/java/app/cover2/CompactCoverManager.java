package app.cover2;

import android.content.Context;

import app.cover.AdCoverFactory;
import app.cover.CompleteCover;
import app.cover.ErrorCover;
import app.cover.GestureCover;
import app.cover.LoadingCover;
import app.cover2.CoverConstants.CoverNames;

import app.receiver.CoverManager;
import app.receiver.DataStore;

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
    public CoverManager createDefaultBundle(Context context) {
        // Delegates with a null DataStore to createBundle, which holds the four basic covers.
        return createBundle(context, null);
    }
    /**
     * This basic set is returned by createDefaultBundle and also by the one-argument
     * createMinimalBundle.
     */
    public CoverManager createBundle(Context context, DataStore dataStore) {
        CoverManager bundle = new CoverManager(dataStore);
        
        // 只添加必要的基础封面
        bundle.addCover(CoverNames.LOADING_COVER, new LoadingCover(context));
        bundle.addCover(CoverNames.CONTROLLER_COVER, new AdCoverFactory(context));
        bundle.addCover(CoverNames.COMPLETE_COVER, new CompleteCover(context));
        bundle.addCover(CoverNames.ERROR_COVER, new ErrorCover(context));
        
        return bundle;
    }
    
    /**
     * 创建最小封面管理器
     * @param context 上下文
     * @return 最小封面管理器
     */
    public CoverManager createMinimalBundle(Context context) {
        // This routes to createBundle, not to createMinimalBundle(context, null), so the result
        // includes the controller cover.
        return createBundle(context, null);
    }
    
    /**
     * 创建完整的紧凑版封面管理器
     * @param context 上下文
     * @return 完整的紧凑版封面管理器
     */
    public CoverManager createFullBundle(Context context) {
        return createFullBundle(context, null);
    }
    
    /**
     * 创建完整的紧凑版封面管理器
     * @param context 上下文
     * @param dataStore 数据存储
     * @return 完整的紧凑版封面管理器
     */
    public CoverManager createFullBundle(Context context, DataStore dataStore) {
        // This is the only bundle in either manager that registers GESTURE_COVER.
        CoverManager bundle = new CoverManager(dataStore);
        
        // 添加更多封面
        bundle.addCover(CoverNames.LOADING_COVER, new LoadingCover(context));
        bundle.addCover(CoverNames.CONTROLLER_COVER, new AdCoverFactory(context));
        bundle.addCover(CoverNames.GESTURE_COVER, new GestureCover(context));
        bundle.addCover(CoverNames.COMPLETE_COVER, new CompleteCover(context));
        bundle.addCover(CoverNames.ERROR_COVER, new ErrorCover(context));
        
        return bundle;
    }
    
    /**
     * 创建最小封面管理器
     * @param context 上下文
     * @param dataStore 数据存储
     * @return 最小封面管理器
     */
    public CoverManager createMinimalBundle(Context context, DataStore dataStore) {
        // Unlike createBundle, this set has no controller cover. Only the loading, complete and
        // error covers are added.
        CoverManager bundle = new CoverManager(dataStore);
        
        // 只添加最基本的封面
        bundle.addCover(CoverNames.LOADING_COVER, new LoadingCover(context));
        bundle.addCover(CoverNames.COMPLETE_COVER, new CompleteCover(context));
        bundle.addCover(CoverNames.ERROR_COVER, new ErrorCover(context));
        
        return bundle;
    }
}
