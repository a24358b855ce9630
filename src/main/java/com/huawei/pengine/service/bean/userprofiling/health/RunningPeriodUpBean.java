/*
 * Turns a RunningPeriodBean into the Gson form stored under "RunningPeriod": a one-element list
 * holding four fixed time-frame slots. transform looks up each slot's label among the items, and
 * getRunningJsonBean picks the match. toRunningJsonBean converts a matched item, and frames with
 * no item get a zero-confidence entry with no values.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import static app.stream.collect.LazyStream.of;
import static com.huawei.pengine.util2.Assert.assertNotNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.service.bean.userprofiling.health.RunningPeriodBean.RunningPeriodItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RunningPeriodUpBean implements
    ProfileBeanOps<RunningPeriodBean, RunningPeriodUpBean> {

  @SerializedName("RunningPeriod")
  private List<RunningTimeFrameBean> timeFrameBeans;


  /**
   * The count becomes a list of at most one string; for example, counts 3 gives ["3"], while
   * counts 0 or any negative count gives an empty list. getCounts and getConfidence are unboxed
   * here, so a null in either field throws NullPointerException.
   */
  private RunningJsonBean toRunningJsonBean(RunningPeriodItem item) {
    RunningJsonBean runningJsonBean = new RunningJsonBean();
    runningJsonBean.setConfidence(item.getConfidence());
    runningJsonBean
        .setAnValues(
            item.getCounts() < 1
                ? new ArrayList<>(0)
                : new ArrayList<String>(0) {
                    private static final long serialVersionUID = 5480596351116529958L;

                    {
                      add(String.valueOf(item.getCounts()));
                    }
                  }
        );
    return runningJsonBean;
  }

  private RunningJsonBean getRunningJsonBean(List<RunningPeriodItem> timeFrameBeans,
      String timeFrame) {
    // Only the first item whose timeFrame equals the key is used, so later duplicates are ignored.
    // An item with a null timeFrame that comes before any match throws NullPointerException.
    return of(timeFrameBeans)
        .findFirstMatching(item -> item.getTimeFrame().equals(timeFrame))
        .map(this::toRunningJsonBean)
        .orElseGet(() -> {
          RunningJsonBean runningJsonBean = new RunningJsonBean();
          runningJsonBean.setAnValues(new ArrayList<>(0));
          runningJsonBean.setConfidence(0.0);
          return runningJsonBean;
        });
  }

  public List<RunningTimeFrameBean> getTimeFrameBeans() {
    return timeFrameBeans;
  }

  public void setTimeFrameBeans(List<RunningTimeFrameBean> timeFrameBeans) {
    this.timeFrameBeans = timeFrameBeans;
  }

  @Override
  public RunningPeriodUpBean transform(RunningPeriodBean bean) {
    assertNotNull(bean);
    List<RunningPeriodItem> items = bean.getRunningPeriodItemList();
    RunningTimeFrameBean timeFrameBean = new RunningTimeFrameBean();
    // These keys must equal the @SerializedName labels on RunningTimeFrameBean, so each item lands
    // in the slot Gson writes under the same name.
    timeFrameBean.setFourHour(getRunningJsonBean(items, "4-10"));
    timeFrameBean.setTenHour(getRunningJsonBean(items, "10-16"));
    timeFrameBean.setSixteenHour(getRunningJsonBean(items, "16-19"));
    timeFrameBean.setNineteenHour(getRunningJsonBean(items, "19-4"));
    RunningPeriodUpBean upBean = new RunningPeriodUpBean();
    // Collections.singletonList gives an immutable one-element list.
    upBean.setTimeFrameBeans(Collections.singletonList(timeFrameBean));
    return upBean;
  }

  @Override
  public RunningPeriodBean reverse(RunningPeriodUpBean periodUpBean) {
    return null;
  }

  /**
   * Holds one RunningJsonBean per time frame, keyed in JSON by the frame label rather than by the
   * field name.
   */
  public static class RunningTimeFrameBean {

    @SerializedName("4-10")
    private RunningJsonBean fourHour;
    @SerializedName("19-4")
    private RunningJsonBean nineteenHour;
    @SerializedName("16-19")
    private RunningJsonBean sixteenHour;
    @SerializedName("10-16")
    private RunningJsonBean tenHour;

    public RunningJsonBean getFourHour() {
      return fourHour;
    }

    public RunningJsonBean getNineteenHour() {
      return nineteenHour;
    }

    public RunningJsonBean getSixteenHour() {
      return sixteenHour;
    }

    public RunningJsonBean getTenHour() {
      return tenHour;
    }

    public void setFourHour(RunningJsonBean fourHour) {
      this.fourHour = fourHour;
    }

    public void setNineteenHour(RunningJsonBean nineteenHour) {
      this.nineteenHour = nineteenHour;
    }

    public void setSixteenHour(RunningJsonBean sixteenHour) {
      this.sixteenHour = sixteenHour;
    }

    public void setTenHour(RunningJsonBean tenHour) {
      this.tenHour = tenHour;
    }
  }

  /**
   * Serialized as "confidence" with a primitive double, and as "value" with the count strings.
   */
  public static class RunningJsonBean {

    @SerializedName("confidence")
    private double confidence;
    @SerializedName("value")
    private List<String> anValues;

    public RunningJsonBean() {
    }

    public List<String> getAnValues() {
      return anValues;
    }

    public double getConfidence() {
      return confidence;
    }

    public void setAnValues(List<String> anValues) {
      this.anValues = anValues;
    }

    public void setConfidence(double confidence) {
      this.confidence = confidence;
    }

    public RunningJsonBean(double confidence, List<String> anValues) {
      this.confidence = confidence;
      this.anValues = anValues;
    }
  }

}
