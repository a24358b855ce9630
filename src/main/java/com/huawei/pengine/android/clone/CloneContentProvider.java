/*
 * Content provider through which a data-clone peer backs up and restores this app's profile data
 * over two channels: call() methods, routed here through callSuper, negotiate version and
 * certificate, and openFile serves the single clone_files URI. A backup_query with arg "backup"
 * verifies and stores the peer's certificate, or falls back to a saved unexpired one, and a later
 * read-mode openFile exports data through CloneUtils using that certificate's public key. A
 * write-mode openFile instead hands out a fresh empty profile_data.zip for the peer to fill. The
 * certificate is shared by all instances through a static volatile cache, so the backup query must
 * come before the read.
 */
package com.huawei.pengine.android.clone;

import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;

import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.android.util.AbstractContentProvider;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.storage.columns.UriDeviceColumns;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Optional;

/**
 * 数据克隆（备份/恢复）的 ContentProvider
 *
 */
public class CloneContentProvider extends AbstractContentProvider {
    private static final String AUTHORITY = "com.huawei.pengine.DataCloneProvider";
    private static final String AUTHORITY_URI_PREFIX = "content://" + AUTHORITY + "/";
    private static final String CLONE_FILES_DIR = "clone_files";
    /**
     * The one URI that uriMatcher recognises and that the query methods advertise in
     * openfile_uri_list; openFile answers nothing else.
     */
    private static final String CLONE_FILES_URI = AUTHORITY_URI_PREFIX + CLONE_FILES_DIR;
    private static final String CLONE_TAG = "clone";
    private static final String CERTIFICATES_KEY = "clone/certificates";
    private static final String CLONE_METHOD_PREFIX = "Clone method ";
    private static final String STARTS_SUFFIX = " starts.";

    /**
     * Count added to the current time by saveCertificate to form the stored expiry;
     * loadSavedCertificate rejects the record once that moment has passed.
     */
    private static final int CERT_EXPIRE_AMOUNT = 6;
    /**
     * Weight of the major version in getAppVersionCode, so "11.2.5" becomes 11 * 100 + 2 = 1102; a
     * minor part of 100 or more would overlap the next major.
     */
    private static final int VERSION_MAJOR_MULTIPLIER = 100;
    /**
     * Incoming version codes above this bound skip the downgrade check in backupRecoverStart and
     * are always permitted.
     */
    private static final int MAX_VERSION_CODE = 10000;
    private static final int MIN_VERSION_PARTS = 2;
    private static final String EMPTY_STRING = "";

    /**
     * Returned by getAppVersionCode when the version cannot be read, and also given to the
     * UriMatcher as its no-match code, where -1 equals UriMatcher.NO_MATCH.
     */
    private static final int INVALID_VERSION = -1;
    private static final int OPEN_FILE_MATCH_CODE = 1;
    private static final UriMatcher uriMatcher = new UriMatcher(INVALID_VERSION);
    /**
     * Certificate whose public key is passed to the export; shared across instances and threads,
     * set by a backup query or loaded lazily from storage, and once set it is reused without
     * rechecking the stored expiry.
     */
    private static volatile Certificate cachedCertificate;


    static {
        uriMatcher.addURI(AUTHORITY, CLONE_FILES_DIR, OPEN_FILE_MATCH_CODE);
    }

