/*
 * Offers one builder per local datastore operation. Each builder fills the params map it inherits,
 * then build stamps a fixed method name and wraps a DdsCall in a ServiceCall. DdsCall keeps the
 * same map object, so it sends these params as extras together with the store id. A missing store
 * id makes execute return an invalid-param response. Several builders encode keys as map keys with
 * an empty string value, so a repeated key collapses into one entry.
 */
package com.huawei.hiai.pdk.dataservice.dds;

import android.text.TextUtils;

import com.huawei.hiai.pdk.dataservice.ServiceCall;
import com.huawei.hiai.pdk.dataservice.util.CheckParamUtil;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * dds service request
 */
public class DdsRequests {
    /**
     * Builds a [ServiceCall] that opens a database.
     */
    public static class OpenDbBuilder extends DdsRequestBuilder<OpenDbBuilder> {
        private static final String TAG = "OpenDbBuilder";

        /**
         * Construct the function to be called during service invoking.
         *
         * @return ServiceCall
         */
        @Override
        public ServiceCall build() {
            // The method name is set at build time, so calling build again on the same builder
            // sets it again to the same value. Because DdsCall holds the same params map, changes
            // made to the builder after build still reach that call until it executes.
            setMethodName("ids_dds_local_open");
            return new ServiceCall(new DdsCall(this));
        }

        /**
         * setOptions
         *
         * @param options options
         * @return This
         */
        public OpenDbBuilder setOptions(Map<String, String> options) throws IllegalArgumentException {
            // If validation throws, putAll is never reached, so params stay unchanged. Options
            // share the params map with everything else, so an option key that already exists
            // overwrites the earlier value.
            CheckParamUtil.validateMapValues(options);
            this.getParams().putAll(options);
            return this;
        }

        @Override
        protected OpenDbBuilder self() {
            // Returning this lets base-class setters such as setStoreId chain with the concrete
            // builder type.
            return this;
        }
    }

    /**
     * Builds a [ServiceCall] that sets the sync range.
     */
    public static class SetSyncRangeBuilder extends DdsRequestBuilder<SetSyncRangeBuilder> {
        private static final String TAG = "SetSyncRangeBuilder";

        /**
         * Construct the function to be called during service invoking.
         *
         * @return ServiceCall
         */
        @Override
        public ServiceCall build() {
            setMethodName("ids_dds_local_setSyncRange");
            return new ServiceCall(new DdsCall(this));
        }

        /**
         * setSyncRange
         *
         * @param localRanges  localRanges
         * @param remoteRanges remoteRanges
         * @return This
         */
        public SetSyncRangeBuilder setSyncRange(List<String> localRanges, List<String> remoteRanges)
                throws IllegalArgumentException {
            // Both lists are validated before either one is added, so a rejected remote list adds
            // no local ranges either.
            CheckParamUtil.validateListValues(localRanges);
            CheckParamUtil.validateListValues(remoteRanges);
            // For example, local ["a","b"] and remote ["c"] add the keys "localRangea",
            // "localRangeb" and "remoteRangec", each with an empty value.
            localRanges.forEach(local -> addLocalRange(local));
            remoteRanges.forEach(remote -> addRemoteRange(remote));
            return this;
        }

        @Override
        protected SetSyncRangeBuilder self() {
            return this;
        }

        private void addLocalRange(String local) {
            // The range is appended to the prefix with no separator, and only that prefix tells
            // local ranges apart from remote ones.
            this.getParams().put("localRange" + local, "");
        }

        private void addRemoteRange(String remote) {
            this.getParams().put("remoteRange" + remote, "");
        }
    }

    /**
     * Builds a [ServiceCall] that puts a single entry.
     */
    public static class PutBuilder extends DdsRequestBuilder<PutBuilder> {
        private static final String TAG = "PutBuilder";

        @Override
        public ServiceCall build() {
            setMethodName("ids_dds_local_put");
            return new ServiceCall(new DdsCall(this));
        }

