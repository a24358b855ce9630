package com.huawei.pengine.analyze;

import com.huawei.pengine.util2.UtilException;

/**
 * Thrown by the job guard when the running job has been stopped; it ends the job and is kept
 * apart from the suspending PengineException.
 */
public class JobStoppedException extends UtilException {
    private static final long serialVersionUID = 5368153244315622731L;

    /**
     * This constructor will initialize the JobStoppedException.
     *
     * @param message string, the message about this exception.
     */
    public JobStoppedException(String message) {
        super(message);
    }
}
