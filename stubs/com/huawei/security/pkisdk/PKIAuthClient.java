// Stand-in for the device PKI SDK: this machine holds no device certificates, so no client is built
// (getBuilder().build() answers null, which the caller reads as "PKI not supported").
package com.huawei.security.pkisdk;

public class PKIAuthClient {
    private PKIAuthClient() {
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public String getAppAuthCert(String alias) {
        return null;
    }

    public static class Builder {
        public PKIAuthClient build() {
            return null;
        }
    }
}
