package com.huawei.pengine.util2;

/**
 * PengineException 是Pengine的底层异常类
 */
public class PengineException extends UtilException {
    private static final long serialVersionUID = 7449096077696673367L;

    /**
     * 根据传入的异常信息构建PengineException
     *
     * @param message 异常信息
     */
    public PengineException(String message) {
        super(message);
    }

    /**
     * 根据传入的异常对象构建PengineException
     *
     * @param message   异常信息
     * @param throwable 异常对象
     */
    public PengineException(String message, Throwable throwable) {
        // Use this form when wrapping another exception, so the throwable is passed on together
        // with the message.
        super(message, throwable);
    }
}
