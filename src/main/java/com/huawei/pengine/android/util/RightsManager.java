/*
 * Answers whether an entity holds a right, using AuthorityBean rows in the database. Those rows
 * are seeded from the conf/rights.json asset, or conf/rights_pad.json on tablets. Seeding turns
 * every asset label into a "self" row and every label→rights entry into one row per right. It
 * clears and refills the table only while the stored "pengine_rights" version is below 10033.
 * hasRight loads the asset and runs the seeding step before querying, and isTrustedProvider
 * separately accepts a content provider when its package shares this app's signature or is a
 * system app.
 */
package com.huawei.pengine.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.beans.bean.userprofiling.AuthorityBean;
import com.huawei.pengine.beans.meta.schema.PermissionColumns;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

/**
 * manager to control access right.
 */
public abstract class RightsManager {
    private static final String RIGHTS_FILE = "conf/rights.json";

    /**
     * Used instead of RIGHTS_FILE when SystemPropertiesUtil.isTablet() is true.
     */
    private static final String RIGHTS_PAD_FILE = "conf/rights_pad.json";

    private static final ReentrantLock LOCK = new ReentrantLock();

    /**
     * Parsed asset. While it is null, hasRight returns false and no seeding runs.
     */
    private static volatile RightsTable rightsTable = null;

    /**
     * Guarded by LOCK. It is true once the seeding step has run or been skipped by the version
     * check.
     */
    private static boolean loaded = false;

    /**
     * Each label becomes a row with entity "self" and the label itself as the right.
     */
    private static List<AuthorityBean> selfRights(RightsTable table) {
        return table.getLabels().stream().map(l -> newAuthorityBean("self", l)).collect(Collectors.toList());
    }

    /**
     * Each label key and each right in its set becomes one (label, right) row.
     */
    private static List<AuthorityBean> allRights(RightsTable table) {
        return table.getRights().entrySet().stream()
                .flatMap(p -> p.getValue().stream().map(right -> newAuthorityBean(p.getKey(), right)))
                .collect(Collectors.toList());
    }

    /**
     * check whether package has a specific right of a label.
     *
     * @param context context
     * @param entity label
     * @param right right to check
     * @return if certain package has a specific right of a label, return true. otherwise, return false
     */
    public static boolean hasRight(Context context, String entity, String right) {
        Assert.assertNotNull3(context, entity, right);
        ensureRightsLoaded(context);

        // Without a parsed asset the answer is false, even if the database already holds rows.
        if (rightsTable == null) {
            return false;
        }

        List<AuthorityBean> beans = queryRights(entity, right);
        // The query fetches rows for entity "self" or the given entity, but this filter keeps only
        // rows whose entity equals the argument. For example, with labels ["L"] and rights
        // {"p":["r"]}, hasRight(ctx,"p","r") is true. hasRight(ctx,"p","L") gets (self,L) back
        // from the query, drops it here, and returns false.
        boolean foundInDb = beans.stream()
                .filter(bean -> entity.equals(bean.getEntity()) && right.equals(bean.getRight()))
                .count() != 0;
        return foundInDb;
    }

    private static void saveRights(RightsTable table) {
        // Self rows are added before label rows, and all of them go into one insertAll.
        List<AuthorityBean> authorities = CollectionUtil.emptyList();
        authorities.addAll(selfRights(table));
        authorities.addAll(allRights(table));
        DataAccess.insertAll(authorities);
    }

    /**
     * check if a provider is trusted.
     *
     * @param context context
     * @param uri uri of the provider
     * @return true if provider is a trusted provider, otherwise false.
     */
    public static boolean isTrustedProvider(Context context, Uri uri) {
        if (context == null) {
            Logger.getInstance().trace("context is null");
            return false;
        }

        if (uri == null) {
            Logger.getInstance().trace("uri is null");
            return false;
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Logger.getInstance().trace("Package manager is null");
            return false;
        }

        // Resolves the provider behind the URI's authority; an authority that cannot be resolved
        // gives null and so false.
        ProviderInfo providerInfo = pm.resolveContentProvider(uri.getAuthority(), 0);
        if (providerInfo == null || providerInfo.applicationInfo == null) {
            Logger.getInstance().warn("no valid provider info");
            return false;
        }

        ApplicationInfo appInfo = providerInfo.applicationInfo;
        String providerPackageName = appInfo.packageName;
        if (StringUtils.isNullOrBlank(providerPackageName)) {
            Logger.getInstance().warn("provider package name is empty");
            return false;
        }

        // checkSignatures compares this app's package with the provider's package; SIGNATURE_MATCH
        // requires matching signing certificates.
        boolean sameSig = pm.checkSignatures(context.getPackageName(), providerPackageName)
                == PackageManager.SIGNATURE_MATCH;
        // FLAG_SYSTEM has the bit value 1, so the masked result equals 1 exactly when that flag is
        // set.
        boolean isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
        // Either condition alone is enough to return true.
        return sameSig || isSystemApp;
    }

