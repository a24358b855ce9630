/*
 * Builds cloud query requests for public data and turns them into PublicDataQueryOperation
 * objects. A caller fills a CloudQueryBuilder with calling package, uid, callback and namespaces,
 * then calls toQueryOperation, which runs buildRequest: the two hooks first fix the operation name
 * and the "cloud" category, then namespaces and data values are wrapped in IdsMainData and passed
 * with the metadata, callback and controls into an InterfaceCall. The namespace list and callback
 * set here are what PublicDataQueryOperation later checks before it queries anything.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import android.text.TextUtils;

import com.huawei.hiai.pdk.dataservice.DataServiceCallback;
import com.huawei.hiai.pdk.dataservice.IdsMainData;
import com.huawei.hiai.pdk.dataservice.operation.InterfaceCall;
import com.huawei.hiai.pdk.dataservice.operation.OperationParams;

import java.util.ArrayList;
import java.util.UUID;

public class CloudOperations {
    /**
     * Shared by every cloud builder; fixes the category and produces the query operation, whose
     * execute later checks namespaces, uid and callback.
     */
    private abstract static class CloudOperationBase extends BaseCloudOperation {
        @Override
        protected void setDataType() {
            this.category = "cloud";
        }

        public PublicDataOperations.PublicDataQueryOperation toQueryOperation() {
            return new PublicDataOperations.PublicDataQueryOperation(
                    buildRequest().build());
        }
    }

    private static abstract class BaseCloudOperation extends OperationParams {
        /**
         * Starts empty, so an unset list still reaches IdsMainData as a list; an empty list fails
         * the namespace check in PublicDataQueryOperation, and execute then returns an empty
         * result.
         */
        protected ArrayList<IdsMainData.PublicDataNameSpace> publicDataNameSpaces = new ArrayList<>();

        protected InterfaceCall.InterfaceCallBuilder buildRequest() {
            // Both hooks must run before the call builder below reads operationName and category,
            // or it would read whatever those fields held beforehand.
            setOperationName();
            setDataType();

            IdsMainData mainData = new IdsMainData();
            mainData.setName("t_entities_public_data");
            mainData.setNameSpaces(publicDataNameSpaces);
            mainData.setDataValues(dataValues);

            InterfaceCall.InterfaceCallBuilder callBuilder = new InterfaceCall.InterfaceCallBuilder();
            callBuilder.setCategory(category)
                    .setMainData(mainData)
                    .setEntitiesMetadata(entitiesMetadata.build())
                    .setCallback(callback)
                    .setOperationName(operationName)
                    .setControls(controls.build());

            return callBuilder;
        }

        protected abstract void setOperationName();

        protected abstract void setDataType();
    }

    public static class CloudQueryBuilder extends CloudOperationBase {
        @Override
        protected void setOperationName() {
            this.operationName = "ids_kv_cloud_query";
        }

        public CloudQueryBuilder setCallingPackage(String callingPackage) {
            this.entitiesMetadata.setCallingPackage(callingPackage);
            return this;
        }

        public CloudQueryBuilder setCallback(DataServiceCallback.DataServiceCallbackStub callback) {
            this.callback = callback;
            return this;
        }

        public CloudQueryBuilder setPublicDataNameSpaces(ArrayList<IdsMainData.PublicDataNameSpace> publicDataNameSpaces) {
            // Keeps the caller's list itself rather than a copy, so changes made to it before
            // toQueryOperation end up in the request.
            this.publicDataNameSpaces = publicDataNameSpaces;
            return this;
        }

        public CloudQueryBuilder setCallingUid(String callingUid) {
            // Falls back to a random UUID when no uid is given
            this.entitiesMetadata.withCallingUid(TextUtils.isEmpty(callingUid) ? UUID.randomUUID().toString() : callingUid);
            return this;
        }
    }
}
