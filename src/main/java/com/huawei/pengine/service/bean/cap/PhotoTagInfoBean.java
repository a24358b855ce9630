/*
 * Carries one photo tag code as a string in column0 of capMediaApp, the same table AppTypeBean
 * maps; the code is stored as given and is not interpreted here.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 图库标签编码实体
 *
*/
@Table(name = "capMediaApp")
public class PhotoTagInfoBean extends BaseBean {
    /**
     * 标签编码
     */
    @Column(name = "column0")
    private String photoTagInfo;

    public String getPhotoTagInfo() {
        return photoTagInfo;
    }

    public void setPhotoTagInfo(String photoTagInfo) {
        this.photoTagInfo = photoTagInfo;
    }
}