        /**
         * putEntry
         *
         * @param key   key
         * @param value value
         * @return This
         */
        public PutBuilder putEntry(String key, Object value) throws IllegalArgumentException {
            // A key that is put twice keeps only its last value, because params is a map.
            if (TextUtils.isEmpty(key) || value == null) {
                LogUtil.error(TAG, "key is empty or value is null");
                throw new IllegalArgumentException("key is empty or value is null");
            }
            // The value keeps its Object type here, unlike the empty placeholder strings that the
            // key-only builders store.
            this.getParams().put(key, value);
            return this;
        }

        @Override
        protected PutBuilder self() {
            return this;
        }
    }

    /**
     * Builds a [ServiceCall] that puts several entries.
     */
    public static class BatchPutBuilder extends DdsRequestBuilder<BatchPutBuilder> {
        private static final String TAG = "BatchPutBuilder";

        @Override
        public ServiceCall build() {
            setMethodName("ids_dds_local_batchPut");
            return new ServiceCall(new DdsCall(this));
        }

        /**
         * Overrides the protected base method and makes it public. Instead of replacing params,
         * this version merges the entries into the existing map, so repeated calls accumulate
         * entries and later duplicate keys win.
         */
        @Override
        public BatchPutBuilder setEntries(Map<String, Object> entries) throws IllegalArgumentException {
            CheckParamUtil.validateMapValues(entries);
            this.getParams().putAll(entries);
            return this;
        }

        @Override
        protected BatchPutBuilder self() {
            return this;
        }
    }

    /**
     * Builds a [ServiceCall] that gets the value of a key.
     */
    public static class GetBuilder extends DdsRequestBuilder<GetBuilder> {
        private static final String TAG = "GetBuilder";

        @Override
        public ServiceCall build() {
            setMethodName("ids_dds_local_get");
            return new ServiceCall(new DdsCall(this));
        }

        /**
         * setKey
         *
         * @param key key
         * @return This
         */
        public GetBuilder setKey(String key) throws IllegalArgumentException {
            // Each call adds another key rather than replacing the earlier one, so two setKey
            // calls leave two keys in params.
            if (TextUtils.isEmpty(key)) {
                LogUtil.error(TAG, "key is null or empty");
                throw new IllegalArgumentException("key is null or empty");
            }
            // The empty string is only a placeholder, because the key itself is what gets sent.
            this.getParams().put(key, "");
            return this;
        }

        @Override
        protected GetBuilder self() {
            return this;
        }
    }

    /**
     * Builds a [ServiceCall] that gets the entries with a key prefix.
     */
    public static class GetEntriesBuilder extends DdsRequestBuilder<GetEntriesBuilder> {
        private static final String TAG = "GetEntriesBuilder";

        @Override
        public ServiceCall build() {
            setMethodName("ids_dds_local_getEntries");
            return new ServiceCall(new DdsCall(this));
        }

        /**
         * setKeyPrefix
         *
         * @param prefix prefix
         * @return This
         */
        public GetEntriesBuilder setKeyPrefix(String prefix) throws IllegalArgumentException {
            if (TextUtils.isEmpty(prefix)) {
                LogUtil.error(TAG, "keyPrefix is null or empty");
                throw new IllegalArgumentException("keyPrefix is null or empty");
            }
            // The prefix is stored in the same key-with-empty-value form as GetBuilder uses. Only
            // the method name set in build tells the two requests apart.
            this.getParams().put(prefix, "");
            return this;
        }

        @Override
        protected GetEntriesBuilder self() {
            return this;
        }
    }

    /**
     * Builds a [ServiceCall] that deletes a single key.
     */
    public static class DeleteBuilder extends DdsRequestBuilder<DeleteBuilder> {
        private static final String TAG = "DeleteBuilder";

        @Override
        public ServiceCall build() {
            setMethodName("ids_dds_local_delete");
            return new ServiceCall(new DdsCall(this));
        }

        /**
         * addKey
         *
         * @param key key
         * @return This
         */
        public DeleteBuilder addKey(String key) throws IllegalArgumentException {
            // Rejects null or empty keys before anything is added, so a failed call leaves params
            // unchanged.
            if (TextUtils.isEmpty(key)) {
                LogUtil.error(TAG, "key is null or empty");
                throw new IllegalArgumentException("key is null or empty");
            }
            this.getParams().put(key, "");
            return this;
        }

