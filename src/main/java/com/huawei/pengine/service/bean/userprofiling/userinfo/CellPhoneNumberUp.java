/*
 * Converts between CellPhoneNumber and a Gson-mapped form whose "CellphoneNumber" key holds
 * JsonBean entries, each a list of number strings that share one confidence. reverse flattens
 * every value of every entry into its own PhoneNumber carrying that entry's confidence. transform
 * emits one single-value JsonBean per PhoneNumber, so numbers that once shared an entry come back
 * as separate entries.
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
public class CellPhoneNumberUp implements ProfileBeanOps<CellPhoneNumber, CellPhoneNumberUp> {
    /**
     * The JSON key is "CellphoneNumber" with a lower-case p, and it must match the payload
     * exactly, whatever the field is called.
     */
    @Setter
    @Getter
    @SerializedName("CellphoneNumber")
    private List<JsonBean> cellPhoneNumbers;

    @Override
    public CellPhoneNumber reverse(CellPhoneNumberUp bean) {
        // The argument must be non-null, and it is checked before its list is read.
        Assert.assertNotNull(bean);
        List<JsonBean> cellPhoneNumbers = bean.getCellPhoneNumbers();
        CellPhoneNumber cellPhoneNumber = new CellPhoneNumber();
        // Example: entries [n1, n2] at 0.6 and [n3] at 0.9 give three PhoneNumbers, n1/0.6, n2/0.6
        // and n3/0.9, in that order.
        List<CellPhoneNumber.PhoneNumber> numberList = LazyStream.from(cellPhoneNumbers).flatMap(sharedNumbers -> LazyStream.from(sharedNumbers.getValues()).map(value -> {
            CellPhoneNumber.PhoneNumber phoneNumbers = new CellPhoneNumber.PhoneNumber();
            phoneNumbers.setNumber(value);
            phoneNumbers.setConfidence(sharedNumbers.getConfidence());
            return phoneNumbers;
        })).collect();
        cellPhoneNumber.setPhoneNumbers(numberList);
        return cellPhoneNumber;
    }

    @Override
    public CellPhoneNumberUp transform(CellPhoneNumber cellPhoneNumber) {
        Assert.assertNotNull(cellPhoneNumber);
        CellPhoneNumberUp cellPhoneNumberUp = new CellPhoneNumberUp();
        List<JsonBean> cellPhoneNumbers = LazyStream.from(cellPhoneNumber.getPhoneNumbers()).map(number -> {
            JsonBean jsonBean = new JsonBean();
            jsonBean.setValues(Collections.singletonList(number.getNumber()));
            jsonBean.setConfidence(number.getConfidence());
            return jsonBean;
        }).collect();
        cellPhoneNumberUp.setCellPhoneNumbers(cellPhoneNumbers);
        return cellPhoneNumberUp;
    }
}
