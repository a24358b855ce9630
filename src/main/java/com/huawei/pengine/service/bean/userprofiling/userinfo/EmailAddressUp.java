/*
 * Converts between EmailAddress and a Gson-mapped form whose "EmailAddress" key holds JsonBean
 * entries, each a list of address strings that share one confidence. reverse flattens every value
 * into its own Email carrying its entry's confidence. transform writes each Email back as a
 * separate single-value entry, so the values and confidences survive a round trip but their
 * grouping does not.
 */
package com.huawei.pengine.service.bean.userprofiling.userinfo;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class EmailAddressUp implements ProfileBeanOps<EmailAddress, EmailAddressUp> {
    @Setter
    @Getter
    @SerializedName("EmailAddress")
    private List<JsonBean> emailAddresses;

    @Override
    public EmailAddress reverse(EmailAddressUp bean) {
        // The argument must be non-null, and it is checked before its list is read.
        Assert.assertNotNull(bean);
        List<JsonBean> emailAddresses = bean.getEmailAddresses();
        EmailAddress emailAddress = new EmailAddress();
        // Example: entries [e1, e2] at 0.7 and [e3] at 0.3 yield Emails e1/0.7, e2/0.7 and e3/0.3,
        // in that order.
        List<EmailAddress.Email> numberList = LazyStream.from(emailAddresses).flatMap(
            sharedEmailAddresses -> LazyStream.from(sharedEmailAddresses.getValues()).map(value -> {
                EmailAddress.Email emails = new EmailAddress.Email();
                emails.setAddress(value);
                emails.setConfidence(sharedEmailAddresses.getConfidence());
                return emails;
            })).collect();
        emailAddress.setEmails(numberList);
        return emailAddress;
    }

    @Override
    public EmailAddressUp transform(EmailAddress emailAddress) {
        Assert.assertNotNull(emailAddress);
        EmailAddressUp emailAddressUp = new EmailAddressUp();
        List<JsonBean> emailAddresses = LazyStream.from(emailAddress.getEmails()).map(number -> {
            JsonBean jsonBean = new JsonBean();
            // Every Email yields its own one-element JsonBean, so addresses grouped under one
            // entry before reverse are written back as separate entries.
            jsonBean.setValues(Collections.singletonList(number.getAddress()));
            jsonBean.setConfidence(number.getConfidence());
            return jsonBean;
        }).collect();
        emailAddressUp.setEmailAddresses(emailAddresses);
        return emailAddressUp;
    }
}
