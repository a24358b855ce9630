package com.huawei.pengine.core.location;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * User's profile bean class.
 */
@Table(name = "midUserProfiling")
public class UserProfileBean extends BaseBean {
    /**
     * User's profile column
     */
    @Column(name = "column0")
    private int profileColumn;

    /**
     * Constructor of the class.
     */
    public UserProfileBean() {
        // Every instance starts with data type 20109, set through BaseBean.
        super.setDataType(20109L);
    }

    /**
     * getter for the user's profile column.
     *
     * @return profile column in normal types
     */
    public int getProfileColumn() {
        // Saved in the column named column0. Reads zero when never set.
        return profileColumn;
    }

    /**
     * setter method of user's profile column.
     *
     * @param profileColumn user's profile column in normal types
     */
    public void setProfileColumn(int profileColumn) {
        this.profileColumn = profileColumn;
    }
}
