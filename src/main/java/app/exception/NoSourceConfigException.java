/*
 * Checked exception for a missing source config; the tag form prefixes the message with the tag.
 */
package app.exception;

/**
 * 没有影源配置异常
 */
public class NoSourceConfigException extends Exception {

    public NoSourceConfigException() {
        super("没有找到影源配置");
    }

    public NoSourceConfigException(String tag) {
        super(String.format("%s没有找到影源配置", tag));
    }

}
