// Stands in for the log SDK's PlayLog (cn.vcinema.log.model.terminal, not served): one player action of a movie play; its fields are the p_* columns of the PlayerActionInfo table, read back by name.
package cn.vcinema.log.model.terminal;

public class PlayLog {
    private String p_0;
    private String p_1;
    private String p_2;
    private String p_3;
    private String p_4;
    private String p_5;
    private String p_6;
    private String p_7;
    private String p_8;
    private String p_9;

    public String getP_0() {
        return p_0;
    }

    public void setP_0(String p_0) {
        this.p_0 = p_0;
    }

    public String getP_1() {
        return p_1;
    }

    public void setP_1(String p_1) {
        this.p_1 = p_1;
    }

    public String getP_2() {
        return p_2;
    }

    public void setP_2(String p_2) {
        this.p_2 = p_2;
    }

    public String getP_3() {
        return p_3;
    }

    public void setP_3(String p_3) {
        this.p_3 = p_3;
    }

    public String getP_4() {
        return p_4;
    }

    public void setP_4(String p_4) {
        this.p_4 = p_4;
    }

    public String getP_5() {
        return p_5;
    }

    public void setP_5(String p_5) {
        this.p_5 = p_5;
    }

    public String getP_6() {
        return p_6;
    }

    public void setP_6(String p_6) {
        this.p_6 = p_6;
    }

    public String getP_7() {
        return p_7;
    }

    public void setP_7(String p_7) {
        this.p_7 = p_7;
    }

    public String getP_8() {
        return p_8;
    }

    public void setP_8(String p_8) {
        this.p_8 = p_8;
    }

    public String getP_9() {
        return p_9;
    }

    public void setP_9(String p_9) {
        this.p_9 = p_9;
    }
}