    /**
     * Renders a Bundle for logging as {key="value", } and recurses into nested Bundles, keeping a
     * trailing comma: a bundle holding only version 1102 gives {version="1102", }, and null gives
     * an empty string.
     */
    private String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return EMPTY_STRING;
        }
        StringBuilder sb = CollectionUtil.newStringBuilder();
        sb.append("{");
        for (String key : bundle.keySet()) {
            sb.append(key).append("=\"");
            if (bundle.get(key) instanceof Bundle) {
                sb.append(bundleToString((Bundle) bundle.get(key)));
            } else {
                sb.append(bundle.get(key));
            }
            sb.append("\", ");
        }
        return sb.append("}").toString();
    }

    /**
     * 检查读权限
     */
    private void checkReadPermission() {
        int uid = Binder.getCallingUid();
        Context context = getContext();
        String readPermission = getReadPermission();
        int pid = Binder.getCallingPid();
        // With no read permission declared, every caller is let through.
        if (readPermission == null) {
            return;
        }

        context.enforcePermission(readPermission, pid, uid,
            "Permission denial: reading " + getClass().getName() + " from pid=" + Binder.getCallingPid()
                    + ", uid=" + Binder.getCallingUid() + " requires " + readPermission);

        Logger.getInstance().debug("CloneContentProvider, checkPermission, success");
    }

    private Optional<ParcelFileDescriptor> getBackupFileDescriptor() {
        Logger.getInstance().debug("CloneContentProvider, getBackupFileDescriptor begine");
        // Falls back to the saved certificate only when none is cached; with neither, nothing is
        // exported and openFile returns null.
        if (cachedCertificate == null) {
            cachedCertificate = loadSavedCertificate().orElse(null);
            if (cachedCertificate == null) {
                Logger.getInstance().trace("certificate is null");
                return Optional.empty();
            }
        }
        PublicKey key = cachedCertificate.getPublicKey();
        File backupFile = CloneUtils.exportData(getContext(), key).orElse(null);
        if (backupFile == null) {
            return Optional.empty();
        }
        ParcelFileDescriptor fileDescriptor = null;
        try {
            // The close listener runs on the main looper once the descriptor is closed and deletes
            // the exported file, so each read exports afresh and no copy stays on disk.
            fileDescriptor = ParcelFileDescriptor.open(backupFile, ParcelFileDescriptor.MODE_READ_ONLY,
                new Handler(getContext().getMainLooper()), error -> {
                if (!backupFile.delete()) {
                    Logger.getInstance().trace("failed to delete backup zip file");
                }
            });
            Logger.getInstance().debug("CloneContentProvider, getBackupFileDescriptor, success !");
        } catch (IOException exception) {
            Logger.getInstance().trace("failed to operate on backup zip file");
        }
        return Optional.ofNullable(fileDescriptor);
    }

    private Optional<Certificate> loadSavedCertificate() {
        CustomUserProfiling savedCertificateInfo = querySavedCertificateRecord();
        if (savedCertificateInfo == null) {
            Logger.getInstance().error("no saved certificate");
            return Optional.empty();
        }
        long savedExpire = savedCertificateInfo.getTimestamp();
        // The record's timestamp holds the expiry written by saveCertificate, not a creation time.
        if (savedExpire < DateUtils.now()) {
            Logger.getInstance().error("certificate is expired");
            return Optional.empty();
        }
        return KeyStoreCertificateHelper.getCertificate(savedCertificateInfo.getUriValue());
    }

    private CustomUserProfiling querySavedCertificateRecord() {
        Comparison condition = UriDeviceColumns.uriKey.equalTo(CERTIFICATES_KEY);
        return DataAccess.selectOne(QueryBuilder.from(CustomUserProfiling.class)
            .where(condition));
    }

    /**
     * Maps an fopen-style mode to ParcelFileDescriptor flags: "r" gives MODE_READ_ONLY and "w"
     * gives MODE_WRITE_ONLY, but "rw" sets both bits and "w+" adds MODE_APPEND, so openFile
     * matches neither and returns null; other letters are ignored and an empty mode gives 0.
     */
    private int parseOpenMode(String mode) {
        int openMode = 0;
        if (mode.contains("w")) {
            openMode = ParcelFileDescriptor.MODE_WRITE_ONLY;
        }
        if (mode.contains("r")) {
            openMode |= ParcelFileDescriptor.MODE_READ_ONLY;
        }
        if (mode.contains("+")) {
            openMode |= ParcelFileDescriptor.MODE_APPEND;
        }
        return openMode;
    }

    private Optional<ParcelFileDescriptor> getRestoreFileDescriptor() {
        Logger.getInstance().debug("CloneContentProvider, getRestoreFileDescriptor !");
        File dir = new File(getContext().getFilesDir(), CLONE_FILES_DIR);
        // The directory must exist before createNewFile can succeed below.
        if ((!dir.exists()) && (!dir.mkdirs())) {
            Logger.getInstance().trace("failed to create clone directory");
            return Optional.empty();
        }
        File cloneFile = new File(getContext().getFilesDir(), "clone_files/profile_data.zip");
        // Removing an earlier archive lets createNewFile return true; if it cannot be deleted the
        // restore gets no descriptor.
        if (cloneFile.exists()) {
            if (!cloneFile.delete()) {
                Logger.getInstance().trace("failed to delete old clone file");
                return Optional.empty();
            }
        }
        ParcelFileDescriptor fileDescriptor = null;
        try {
            // When createNewFile reports that the file already exists, no descriptor is opened and
            // the result is empty.
            if (cloneFile.createNewFile()) {
                fileDescriptor = ParcelFileDescriptor.open(cloneFile, ParcelFileDescriptor.MODE_WRITE_ONLY);
                Logger.getInstance().debug("CloneContentProvider, getRestoreFileDescriptor, success!");
            }
        } catch (FileNotFoundException exception) {
            Logger.getInstance().trace("failed to create restore clone file");
        } catch (IOException exception) {
            Logger.getInstance().trace("failed to operate on restore clone file");
        }
        return Optional.ofNullable(fileDescriptor);
    }

    private int getAppVersionCode(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            if (versionName != null) {
                String[] parts = versionName.split("\\.");
                if (parts.length >= MIN_VERSION_PARTS) {
                    return Integer.parseInt(parts[0]) * VERSION_MAJOR_MULTIPLIER + Integer.parseInt(parts[1]);
                }
            }
        } catch (PackageManager.NameNotFoundException exception) {
            Logger.getInstance().trace("package name not found");
        }

        return INVALID_VERSION;
    }

    private boolean isEncrypted(Bundle extra) {
        // A missing bundle or a missing flag both mean not encrypted.
        return extra != null && extra.getBoolean("is_encrypt", false);
    }

    private void saveCertificate(String certificate) {
        // 10 为时间字段，CERT_EXPIRE_AMOUNT 为增加的数量
        long expire = DateUtils.addToDate(DateUtils.now(), 10, CERT_EXPIRE_AMOUNT);
        // One record under CERTIFICATES_KEY is kept: it is overwritten when present, otherwise
        // created with level "3" and parent "clone".
        CustomUserProfiling existedRecord = querySavedCertificateRecord();
        if (existedRecord != null) {
            existedRecord.setUriValue(certificate);
            existedRecord.setTimestamp(expire);
            DataAccess.update(existedRecord);
        } else {
            CustomUserProfiling newRecord = new CustomUserProfiling();
            newRecord.setLevel("3");
            newRecord.setParent(CLONE_TAG);
            newRecord.setUriKey(CERTIFICATES_KEY);
            newRecord.setUriValue(certificate);
            newRecord.setTimestamp(expire);
            DataAccess.insert(newRecord);
        }
    }

    private Optional<Bundle> backupQuery(String arg, Bundle extras) {
        Logger.getInstance().debug("CloneContentProvider, backupQuery begin!");
        // Only the args "restore" and "backup" are handled; any other arg yields no result bundle.
        if ("restore".equals(arg)) {
            return Optional.ofNullable(backupQueryRestore(extras));
        } else if ("backup".equals(arg)) {
            return backupQueryBackup(extras);
        }
        Logger.getInstance().debug("CloneContentProvider, backupQuery return null");
        return Optional.empty();
    }

    private Optional<Bundle> backupQueryBackup(Bundle extras) {
        Logger.getInstance().debug("CloneContentProvider, backupQueryBackup begin");
        if (extras != null) {
            // 存证书
            String certificate = extras.getString("certificate");
            // A supplied certificate must pass chain verification; on failure the cache stays
            // null, the stored value is overwritten with "{}" and a new expiry, and the query
            // returns nothing.
            if (certificate != null) {
                cachedCertificate = KeyStoreCertificateHelper.verifyCertificateChain(certificate).orElse(null);
                if (cachedCertificate == null) {
                    Logger.getInstance().trace("failed to authenticate certificates");
                    saveCertificate("{}");
                    return Optional.empty();
                }
                saveCertificate(certificate);
            }
        }
        // Without a certificate in the extras, backup proceeds only with the cached one or a
        // saved, unexpired one.
        if (cachedCertificate == null) {
            cachedCertificate = loadSavedCertificate().orElse(null);
            if (cachedCertificate == null) {
                Logger.getInstance().trace("certificate is null");
                return Optional.empty();
            }
        }
        ArrayList<String> uris = new ArrayList<String>(1);
        uris.add(CLONE_FILES_URI);
        Bundle bundle = new Bundle();
        // The version is this app's code from getAppVersionCode, or -1 when unreadable, sent
        // together with the one file URI the peer should open.
        bundle.putInt("version", getAppVersionCode(getContext()));
        bundle.putStringArrayList("openfile_uri_list", uris);
        Logger.getInstance().debug("CloneContentProvider, backupQueryBackup end");
        return Optional.ofNullable(bundle);
    }

    private Bundle backupQueryRestore(Bundle extra) {
        Logger.getInstance().debug("CloneContentProvider, backupQueryRestore begin!");
        ArrayList<String> uris = new ArrayList<String>(1);
        uris.add(CLONE_FILES_URI);
        Bundle bundle = new Bundle();
        bundle.putInt("version", getAppVersionCode(getContext()));
        bundle.putStringArrayList("openfile_uri_list", uris);
        // Only when the peer sets is_encrypt does the reply carry this device's certificate chain
        // under extra_value, key certificate.
        if (isEncrypted(extra)) {
            final Bundle extraBundle = new Bundle();
            extraBundle.putString("certificate", KeyStoreCertificateHelper.exportCertificateChain());
            bundle.putBundle("extra_value", extraBundle);
        }
        Logger.getInstance().debug("CloneContentProvider, backupQueryRestore end!");
        return bundle;
    }

    private Optional<Bundle> backupRecoverStart(String arg, Bundle extras) {
        Logger.getInstance().debug("CloneContentProvider, backupRecoverStart begin!");
        if (extras == null) {
            Logger.getInstance().error("CloneContentProvider, backupRecoverStart, extras is null");
            return Optional.empty();
        }
        Bundle result = new Bundle();
        boolean permit = true;
        ArrayList<String> uris = new ArrayList<String>(1);
        // getInt returns 0 for a missing key, which is permitted unless the local version is -1.
        int version = extras.getInt("version");
        // Refuses data from a newer app: with local 1102, an incoming 1200 is refused, 1102 or
        // lower is permitted, and 20000 passes because it exceeds MAX_VERSION_CODE; with local -1,
        // every incoming version from 0 to 10000 is refused.
        if ((version <= MAX_VERSION_CODE) && (version > getAppVersionCode(getContext()))) {
            permit = false;
        }
        // A refused restore still answers permit=false with an empty URI list.
        if (permit) {
            uris.add(CLONE_FILES_URI);
        }
        result.putBoolean("permit", permit);
        result.putStringArrayList("openfile_uri_list", uris);
        Logger.getInstance().debug("CloneContentProvider, backupRecoverStart end!");
        return Optional.ofNullable(result);
    }

    @Override
    protected Bundle callSuper(String method, String arg, Bundle extras) {
        Logger.getInstance().debug("CloneContentProvider, call start, method=" + method + "; arg=" + arg + "; extras="
            + bundleToString(extras));

        // Runs before dispatch; enforcePermission throws a SecurityException for a caller without
        // the permission, so no clone method is processed.
        checkReadPermission();

        Bundle result = null;
        // Method names other than the three below fall through and return a null result.
        if ("backup_query".equals(method)) {
            Logger.getInstance().error(CLONE_METHOD_PREFIX + method + STARTS_SUFFIX);
            result = backupQuery(arg, extras).orElse(null);
        } else if ("backup_recover_start".equals(method)) {
            Logger.getInstance().error(CLONE_METHOD_PREFIX + method + STARTS_SUFFIX);
            result = backupRecoverStart(arg, extras).orElse(null);
        } else if ("backup_recover_complete".equals(method)) {
            Logger.getInstance().error(CLONE_METHOD_PREFIX + method + STARTS_SUFFIX);
            Logger.getInstance().error("Clone ends.");
            return null;
        }
        Logger.getInstance().debug("CloneContentProvider, call end, return=" + bundleToString(result));
        Logger.getInstance().error("Clone ends.");
        return result;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Logger.getInstance().debug("CloneContentProvider, openFile, uri: " + uri + ", mode: " + mode);
        if (Assert.anyNull(uri, mode)) {
            Logger.getInstance().trace("uri or mode is null");
            return null;
        }

        int matchCode = uriMatcher.match(uri);
        // A read-only mode exports backup data, a write-only mode opens the restore archive, and
        // every other case returns null.
        if (matchCode == OPEN_FILE_MATCH_CODE) {
            int openMode = parseOpenMode(mode);
            if (openMode == ParcelFileDescriptor.MODE_READ_ONLY) {
                return getBackupFileDescriptor().orElse(null);
            } else if (openMode == ParcelFileDescriptor.MODE_WRITE_ONLY) {
                return getRestoreFileDescriptor().orElse(null);
            }
        }
        return null;
    }
}
