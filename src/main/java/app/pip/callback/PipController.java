/*
 * Contract for gating and driving picture-in-picture: a feature switch, entry conditions, current
 * state, and enter and exit commands.
 */
package app.pip.callback;

public interface PipController {

    boolean isPipEnabled(); // 业务开关
    boolean canEnterPip();  // 当前是否满足进入PIP的条件
    boolean isInPip();      // 当前是否处于PIP
    void setPipActive(boolean active); // 设置PIP状态
    void enterPip();
    void exitPip();
}
