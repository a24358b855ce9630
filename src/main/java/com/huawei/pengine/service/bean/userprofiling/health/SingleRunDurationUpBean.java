/*
 * Converts between SingleRunDurationBean and the Gson form stored under "SingleRunDuration": a
 * list of RunDurationBean, each with one JsonBean per duration bucket. transform wraps the bean in
 * a one-element list and maps it through toRunDurationBean, which pairs each tuple position with
 * its bucket. reverse reads only the first list entry and rebuilds the values tuple from it,
 * leaving confidence unset.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import static app.stream.collect.LazyStream.of;
import static com.huawei.pengine.util2.Assert.assertNotNull;

import app.stream.collect.tuple.Tuple5;
import app.stream.collect.tuple.TupleFactory;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;

import java.util.Collections;
import java.util.List;

public class SingleRunDurationUpBean implements
    ProfileBeanOps<SingleRunDurationBean, SingleRunDurationUpBean> {

  @SerializedName("SingleRunDuration")
  private List<RunDurationBean> singleRunDurations;

  /**
   * Both tuples must be non-null, since their fields are read directly.
   */
  private RunDurationBean toRunDurationBean(SingleRunDurationBean durationBean) {
    RunDurationBean runDurationBean = new RunDurationBean();
    final Tuple5<Double, Double, Double, Double, Double> confidenceTuple =
        durationBean.getConfidence();
    final Tuple5<List<String>, List<String>, List<String>, List<String>, List<String>> valuesTuple =
        durationBean.getValues();
    // Each bucket takes the same position from both tuples, for example first with first for
    // "<30min". The order must match reverse, which rebuilds the tuple in this same order.
    runDurationBean.setLessHalf(genJsonBean(confidenceTuple.first, valuesTuple.first));
    runDurationBean.setHalfOne(genJsonBean(confidenceTuple.second, valuesTuple.second));
    runDurationBean.setOneOneHalf(genJsonBean(confidenceTuple.third, valuesTuple.third));
    runDurationBean.setOneHalfTwo(genJsonBean(confidenceTuple.fourth, valuesTuple.fourth));
    runDurationBean.setGreaterTwo(genJsonBean(confidenceTuple.fifth, valuesTuple.fifth));
    return runDurationBean;
  }

  private JsonBean genJsonBean(Double confidence, List<String> values) {
    JsonBean jsonBean = new JsonBean();
    jsonBean.setConfidence(confidence);
    jsonBean.setValues(values);
    return jsonBean;
  }

  public List<RunDurationBean> getSingleRunDurations() {
    return singleRunDurations;
  }

  public void setSingleRunDurations(List<RunDurationBean> singleRunDurations) {
    this.singleRunDurations = singleRunDurations;
  }

  @Override
  public SingleRunDurationBean reverse(SingleRunDurationUpBean upBean) {
    assertNotNull(upBean);
    SingleRunDurationBean durationBean = new SingleRunDurationBean();
    // If the list is empty, findFirst finds nothing and the result's values stay null. Entries
    // after the first are ignored.
    of(upBean.getSingleRunDurations())
        .map(runDurationBean -> {
              final JsonBean lessHalf = runDurationBean.getLessHalf();
              final JsonBean halfOne = runDurationBean.getHalfOne();
              final JsonBean oneOneHalf = runDurationBean.getOneOneHalf();
              final JsonBean oneHalfTwo = runDurationBean.getOneHalfTwo();
              final JsonBean greaterTwo = runDurationBean.getGreaterTwo();
              // All five bucket JsonBeans must be non-null. The tuple is built in the same bucket
              // order that toRunDurationBean reads.
              return TupleFactory
                  .of(lessHalf.getValues(), halfOne.getValues(), oneOneHalf.getValues(),
                      oneHalfTwo.getValues(), greaterTwo.getValues());
            }
        )
        .findFirst()
        .ifPresent(durationBean::setValues);
    return durationBean;
  }

  @Override
  public SingleRunDurationUpBean transform(SingleRunDurationBean bean) {
    assertNotNull(bean);
    SingleRunDurationUpBean upBean = new SingleRunDurationUpBean();
    // A single bean always yields a one-element list.
    upBean.setSingleRunDurations(
        of(Collections.singletonList(bean))
            .map(this::toRunDurationBean).toList()
    );
    return upBean;
  }


  /**
   * Each field is serialized under its duration-range label, such as "30-60min".
   */
  public static class RunDurationBean {

    @SerializedName("<30min")
    private JsonBean lessHalf;
    @SerializedName("30-60min")
    private JsonBean halfOne;
    @SerializedName("60-90min")
    private JsonBean oneOneHalf;
    @SerializedName("90-120min")
    private JsonBean oneHalfTwo;
    @SerializedName(">120min")
    private JsonBean greaterTwo;

    public JsonBean getGreaterTwo() {
      return greaterTwo;
    }

    public JsonBean getHalfOne() {
      return halfOne;
    }

    public JsonBean getLessHalf() {
      return lessHalf;
    }

    public JsonBean getOneHalfTwo() {
      return oneHalfTwo;
    }

    public JsonBean getOneOneHalf() {
      return oneOneHalf;
    }

    public void setGreaterTwo(JsonBean greaterTwo) {
      this.greaterTwo = greaterTwo;
    }

    public void setHalfOne(JsonBean halfOne) {
      this.halfOne = halfOne;
    }

    public void setLessHalf(JsonBean lessHalf) {
      this.lessHalf = lessHalf;
    }

    public void setOneHalfTwo(JsonBean oneHalfTwo) {
      this.oneHalfTwo = oneHalfTwo;
    }

    public void setOneOneHalf(JsonBean oneOneHalf) {
      this.oneOneHalf = oneOneHalf;
    }
  }
}
