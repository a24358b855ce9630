// Stand-in for the device-profile service SDK: the failure of a profile call.
package com.huawei.profile.profile;

public class ProfileException extends Exception {
    private static final long serialVersionUID = 1L;

    public ProfileException(String message) {
        super(message);
    }
}
