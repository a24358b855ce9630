package com.huawei.pengine.core.commuting;

import com.huawei.pengine.core.bean.cap.SmoothArBean;

import java.util.List;
import java.util.function.Consumer;

/**
 * Adapts addIfInWindow to a Consumer with the window bounds and target list fixed. Each element
 * must be a SmoothArBean, or the cast throws.
 */
public final class SmoothArConsumer implements Consumer {
  public final long startTime;

  public final long endTime;

  public final List beans;

  public final WorkCommutingModeSTRule owner;

  public SmoothArConsumer(WorkCommutingModeSTRule owner, long startTime,
      long endTime, List beans) {
    this.owner = owner;
    this.startTime = startTime;
    this.endTime = endTime;
    this.beans = beans;
  }

  @Override
  public final void accept(Object bean) {
    owner.addIfInWindow(startTime, endTime, beans, (SmoothArBean) bean);
  }
}
