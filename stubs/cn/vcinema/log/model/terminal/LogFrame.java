// Stands in for the log SDK's LogFrame (cn.vcinema.log.model.terminal, not served): one upload, a header and its actions.
package cn.vcinema.log.model.terminal;

import java.util.ArrayList;

public class LogFrame {
    private CommonLog t;
    private ArrayList a;

    public CommonLog getT() {
        return t;
    }

    public void setT(CommonLog t) {
        this.t = t;
    }

    public ArrayList getA() {
        return a;
    }

    public void setA(ArrayList a) {
        this.a = a;
    }
}
