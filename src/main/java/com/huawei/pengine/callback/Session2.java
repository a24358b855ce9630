/*
 * Session view given to listeners: a JsonBag state, a state looked up by name, an AnalyzeJobStore,
 * and an untyped context.
 */
package com.huawei.pengine.callback;

import com.huawei.pengine.analyze.AnalyzeJobStore;
import com.huawei.pengine.analyze.JsonBag;

public interface Session2 {

    JsonBag getState();

    JsonBag getStateByName(String name);

    AnalyzeJobStore getRegistry();

    Object getContext();
}
