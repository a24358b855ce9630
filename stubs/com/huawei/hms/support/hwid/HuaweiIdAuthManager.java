// Stand-in for the account SDK: hands out the sign-in service. No account is signed in until a run or test calls
// setSignedInAccount.
package com.huawei.hms.support.hwid;

import android.content.Context;

import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    private static volatile AuthHuaweiId signedIn;

    private HuaweiIdAuthManager() {
    }

    public static HuaweiIdAuthService getService(Context context, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(params);
    }

    public static void setSignedInAccount(AuthHuaweiId account) {
        signedIn = account;
    }

    public static AuthHuaweiId getSignedInAccount() {
        return signedIn;
    }
}