    /**
     * Requires a "labels" array and a "rights" object, and skips rights entries whose value is not
     * an array. A wrong top-level type makes getAsJsonArray or getAsJsonObject throw
     * IllegalStateException, which is caught here and gives an empty result.
     */
    private static Optional<RightsTable> parseRights(InputStream is) {
        try {
            RightsTable table = new RightsTable();
            JsonObject jsonTable = new JsonParser().parse(new InputStreamReader(is, "UTF-8")).getAsJsonObject();
            JsonArray labels = jsonTable.get("labels").getAsJsonArray();
            table.setLabels(AppUtils.toStringSet(labels));
            JsonObject jsonRights = jsonTable.get("rights").getAsJsonObject();
            Map<String, Set<String>> tableRights = new HashMap<>(jsonRights.size());
            for (Map.Entry<String, JsonElement> entry : jsonRights.entrySet()) {
                String label = entry.getKey();
                JsonElement rights = entry.getValue();
                if (rights.isJsonArray()) {
                    tableRights.put(label, AppUtils.toStringSet(rights.getAsJsonArray()));
                }
            }
            table.setRights(tableRights);
            return Optional.ofNullable(table);
        } catch (JsonIOException | JsonSyntaxException | UnsupportedEncodingException | IllegalStateException e) {
            Logger.getInstance().trace("failed to load rights ");
            return Optional.empty();
        }
    }

    private static void loadRights(Context context) {
        // Only a successful parse stops reloading; after a missing asset, each call tries to open
        // it again.
        if (rightsTable != null) {
            return;
        }

        Logger.getInstance().debug("load rights from assets");
        String rightFile = SystemPropertiesUtil.isTablet() ? RIGHTS_PAD_FILE : RIGHTS_FILE;
        try (InputStream is = context.getAssets().open(rightFile)) {
            rightsTable = parseRights(is).orElse(null);
        } catch (IOException e) {
            Logger.getInstance().debug("rights file doest not exist");
        }
    }

    private static AuthorityBean newAuthorityBean(String entity, String right) {
        AuthorityBean bean = new AuthorityBean();
        // Every seeded row uses type 0.
        bean.setType(0);
        bean.setEntity(entity);
        bean.setRight(right);
        return bean;
    }

    private static List<AuthorityBean> queryRights(String entity, String right) {
        // Matches rows for the caller's entity and for "self", both limited to the requested
        // right.
        LogicalExpression condition = PermissionColumns.ENTITY.in(new String[] {"self", entity});
        condition = condition.and(PermissionColumns.RIGHT.eq(right));
        return BeanDbUtils.queryList(QueryBuilder.from(AuthorityBean.class).where(condition));
    }

    /**
     * loadRights runs before the lock is taken. Seeding then happens at most once per process, and
     * only when the stored version is below 10033. The table is cleared before reinsertion, and
     * the version is stored only after saveRights returns, so a failure there leaves the version
     * old and loaded false for a retry.
     */
    private static void ensureRightsLoaded(Context context) {
        loadRights(context);
        if (rightsTable == null) {
            return;
        }

        LOCK.lock();
        try {
            if (loaded) {
                return;
            }
            int version = PreferenceUtil.getVersion(context, "pengine_rights");
            if (version >= 10033) {
                loaded = true;
                return;
            }
            DataAccess.clearTable(AuthorityBean.class);
            saveRights(rightsTable);
            PreferenceUtil.setVersion(context, "pengine_rights", 10033);
            loaded = true;
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * Parsed asset: the set of labels, plus a map from each label key to its set of rights.
     */
    private static class RightsTable {
        private Map<String, Set<String>> rights;

        private Set<String> labels;

        public Map<String, Set<String>> getRights() {
            return rights;
        }

        public Set<String> getLabels() {
            return labels;
        }

        public void setRights(Map<String, Set<String>> rights) {
            this.rights = rights;
        }

        public void setLabels(Set<String> labels) {
            this.labels = labels;
        }
    }
}
