package com.huawei.pengine.util2;

/**
 * 工具类异常
 *
 */
public class UtilException extends RuntimeException {
    /**
     * Being unchecked, this exception lets callers skip declaring it. The fixed version id is 0.
     */
    private static final long serialVersionUID = 0L;

    /**
     * 构造异常
     *
     * @param message 错误消息
     */
    public UtilException(String message) {
        super(message);
    }

    /**
     * 构造异常
     *
     * @param message 错误消息
     * @param cause 错误原因
     */
    public UtilException(String message, Throwable cause) {
        super(message, cause);
    }
}
