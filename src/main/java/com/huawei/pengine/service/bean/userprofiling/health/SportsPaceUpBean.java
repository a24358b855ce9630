/*
 * Converts between the flat SportsPaceBean and a Gson-serializable form in which each of six pace
 * buckets is a JsonBean under a min/km key. transform wraps one SportsPaceDist in a single-element
 * list. reverse reads only the first list entry, or an all-null dist when the list is empty, and
 * fills every bucket through genSeg. A distribution of zero and an empty value string map to each
 * other in both directions, so a zero survives a round trip. SportPaceSerializer writes the list
 * under a key chosen by the caller instead of the field's serialized name.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import app.stream.collect.LazyStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;

import lombok.Getter;
import lombok.Setter;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class SportsPaceUpBean implements ProfileBeanOps<SportsPaceBean, SportsPaceUpBean> {
    /**
     * When reading, Gson accepts any of the three names; default writing uses RunningPace.
     */
    @SerializedName(value = "RunningPace", alternate = {"RidingPace", "IndoorRunningPace"})
    private List<SportsPaceDist> sportsPaceDists;

    /**
     * Distribution 0 becomes a single empty string, and any other value becomes its decimal text,
     * e.g. 42 gives "42". The segment and its distribution must be non-null, since both are
     * dereferenced.
     */
    private JsonBean genJsonBean(SportsPaceBean.SportsPaceSeg seg) {
        JsonBean eightJson = new JsonBean();
        eightJson.setConfidence(seg.getConfidence());
        eightJson.setValues(Collections.singletonList(seg.getDistribution().equals(0L) ?
            "" : String.valueOf(seg.getDistribution())));
        return eightJson;
    }

    /**
     * A null bean yields distribution 0 and confidence 0.0. Otherwise only the first value is
     * parsed: "" gives 0, "42" gives 42, and an empty values list also gives 0. Non-numeric text
     * makes parseLong throw NumberFormatException.
     */
    private SportsPaceBean.SportsPaceSeg genSeg(JsonBean jsonBean) {
        final long distribution;
        final SportsPaceBean.SportsPaceSeg paceSeg = new SportsPaceBean.SportsPaceSeg();
        if (jsonBean == null) {
            distribution = 0L;
            paceSeg.setDistribution(distribution);
            paceSeg.setConfidence(0.0);
        } else {
            distribution = LazyStream.stream(jsonBean.getValues()).map(
                r -> r.isEmpty() ? 0L : Long.parseLong(r)).findFirst().orElse(0L);
            paceSeg.setConfidence(jsonBean.getConfidence());
            paceSeg.setDistribution(distribution);
        }
        return paceSeg;
    }

    public List<SportsPaceDist> getSportsPaceDists() {
        return sportsPaceDists;
    }

    public void setSportsPaceDists(List<SportsPaceDist> sportsPaceDists) {
        this.sportsPaceDists = sportsPaceDists;
    }

    @Override
    public SportsPaceBean reverse(SportsPaceUpBean obj) {
        Assert.assertNotNull(obj);
        // When no first entry exists, the fresh SportsPaceDist has null buckets, so genSeg turns
        // every bucket into a zero segment.
        final SportsPaceDist dist = LazyStream.stream(obj.getSportsPaceDists())
            .findFirst().orElse(new SportsPaceDist());
        SportsPaceBean result = new SportsPaceBean();
        result.setLessFive(genSeg(dist.getLessFive()));
        result.setFive2six(genSeg(dist.getFive2six()));
        result.setSix2seven(genSeg(dist.getSix2seven()));
        result.setSeven2eight(genSeg(dist.getSeven2eight()));
        result.setEight2nine(genSeg(dist.getEight2nine()));
        result.setGreaterNine(genSeg(dist.getGreaterNine()));
        return result;
    }

    @Override
    public SportsPaceUpBean transform(SportsPaceBean obj) {
        Assert.assertNotNull(obj);
        // Every bucket of obj must be set, since genJsonBean dereferences each segment.
        final SportsPaceDist paceDist = new SportsPaceDist();
        final JsonBean lessBean = genJsonBean(obj.getLessFive());
        final JsonBean fiveBean = genJsonBean(obj.getFive2six());
        final JsonBean sixBean = genJsonBean(obj.getSix2seven());
        final JsonBean sevenBean = genJsonBean(obj.getSeven2eight());
        final JsonBean eightBean = genJsonBean(obj.getEight2nine());
        final JsonBean greaterNineBean = genJsonBean(obj.getGreaterNine());
        paceDist.setLessFive(lessBean);
        paceDist.setFive2six(fiveBean);
        paceDist.setSix2seven(sixBean);
        paceDist.setSeven2eight(sevenBean);
        paceDist.setEight2nine(eightBean);
        paceDist.setGreaterNine(greaterNineBean);
        final SportsPaceUpBean sportsPaceUpBean = new SportsPaceUpBean();
        // This is a one-element list, matching reverse, which reads only the first element.
        sportsPaceUpBean.setSportsPaceDists(Collections.singletonList(paceDist));
        return sportsPaceUpBean;
    }

    /**
     * SportsPaceDist.
     */
    @Setter
    @Getter
    public static class SportsPaceDist {
        /**
         * Gson uses these pace-range keys for both reading and writing each bucket.
         */
        @SerializedName("8-9min/km")
        private JsonBean eight2nine;

        @SerializedName("5-6min/km")
        private JsonBean five2six;

        @SerializedName(">9min/km")
        private JsonBean greaterNine;

        @SerializedName("<5min/km")
        private JsonBean lessFive;

        @SerializedName("7-8min/km")
        private JsonBean seven2eight;

        @SerializedName("6-7min/km")
        private JsonBean six2seven;
    }

    /**
     * SportPaceSerializer.
     */
    public static class SportPaceSerializer implements JsonSerializer<SportsPaceUpBean> {

        /**
         * Property name under which the dist array is written, replacing RunningPace.
         */
        private String key;

        public SportPaceSerializer(String key) {
            this.key = key;
        }

        @Override
        public JsonElement serialize(SportsPaceUpBean src, Type typeOfSrc, JsonSerializationContext context) {
            Assert.assertNotNull2(src, context);

            final JsonObject result = new JsonObject();

            // The explicit List<SportsPaceDist> type makes the context write each bucket under its
            // min/km key, and getAsJsonArray expects the list to serialize as a JSON array.
            final JsonArray paceDistArray =
                context.serialize(src.getSportsPaceDists(), new TypeToken<List<SportsPaceDist>>() {
                }.getType()).getAsJsonArray();
            result.add(key, paceDistArray);

            return result;
        }
    }
}
