/*
 * Models a feature-ability name of the form bundle#ability#onTransport with an optional fourth
 * instance-id part. isValidFaPackageName checks the text form with the same three private
 * validators that the four-argument constructor uses, and each validator logs a trace message when
 * it rejects. The four-argument constructor throws UtilException on a bad part, while the string
 * constructor does not throw for an ill-formed name and keeps the defaults instead. Both
 * constructors build fullName from all four parts.
 */
package com.huawei.pengine.core.routine;

import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;

public class FaPackageName {
    private static final String ABILITY_EMPTY_MSG = "ability name is empty";
    private static final int INDEX_ABILITY = 1;
    private static final int INDEX_BUNDLE = 0;
    private static final int INDEX_ON_TRANSPORT = 2;
    private static final int INDEX_VERSION = 3;
    private static final int INVALID_INDEX = -1;
    public static final long NO_VERSION = -1;
    /**
     * These are the split sizes accepted by isValidFaPackageName; a name is valid only with three
     * or four parts.
     */
    public static final int MAX_FIELD_COUNT = 4;
    public static final int MIN_FIELD_COUNT = 3;
    private static final String BUNDLE_EMPTY_MSG = "bundle name is empty";
    public static final String FALSE_VALUE = "false";
    public static final String SEPARATOR = "#";
    public static final String TRUE_VALUE = "true";
    private static final String TRANSPORT_INVALID_MSG = "onTransport is invalid";
    private static final String SIZE_ERROR_MSG = "fa package name size error, it's not 3 or 4";
    private String bundleName = "";
    private String abilityName = "";
    private String onTransport = "false";
    private int instanceId;
    private String fullName = "";

    public FaPackageName(String bundleName, String abilityName) {
        this(bundleName, abilityName, "false", -1);
    }

    /**
     * Checks the form bundle#ability#onTransport with an optional fourth part.
     */
    public static boolean isValidFaPackageName(String name) {
        Logger.getInstance().debug("FaPackageName is " + name);
        // String.split drops trailing empty parts, so "b#a#true#" counts as three parts and
        // passes, while "b##true" keeps an empty ability and fails.
        String[] split = name.split(SEPARATOR);
        if (split.length != MIN_FIELD_COUNT && split.length != MAX_FIELD_COUNT) {
            Logger.getInstance().trace(SIZE_ERROR_MSG);
            return false;
        } else if (isBundleNameInvalid(split[INDEX_BUNDLE])) {
            return false;
        } else {
            if (isAbilityNameInvalid(split[INDEX_ABILITY])) {
                return false;
            }
            // The fourth part is not checked here; the string constructor parses it later.
            if (!isOnTransportInvalid(split[INDEX_ON_TRANSPORT])) {
                return true;
            }
            return false;
        }
    }

    private static boolean isBundleNameInvalid(String bundleName) {
        if (!StringUtils.isNullOrBlank(bundleName)) {
            return false;
        }
        Logger.getInstance().trace(BUNDLE_EMPTY_MSG);
        return true;
    }

    private static boolean isAbilityNameInvalid(String abilityName) {
        if (!StringUtils.isNullOrBlank(abilityName)) {
            return false;
        }
        Logger.getInstance().trace(ABILITY_EMPTY_MSG);
        return true;
    }

    private static boolean isOnTransportInvalid(String onTransport) {
        // The check is case-sensitive: only the exact strings "true" and "false" pass, so "TRUE"
        // is rejected.
        if (onTransport.equals("true") || onTransport.equals("false")) {
            return false;
        }
        Logger.getInstance().trace(TRANSPORT_INVALID_MSG);
        return true;
    }

    public String getBundleName() {
        return this.bundleName;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public void setOnTransport(String onTransport) {
        this.onTransport = onTransport;
    }

    public String getAbilityName() {
        return this.abilityName;
    }

    public String getOnTransport() {
        return this.onTransport;
    }

    public int getInstanceId() {
        return this.instanceId;
    }

    public String getFullName() {
        return this.fullName;
    }

    public FaPackageName(String bundleName, String abilityName, String onTransport, int instanceId) {
        // The validation order bundle, ability, onTransport decides which message is thrown when
        // several parts are bad.
        if (isBundleNameInvalid(bundleName)) {
            throw new UtilException(BUNDLE_EMPTY_MSG);
        } else if (isAbilityNameInvalid(abilityName)) {
            throw new UtilException(ABILITY_EMPTY_MSG);
        } else if (!isOnTransportInvalid(onTransport)) {
            this.bundleName = bundleName;
            this.abilityName = abilityName;
            this.onTransport = onTransport;
            this.instanceId = instanceId;
            // e.g. "b", "a", "false", -1 gives "b#a#false#-1".
            this.fullName = bundleName + "#" + abilityName + "#" + onTransport + "#" + instanceId;
        } else {
            throw new UtilException(TRANSPORT_INVALID_MSG);
        }
    }

    public FaPackageName(String name) {
        // An invalid name leaves bundle and ability empty, onTransport "false", instanceId 0 and
        // fullName empty, with no exception.
        if (isValidFaPackageName(name)) {
            String[] split = name.split(SEPARATOR);
            this.bundleName = split[INDEX_BUNDLE];
            this.abilityName = split[INDEX_ABILITY];
            this.onTransport = split[INDEX_ON_TRANSPORT];
            // Three parts leave instanceId at 0, unlike the two-argument constructor's -1, so
            // "b#a#true" gets fullName "b#a#true#0".
            if (split.length == MAX_FIELD_COUNT) {
                try {
                    this.instanceId = Integer.parseInt(split[3]);
                } catch (NumberFormatException unused) {
                    // A non-numeric fourth part is only logged; instanceId stays 0 and the object
                    // is still built.
                    Logger.getInstance().warn("NumberFormatException when parsing " + split[3]);
                }
            }
            this.fullName = this.bundleName + "#" + this.abilityName + "#" + this.onTransport + "#" + this.instanceId;
        }
    }
}
