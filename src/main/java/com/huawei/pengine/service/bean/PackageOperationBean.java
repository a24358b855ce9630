/*
 * Describes one package install, uninstall or replace event in capSystemEvent, with the package
 * name in column0, the status code in column1 and the app name in column2. The status is a string,
 * so comparing it with STATUS_0 to STATUS_2 needs equals rather than ==, and no setter checks the
 * code.
 */
package com.huawei.pengine.service.bean;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 包安装/卸载信息
 *
*/
@Table(name = "capSystemEvent")
public class PackageOperationBean extends BaseBean {
    /**
     * package安装
     */
    public static final String STATUS_0 = "0";
    /**
     * package卸载
     */
    public static final String STATUS_1 = "1";
    /**
     * package替换
     */
    public static final String STATUS_2 = "2";

    /**
     * 应用包名
     */
    @Column(name = "column0")
    private String packageName;

    /**
     * 包操作状态，0: 安装，1:卸载，2：替换
     */
    @Column(name = "column1")
    private String status;

    /**
     * 应用名
     */
    @Column(name = "column2")
    private String appName;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStatus() {
        return status;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints the fields in column order and then appends super.toString(), e.g.
        // PackageOperationBean{packageName='a', status='1', appName='b'} followed by the inherited
        // text.
        return "PackageOperationBean{" +
                "packageName='" + packageName + '\'' +
                ", status='" + status + '\'' +
                ", appName='" + appName + '\'' + '}' + super.toString();
    }
}
