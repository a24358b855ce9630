package com.huawei.pengine.service.ids.clone;

/**
 * CloneResultIdsProvider
 *
 */
public interface CloneResultIdsProvider {
    /**
     * 复制克隆恢复结果数据
     *
     */
    void copyResultIds();

    /**
     * 删除克隆恢复的数据
     *
     */
    void deleteCloneIds();
}
