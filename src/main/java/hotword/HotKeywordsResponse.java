package hotword;

import java.util.List;

/**
 * Hot search keywords of the video search API: the words, most searched first.
 */
public class HotKeywordsResponse {
    private Integer code;
    private List<String> data;

    public Integer getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
