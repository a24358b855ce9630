/*
 * Holds running activity as a list of items, each tying a time-frame label to a confidence and a
 * run count. RunningPeriodUpBean reads these items to fill its four fixed time-frame slots.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import java.util.List;

public class RunningPeriodBean {

  private List<RunningPeriodItem> runningPeriodItemList;

  public List<RunningPeriodItem> getRunningPeriodItemList() {
    return runningPeriodItemList;
  }

  public void setRunningPeriodItemList(
      List<RunningPeriodItem> runningPeriodItemList) {
    this.runningPeriodItemList = runningPeriodItemList;
  }

  /**
   * RunningPeriodUpBean matches timeFrame exactly against "4-10", "10-16", "16-19" or "19-4", so
   * any other label is never written out. It also unboxes counts and confidence, so both must be
   * non-null for a matched item.
   */
  public static class RunningPeriodItem {

    private String timeFrame;
    private Double confidence;
    private Long counts;

    public RunningPeriodItem() {
    }

    public Double getConfidence() {
      return confidence;
    }

    public Long getCounts() {
      return counts;
    }

    public String getTimeFrame() {
      return timeFrame;
    }

    public void setConfidence(Double confidence) {
      this.confidence = confidence;
    }

    public void setCounts(Long counts) {
      this.counts = counts;
    }

    public void setTimeFrame(String timeFrame) {
      this.timeFrame = timeFrame;
    }

    public RunningPeriodItem(String timeFrame, Double confidence, Long counts) {
      this.timeFrame = timeFrame;
      this.confidence = confidence;
      this.counts = counts;
    }
  }
}
