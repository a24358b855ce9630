/*
 * Holds e-commerce app configuration that Gson parses from the apps and period keys. apps is a
 * list of groups, and each group is a list of PackageItem entries carrying a packageName. getApps
 * wraps each group in an EcommerceApps object, so callers work with named objects instead of
 * nested lists.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * EcommerceAppUsageConfigBean
 */
public class EcommerceAppUsageConfigBean {
    /**
     * apps
     */
    @SerializedName("apps")
    private List<List<PackageItem>> apps;

    /**
     * period
     */
    @SerializedName("period")
    private int period;

    public List<EcommerceApps> getApps() {
        // A missing apps key leaves the field null. An empty immutable list is returned instead,
        // so callers can iterate without a check.
        if (apps == null) {
            return Collections.emptyList();
        }
        // Each call builds new EcommerceApps wrappers. For example, apps of [[a,b],[c]] gives two
        // wrappers holding lists of 2 items and 1 item, and the wrappers share the inner lists
        // rather than copying them.
        return apps.stream().map(EcommerceApps::new).collect(Collectors.toList());
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * PackageItem
     */
    public static class PackageItem {
        /**
         * package name
         */
        @SerializedName("packageName")
        private String pkgName;

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }
    }

    /**
     * EcommerceApps
     */
    public static class EcommerceApps {
        /**
         * package names
         */
        private List<PackageItem> packageNames;

        public EcommerceApps(List<PackageItem> packageNames) {
            this.packageNames = packageNames;
        }

        public List<PackageItem> getPackageNames() {
            return packageNames;
        }
    }
}
