package app.remote;

/**
 * Generic envelope: a status code and message around the typed body in data; list bodies come as a
 * Payload (or a subclass of it) whose results hold the items.
 */
public class ApiResponse<T> {
    /**
     * Boxed, so a missing code stays null and unboxing it throws.
     */
    private Integer code;
    private T data;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class Payload<T> {
        private String msg;
        private T results;
        private Integer version;

        public String getMsg() {
            return msg;
        }

        public T getResults() {
            return results;
        }

        public Integer getVersion() {
            return version;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setResults(T results) {
            this.results = results;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }
    }

}
