/*
 * Converts between SportsHeartRateBean and a Gson form holding a list of SportsHeartRateDist,
 * where each of the six segments is a JsonBean with the distribution as its single value string.
 * transform needs every segment present and encodes each one through genJsonBean. reverse reads
 * only the first list entry and decodes each segment through genSeg, turning anything missing into
 * zeros. HeartRateSerializer writes the list under a key chosen by the caller.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import static app.stream.collect.LazyStream.of;
import static com.huawei.pengine.util2.Assert.assertNotNull;
import static com.huawei.pengine.util2.Assert.assertNotNull2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.service.bean.userprofiling.health.SportsHeartRateBean.SportsHeartRateSeg;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class SportsHeartRateUpBean implements
    ProfileBeanOps<SportsHeartRateBean, SportsHeartRateUpBean> {

  /**
   * The alternate names let Gson read the list from any of these keys. When writing, Gson uses
   * "SportsHeartRate" unless HeartRateSerializer is registered.
   */
  @SerializedName(
      value = "SportsHeartRate",
      alternate = {
          "RunningHeartRate",
          "RidingHeartRate",
          "IndoorRunningHeartRate",
          "WalkingHeartRate",
          "IndoorSwimmingHeartRate"
      }
  )
  private List<SportsHeartRateDist> sportsHeartRateDists;

  /**
   * The segment and its distribution must be non-null. For example, 72.5 becomes ["72.5"] and 0.0
   * becomes [""]. Double.equals treats -0.0 as different from 0d, so -0.0 is written as "-0.0".
   */
  private JsonBean genJsonBean(SportsHeartRateSeg seg) {
    JsonBean jsonBean = new JsonBean();
    jsonBean.setConfidence(seg.getConfidence());
    jsonBean.setValues(Collections.singletonList(
        seg.getDistribution().equals(0d) ? "" : String.valueOf(seg.getDistribution())));
    return jsonBean;
  }

  /**
   * This is the inverse of genJsonBean. A null JsonBean, an empty values list or an empty first
   * string all give distribution 0.0, and only the first value is read. Confidence is copied as
   * given, so it may be null.
   */
  private SportsHeartRateSeg genSeg(JsonBean jsonBean) {
    SportsHeartRateSeg seg = new SportsHeartRateSeg();
    if (jsonBean == null) {
      seg.setDistribution(0D);
      seg.setConfidence(0D);
    } else {
      seg.setDistribution(of(jsonBean.getValues())
          .map(value -> value.isEmpty() ? 0D : Double.valueOf(value))
          .findFirst().orElse(0D));
      seg.setConfidence(jsonBean.getConfidence());
    }
    return seg;
  }

  public List<SportsHeartRateDist> getSportsHeartRateDists() {
    return sportsHeartRateDists;
  }

  public void setSportsHeartRateDists(
      List<SportsHeartRateDist> sportsHeartRateDists) {
    this.sportsHeartRateDists = sportsHeartRateDists;
  }

  @Override
  public SportsHeartRateBean reverse(SportsHeartRateUpBean bean) {
    assertNotNull(bean);
    // An empty list falls back to a SportsHeartRateDist whose fields are all null, so every
    // segment comes out as zeros.
    SportsHeartRateDist dist = of(bean.getSportsHeartRateDists())
        .findFirst().orElse(new SportsHeartRateDist());
    SportsHeartRateBean heartRateBean = new SportsHeartRateBean();
    heartRateBean.setLimitSeg(genSeg(dist.getLimit()));
    heartRateBean.setAnaerobicEnduranceSeg(genSeg(dist.getAnaerobicEndurance()));
    heartRateBean.setAerobicEnduranceSeg(genSeg(dist.getAerobicEndurance()));
    heartRateBean.setFatToleranceSeg(genSeg(dist.getFatTolerance()));
    heartRateBean.setWarmUpSeg(genSeg(dist.getWarmUp()));
    heartRateBean.setOtherSeg(genSeg(dist.getOther()));
    return heartRateBean;
  }

  @Override
  public SportsHeartRateUpBean transform(SportsHeartRateBean bean) {
    assertNotNull(bean);
    SportsHeartRateDist dist = new SportsHeartRateDist();
    dist.setLimit(genJsonBean(bean.getLimitSeg()));
    dist.setAnaerobicEndurance(genJsonBean(bean.getAnaerobicEnduranceSeg()));
    dist.setAerobicEndurance(genJsonBean(bean.getAerobicEnduranceSeg()));
    dist.setFatTolerance(genJsonBean(bean.getFatToleranceSeg()));
    dist.setWarmUp(genJsonBean(bean.getWarmUpSeg()));
    dist.setOther(genJsonBean(bean.getOtherSeg()));
    SportsHeartRateUpBean upBean = new SportsHeartRateUpBean();
    upBean.setSportsHeartRateDists(Collections.singletonList(dist));
    return upBean;
  }

  /**
   * Each field is serialized under its segment label, including the spaces and hyphen that a Java
   * field name cannot carry.
   */
  public static class SportsHeartRateDist {

    @SerializedName("Limit")
    private JsonBean limit;
    @SerializedName("Anaerobic endurance")
    private JsonBean anaerobicEndurance;
    @SerializedName("Aerobic endurance")
    private JsonBean aerobicEndurance;
    @SerializedName("Fat tolerance")
    private JsonBean fatTolerance;
    @SerializedName("Warm-up")
    private JsonBean warmUp;
    @SerializedName("Other")
    private JsonBean other;

    public JsonBean getAerobicEndurance() {
      return aerobicEndurance;
    }

    public JsonBean getAnaerobicEndurance() {
      return anaerobicEndurance;
    }

    public JsonBean getFatTolerance() {
      return fatTolerance;
    }

    public JsonBean getLimit() {
      return limit;
    }

    public JsonBean getOther() {
      return other;
    }

    public JsonBean getWarmUp() {
      return warmUp;
    }

    public void setAerobicEndurance(JsonBean aerobicEndurance) {
      this.aerobicEndurance = aerobicEndurance;
    }

    public void setAnaerobicEndurance(JsonBean anaerobicEndurance) {
      this.anaerobicEndurance = anaerobicEndurance;
    }

    public void setFatTolerance(JsonBean fatTolerance) {
      this.fatTolerance = fatTolerance;
    }

    public void setLimit(JsonBean limit) {
      this.limit = limit;
    }

    public void setOther(JsonBean other) {
      this.other = other;
    }

    public void setWarmUp(JsonBean warmUp) {
      this.warmUp = warmUp;
    }
  }

  /**
   * Writes the bean as a JSON object holding only the distribution list, under the key given to
   * the constructor, such as "RunningHeartRate". Gson reads that key back through the alternates
   * on sportsHeartRateDists.
   */
  public static class HeartRateSerializer implements JsonSerializer<SportsHeartRateUpBean> {

    private String key;

    public HeartRateSerializer(String key) {
      this.key = key;
    }

    @Override
    public JsonElement serialize(SportsHeartRateUpBean upBean, Type type,
        JsonSerializationContext context) {
      assertNotNull2(upBean, context);
      JsonObject jsonObject = new JsonObject();
      // The TypeToken passes the full generic list type, so context serializes each element as a
      // SportsHeartRateDist. Gson turns a null list into JsonNull, and getAsJsonArray then throws
      // IllegalStateException.
      JsonArray jsonArray = context.serialize(
          upBean.getSportsHeartRateDists(),
          new TypeToken<List<SportsHeartRateDist>>() {
          }.getType()
      ).getAsJsonArray();
      jsonObject.add(key, jsonArray);
      return jsonObject;
    }
  }
}
