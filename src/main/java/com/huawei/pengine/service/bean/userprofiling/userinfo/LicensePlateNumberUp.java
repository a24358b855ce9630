/*
 * Converts between LicensePlateNumber and a Gson-mapped form whose "LicensePlateNumber" key holds
 * JsonBean entries, each a list of plate strings that share one confidence. reverse flattens every
 * value of every entry into its own NumberPlate carrying that entry's confidence. transform emits
 * one single-value JsonBean per NumberPlate, so plates that shared an entry come back as separate
 * entries.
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
public class LicensePlateNumberUp implements ProfileBeanOps<LicensePlateNumber, LicensePlateNumberUp> {
    @Setter
    @Getter
    @SerializedName("LicensePlateNumber")
    private List<JsonBean> licensePlateNumbers;

    @Override
    public LicensePlateNumber reverse(LicensePlateNumberUp bean) {
        // The argument must be non-null, and it is checked before its list is read.
        Assert.assertNotNull(bean);
        // Despite its name, cellPhoneNumbers here holds the license plate entries read from the
        // bean.
        List<JsonBean> cellPhoneNumbers = bean.getLicensePlateNumbers();
        LicensePlateNumber licensePlateNumber = new LicensePlateNumber();
        // Example: entries [p1, p2] at 0.8 and [p3] at 0.2 yield NumberPlates p1/0.8, p2/0.8 and
        // p3/0.2, in that order.
        List<LicensePlateNumber.NumberPlate> numberList = LazyStream.from(cellPhoneNumbers).flatMap(licensePlate -> LazyStream.from(licensePlate.getValues()).map(value -> {
            LicensePlateNumber.NumberPlate plates = new LicensePlateNumber.NumberPlate();
            plates.setPlate(value);
            plates.setConfidence(licensePlate.getConfidence());
            return plates;
        })).collect();
        licensePlateNumber.setNumberPlates(numberList);
        return licensePlateNumber;
    }

    @Override
    public LicensePlateNumberUp transform(LicensePlateNumber licensePlateNumber) {
        Assert.assertNotNull(licensePlateNumber);
        LicensePlateNumberUp licensePlateNumberUp = new LicensePlateNumberUp();
        List<JsonBean> cellPhoneNumbers = LazyStream.from(licensePlateNumber.getNumberPlates()).map(plate -> {
            JsonBean jsonBean = new JsonBean();
            // Each plate gets its own one-element values list, so this is the flattened form, not
            // the grouping that reverse read.
            jsonBean.setValues(Collections.singletonList(plate.getPlate()));
            jsonBean.setConfidence(plate.getConfidence());
            return jsonBean;
        }).collect();
        licensePlateNumberUp.setLicensePlateNumbers(cellPhoneNumbers);
        return licensePlateNumberUp;
    }
}
