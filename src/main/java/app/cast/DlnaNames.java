/*
 * Returns DlnaController.defaultId regardless of the controller argument.
 */
package app.cast;

import com.welnofen.dlna.DlnaController;

public final class DlnaNames {

    /**
     * 返回 DlnaController 的静态字段，不使用传入的实例
     */
    public static String getServiceName(DlnaController controller) {
        return DlnaController.defaultId;
    }
}
