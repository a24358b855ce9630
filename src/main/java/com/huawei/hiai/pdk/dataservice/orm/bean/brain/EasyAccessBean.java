package com.huawei.hiai.pdk.dataservice.orm.bean.brain;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiai.pdk.dataservice.orm.annotation.Column;
import com.huawei.hiai.pdk.dataservice.orm.annotation.PrimaryKey;
import com.huawei.hiai.pdk.dataservice.orm.annotation.Table;

/**
 * One row of the entities_easy_access table, mapped by the ORM annotations and passed between
 * processes as a Parcelable.
 */
@Table(tableName = "entities_easy_access")
public class EasyAccessBean implements Parcelable {
    public static final String ID_COLUMN = "_id";

    public static final String TIMESTAMP_COLUMN = "tm";

    public static final String ORIG_TEXT_COLUMN = "origText";

    public static final String INTENT_COLUMN = "intent";

    public static final String SCENES_COLUMN = "scenes";

    public static final String CONFIDENCE_COLUMN = "confidence";

    public static final String FREQ_COLUMN = "freq";

    public static final String SCORE_COLUMN = "score";

    public static final String GROUP_ID_COLUMN = "groupId";

    public static final String EXTEND_FIELD_COLUMN = "extendField";

    /**
     * Auto-increment primary key. Beans built with the field constructor keep id 0 until setId is
     * called or a stored row is read back.
     */
    @PrimaryKey(autoIncrement = true)
    @Column(columnName = ID_COLUMN)
    private long id;

    @Column(columnName = TIMESTAMP_COLUMN)
    private long timestamp;

    @Column(columnName = ORIG_TEXT_COLUMN)
    private String origText;

    @Column(columnName = INTENT_COLUMN)
    private String intent;

    @Column(columnName = SCENES_COLUMN)
    private String scenes;

    @Column(columnName = CONFIDENCE_COLUMN)
    private int confidence;

    @Column(columnName = FREQ_COLUMN)
    private long freq;

    @Column(columnName = SCORE_COLUMN)
    private double score;

    @Column(columnName = GROUP_ID_COLUMN)
    private long groupId;

    @Column(columnName = EXTEND_FIELD_COLUMN)
    private String extendField;

    /**
     * the setter of easy Access table 's _id
     *
     * @param id set _id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * the setter of easy Access table 's Timestamp
     *
     * @param timestamp as long set
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * the setter of easy Access table 's originText as string
     *
     * @param origText set origText
     */
    public void setOrigText(String origText) {
        this.origText = origText;
    }

    /**
     * the setter of easy Access table 's intent
     *
     * @param intent set intent as string
     */
    public void setIntent(String intent) {
        this.intent = intent;
    }

    /**
     * the setter of easy Access table 's scenes
     *
     * @param scenes set scenes as string format
     */
    public void setScenes(String scenes) {
        this.scenes = scenes;
    }

    /**
     * the setter of easy Access table 's confidence as number
     *
     * @param confidence set confidence as num
     */
    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    /**
     * the setter of easy Access table 's Freq
     *
     * @param freq content set
     */
    public void setFreq(long freq) {
        this.freq = freq;
    }

    /**
     * the setter of easy Access table 's score
     *
     * @param score use to set score
     */
    public void setScore(double score) {
        this.score = score;
    }

    /**
     * the setter of easy Access table 's groupId
     *
     * @param groupId use to set groupId
     */
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * the setter of easy Access table 's extendField
     *
     * @param extendField use to set extendField
     */
    public void setExtendField(String extendField) {
        this.extendField = extendField;
    }

    /**
     * the getter of easy Access table 's confidence get number
     *
     * @return confidence used to get confidence of number
     */
    public int getConfidence() {
        return confidence;
    }

    /**
     * the getter of easy Access table 's extendField
     *
     * @return extendField used to get extendField of string
     */
    public String getExtendField() {
        return extendField;
    }

    /**
     * get the table content for easy Access table 's freq
     *
     * @return freq used to get freq of number
     */
    public long getFreq() {
        return freq;
    }

    /**
     * the getter of easy Access table 's groupId
     *
     * @return groupId used to get groupId
     */
    public long getGroupId() {
        return groupId;
    }

    /**
     * get the easy Access table id
     *
     * @return id used to get the id
     */
    public long getId() {
        return id;
    }

    /**
     * the getter of easy Access table 's intent
     *
     * @return intent used to get intent of string
     */
    public String getIntent() {
        return intent;
    }

    /**
     * the getter of easy Access table 's originText
     *
     * @return originText used to get originText of string
     */
    public String getOrigText() {
        return origText;
    }

    /**
     * the getter of easy Access table 's scenes
     *
     * @return scenes used to get scenes of string format
     */
    public String getScenes() {
        return scenes;
    }

    /**
     * the getter of easy Access table 's score
     *
     * @return score used to get score
     */
    public double getScore() {
        return score;
    }

    /**
     * get the table content for easy Access table 's Timestamp use long type
     *
     * @return timestamp in long format
     */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public String toString() {
        // Prints every field in full, including origText; null strings print as "null".
        return "EasyAccessBean{" + "id=" + id + ", tm=" + timestamp + ", origText='" + origText + '\'' + ", intent='"
                + intent + '\'' + ", scenes='" + scenes + '\'' + ", confidence=" + confidence + ", freq=" + freq
                + ", score=" + score + ", groupId=" + groupId + ", extendedField='" + extendField + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order and types here are the parcel format. The Parcel constructor must read
        // the same types in the same order, so a field that is added or moved has to change in
        // both places together.
        dest.writeLong(this.id);
        dest.writeLong(this.timestamp);
        // String fields may be null; Parcel writes a null string and reads it back as null.
        dest.writeString(this.origText);
        dest.writeString(this.intent);
        dest.writeString(this.scenes);
        dest.writeInt(this.confidence);
        dest.writeLong(this.freq);
        dest.writeDouble(this.score);
        dest.writeLong(this.groupId);
        dest.writeString(this.extendField);
    }

    /**
     * entity_easy_access constructor
     *
     * @param timestamp the value that recognition timeStamp
     * @param origText the value that recognition result
     * @param intent recognition intent
     * @param confidence the confidence
     * @param freq the frequency
     * @param score calculate value
     * @param groupId group id
     */
    public EasyAccessBean(long timestamp, String origText, String intent, int confidence, long freq, double score,
            long groupId) {
        // id, scenes and extendField are not set here and stay 0 or null.
        this.timestamp = timestamp;
        this.origText = origText;
        this.intent = intent;
        this.confidence = confidence;
        this.freq = freq;
        this.score = score;
        this.groupId = groupId;
    }

    /**
     * Default constructor
     */
    public EasyAccessBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly. A mismatch does not fail; it shifts every later
     * field onto the wrong value.
     */
    protected EasyAccessBean(Parcel in) {
        this.id = in.readLong();
        this.timestamp = in.readLong();
        this.origText = in.readString();
        this.intent = in.readString();
        this.scenes = in.readString();
        this.confidence = in.readInt();
        this.freq = in.readLong();
        this.score = in.readDouble();
        this.groupId = in.readLong();
        this.extendField = in.readString();
    }

    /**
     * Creator that rebuilds the bean from a parcel
     */
    public static final Creator<EasyAccessBean> CREATOR = new Creator<EasyAccessBean>() {
        @Override
        public EasyAccessBean createFromParcel(Parcel source) {
            return new EasyAccessBean(source);
        }

        @Override
        public EasyAccessBean[] newArray(int size) {
            return new EasyAccessBean[size];
        }
    };
}
