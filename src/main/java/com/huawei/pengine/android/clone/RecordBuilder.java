/*
 * Turns one RecordMapper.RecordMap into an AManagedObject; CloneBuilderRegistry holds the
 * implementations.
 */
package com.huawei.pengine.android.clone;

import com.huawei.odmf.core.AManagedObject;

interface RecordBuilder {
    AManagedObject build(RecordMapper.RecordMap record);
}
