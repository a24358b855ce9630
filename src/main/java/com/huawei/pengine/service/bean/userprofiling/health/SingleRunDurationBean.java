/*
 * Holds single-run duration data as five confidences and five value lists, where each tuple
 * position is one duration bucket. SingleRunDurationUpBean maps the first position to "<30min" and
 * so on through the fifth to ">120min".
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import app.stream.collect.tuple.Tuple5;

import java.util.List;

public class SingleRunDurationBean {

  private Tuple5<Double, Double, Double, Double, Double> confidence;
  private Tuple5<List<String>, List<String>, List<String>, List<String>, List<String>> values;

  public Tuple5<Double, Double, Double, Double, Double> getConfidence() {
    return confidence;
  }

  public Tuple5<List<String>, List<String>, List<String>, List<String>, List<String>> getValues() {
    return values;
  }

  public void setConfidence(
      Tuple5<Double, Double, Double, Double, Double> confidence) {
    this.confidence = confidence;
  }

  public void setValues(
      Tuple5<List<String>, List<String>, List<String>, List<String>, List<String>> values) {
    this.values = values;
  }
}
