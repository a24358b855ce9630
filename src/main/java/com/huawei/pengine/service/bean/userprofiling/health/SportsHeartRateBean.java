/*
 * Holds a sports heart-rate profile as six named segments, each a confidence and a distribution
 * value. SportsHeartRateUpBean writes them under "Limit", "Anaerobic endurance", "Aerobic
 * endurance", "Fat tolerance", "Warm-up" and "Other". When reading, it fills any absent segment
 * with zeros.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

public class  SportsHeartRateBean {

  private SportsHeartRateSeg aerobicEnduranceSeg;

  private SportsHeartRateSeg anaerobicEnduranceSeg;

  private SportsHeartRateSeg fatToleranceSeg;

  private SportsHeartRateSeg limitSeg;

  private SportsHeartRateSeg otherSeg;

  private SportsHeartRateSeg warmUpSeg;

  public SportsHeartRateSeg getAerobicEnduranceSeg() {
    return aerobicEnduranceSeg;
  }

  public SportsHeartRateSeg getAnaerobicEnduranceSeg() {
    return anaerobicEnduranceSeg;
  }

  public SportsHeartRateSeg getFatToleranceSeg() {
    return fatToleranceSeg;
  }

  public SportsHeartRateSeg getLimitSeg() {
    return limitSeg;
  }

  public SportsHeartRateSeg getOtherSeg() {
    return otherSeg;
  }

  public SportsHeartRateSeg getWarmUpSeg() {
    return warmUpSeg;
  }

  public void setAerobicEnduranceSeg(
      SportsHeartRateSeg aerobicEnduranceSeg) {
    this.aerobicEnduranceSeg = aerobicEnduranceSeg;
  }

  public void setAnaerobicEnduranceSeg(
      SportsHeartRateSeg anaerobicEnduranceSeg) {
    this.anaerobicEnduranceSeg = anaerobicEnduranceSeg;
  }

  public void setFatToleranceSeg(
      SportsHeartRateSeg fatToleranceSeg) {
    this.fatToleranceSeg = fatToleranceSeg;
  }

  public void setLimitSeg(
      SportsHeartRateSeg limitSeg) {
    this.limitSeg = limitSeg;
  }

  public void setOtherSeg(
      SportsHeartRateSeg otherSeg) {
    this.otherSeg = otherSeg;
  }

  public void setWarmUpSeg(
      SportsHeartRateSeg warmUpSeg) {
    this.warmUpSeg = warmUpSeg;
  }

  /**
   * A distribution of 0.0 is written as an empty string and read back as 0.0, so zero and "no
   * value" cannot be told apart after a round trip.
   */
  public static class SportsHeartRateSeg {

    private Double confidence;
    private Double distribution;

    public Double getConfidence() {
      return confidence;
    }

    public Double getDistribution() {
      return distribution;
    }

    public void setConfidence(Double confidence) {
      this.confidence = confidence;
    }

    public void setDistribution(Double distribution) {
      this.distribution = distribution;
    }
  }
}