        @Override
        protected DeleteBuilder self() {
            return this;
        }
    }

    /**
     * Builds a [ServiceCall] that deletes several keys.
     */
    public static class BatchDeleteBuilder extends DdsRequestBuilder<BatchDeleteBuilder> {
        private static final String TAG = "DeleteBuilder";

        @Override
        public ServiceCall build() {
            setMethodName("ids_dds_local_batchDelete");
            return new ServiceCall(new DdsCall(this));
        }

        /**
         * addKeys
         *
         * @param keys keys
         * @return This
         */
        public BatchDeleteBuilder addKeys(List<String> keys) throws IllegalArgumentException {
            // The whole list is validated before any key is marked, so no partial list is added.
            CheckParamUtil.validateListValues(keys);
            keys.forEach(key -> markForDeletion(key));
            return this;
        }

        @Override
        protected BatchDeleteBuilder self() {
            return this;
        }

        /**
         * Keys become map keys, so duplicates in the list collapse into a single deletion entry.
         */
        private void markForDeletion(String key) {
            this.getParams().put(key, "");
        }
    }

    /**
     * Builds a [ServiceCall] that closes a database.
     */
    public static class CloseBuilder extends DdsRequestBuilder<CloseBuilder> {
        @Override
        public ServiceCall build() {
            // This request needs no params beyond the store id, which DdsCall checks before
            // sending.
            setMethodName("ids_dds_local_close");
            return new ServiceCall(new DdsCall(this));
        }

        @Override
        protected CloseBuilder self() {
            return this;
        }
    }

    /**
     * Builds a [ServiceCall] that deletes a database.
     */
    public static class DeleteDbBuilder extends DdsRequestBuilder<DeleteDbBuilder> {
        @Override
        public ServiceCall build() {
            setMethodName("ids_dds_local_deleteDb");
            return new ServiceCall(new DdsCall(this));
        }

        @Override
        protected DeleteDbBuilder self() {
            return this;
        }
    }

    /**
     * Builds a [ServiceCall] that subscribes to data changes.
     */
    public static class SubscribeBuilder extends DdsRequestBuilder<SubscribeBuilder> {
        @Override
        public ServiceCall build() {
            setMethodName("ids_dds_local_subscribe");
            return new ServiceCall(new DdsCall(this));
        }

        /**
         * setObserver
         *
         * @param observer observer
         * @return This
         */
        public SubscribeBuilder setObserver(DdsObserver observer) throws IllegalArgumentException {
            // The null check runs before the binder is created, so nothing is stored for a null
            // observer.
            if (observer == null) {
                throw new IllegalArgumentException("observer is null");
            }
            Map<String, Object> params = this.getParams();
            // The observer is wrapped in a Binder so the service can call it back from another
            // process. Storing the binder under the fixed "observerBinder" key means a second
            // setObserver call replaces the first.
            DdsObserverBinder binder = new DdsObserverBinder(observer);
            params.put("observerBinder", binder);
            return this;
        }

        @Override
        protected SubscribeBuilder self() {
            return this;
        }
    }

    /**
     * Builds a [ServiceCall] that syncs with the given devices.
     */
    public static class SyncBuilder extends DdsRequestBuilder<SyncBuilder> {
        @Override
        public ServiceCall build() {
            setMethodName("ids_dds_local_sync");
            return new ServiceCall(new DdsCall(this));
        }

        /**
         * setNetworkIds
         *
         * @param networkIds networkIds
         * @return This
         */
        public SyncBuilder setNetworkIds(List<String> networkIds) throws IllegalArgumentException {
            CheckParamUtil.validateListValues(networkIds);
            Map<String, Object> params = this.getParams();
            // The whole list goes in as one value under "networkId" instead of being spread out
            // into keys. A later call replaces the earlier list.
            params.put("networkId", networkIds);
            return this;
        }

        @Override
        protected SyncBuilder self() {
            return this;
        }
    }
}
