package com.huawei.pengine.analyze;

import com.huawei.pengine.util2.UtilException;

/**
 * HistoryException
 */
public class HistoryException extends UtilException {
    /**
     * A fixed serialVersionUID keeps serialized instances compatible when the class is recompiled.
     */
    private static final long serialVersionUID = 3241377880090363429L;

    /**
     * This constructor will initialize the HistoryException.
     *
     * @param message string, the message about this exception.
     */
    public HistoryException(String message) {
        super(message);
    }
}
