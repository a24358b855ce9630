/*
 * Converts between runner locations held as longitude, latitude and confidence and a Gson form
 * stored under "RunnerLocation". In that form each location is a JsonBean whose values list holds
 * the longitude and then the latitude as strings. transform builds that form and reverse parses it
 * back. Both directions depend on that fixed position order.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import static app.stream.collect.LazyStream.of;
import static com.huawei.pengine.util2.Assert.assertNotNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;

import java.util.Arrays;
import java.util.List;

public class RunnerLocationUpBean implements
    ProfileBeanOps<RunnerLocationBean, RunnerLocationUpBean> {

  @SerializedName("RunnerLocation")
  private List<JsonBean> runnerLocations;

  public List<JsonBean> getRunnerLocations() {
    return runnerLocations;
  }

  public void setRunnerLocations(List<JsonBean> runnerLocations) {
    this.runnerLocations = runnerLocations;
  }

  @Override
  public RunnerLocationBean reverse(RunnerLocationUpBean bean) {
    assertNotNull(bean);
    RunnerLocationBean result = new RunnerLocationBean();
    result.setRunnerLocList(
        of(bean.getRunnerLocations())
            .map(jsonBean -> {
              RunnerLocationBean.RunnerLoc runnerLocation = new RunnerLocationBean.RunnerLoc();
              List<String> values = jsonBean.getValues();
              // Index 0 is longitude and index 1 is latitude, matching transform;
              // Double.parseDouble throws NumberFormatException on text that is not a number.
              runnerLocation.setLongitude(Double.parseDouble(values.get(0)));
              runnerLocation.setLatitude(Double.parseDouble(values.get(1)));
              runnerLocation.setConfidence(jsonBean.getConfidence());
              return runnerLocation;
            }).toList()
    );
    return result;
  }

  @Override
  public RunnerLocationUpBean transform(RunnerLocationBean bean) {
    assertNotNull(bean);
    List<JsonBean> jsonBeans = of(bean.getRunnerLocList())
        .map(runnerLocation -> {
          JsonBean jsonBean = new JsonBean();
          // Double.toString writes, say, 116.4 as "116.4", which parseDouble in reverse turns back
          // into the same double.
          jsonBean.setValues(
              Arrays.asList(
                  Double.toString(runnerLocation.getLongitude()),
                  Double.toString(runnerLocation.getLatitude())
              )
          );
          jsonBean.setConfidence(runnerLocation.getConfidence());
          return jsonBean;
        }).toList();
    RunnerLocationUpBean upBean = new RunnerLocationUpBean();
    upBean.setRunnerLocations(jsonBeans);
    return upBean;
  }
}
