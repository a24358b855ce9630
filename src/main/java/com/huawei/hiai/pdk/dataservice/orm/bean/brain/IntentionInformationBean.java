package com.huawei.hiai.pdk.dataservice.orm.bean.brain;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiai.pdk.dataservice.orm.annotation.Column;
import com.huawei.hiai.pdk.dataservice.orm.annotation.PrimaryKey;
import com.huawei.hiai.pdk.dataservice.orm.annotation.Table;

/**
 * One row of the entities_intention_information table, mapped by the ORM annotations and passed
 * between processes as a Parcelable.
 */
@Table(tableName = "entities_intention_information")
public class IntentionInformationBean implements Parcelable {
    public static final String ID_COLUMN = "_id";

    public static final String TIMESTAMP_COLUMN = "tm";

    public static final String APP_COLUMN = "app";

    public static final String ORIG_TEXT_COLUMN = "origText";

    public static final String SESSION_COLUMN = "session";

    public static final String INTENT_COLUMN = "intent";

    public static final String VIA_GREEN_COLUMN = "viaGreen";

    public static final String SCENES_COLUMN = "scenes";

    public static final String SESSION_STATUS_COLUMN = "sessionStatus";

    public static final String PREDICTED_SESSION_STATUS_COLUMN = "predictedSessionStatus";

    public static final String FEEDBACK_STATUS_COLUMN = "feedbackStatus";

    public static final String GROUND_COLUMN = "ground";

    public static final String FEEDBACK_VALUE_COLUMN = "feedbackValue";

    public static final String EXTEND_FIELD_COLUMN = "extendField";

    /**
     * The boolean viaGreen is parceled as a single byte holding TRUE_VALUE or FALSE_VALUE.
     */
    private static final byte TRUE_VALUE = (byte) 1;

    private static final byte FALSE_VALUE = (byte) 0;

    /**
     * Auto-increment primary key. It stays 0 on beans built with the field constructor until setId
     * is called or a stored row is read.
     */
    @PrimaryKey(autoIncrement = true)
    @Column(columnName = ID_COLUMN)
    private long id;

    @Column(columnName = TIMESTAMP_COLUMN)
    private long timestamp;

    @Column(columnName = APP_COLUMN)
    private String app;

    @Column(columnName = ORIG_TEXT_COLUMN)
    private String origText;

    @Column(columnName = SESSION_COLUMN)
    private String session;

    @Column(columnName = INTENT_COLUMN)
    private String intent;

    @Column(columnName = VIA_GREEN_COLUMN)
    private boolean viaGreen;

    @Column(columnName = SCENES_COLUMN)
    private String scenes;

    @Column(columnName = SESSION_STATUS_COLUMN)
    private int sessionStatus;

    @Column(columnName = PREDICTED_SESSION_STATUS_COLUMN)
    private int predictedSessionStatus;

    @Column(columnName = FEEDBACK_STATUS_COLUMN)
    private int feedbackStatus;

    @Column(columnName = GROUND_COLUMN)
    private String ground;

    @Column(columnName = FEEDBACK_VALUE_COLUMN)
    private long feedbackValue;

    @Column(columnName = EXTEND_FIELD_COLUMN)
    private String extendField;

    /**
     * the setter of intention information bean 's _id
     *
     * @param id set _id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * the setter of intention information bean 's timestamp
     *
     * @param timestamp as long
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * the setter of intention information bean 's app
     *
     * @param app set app
     */
    public void setApp(String app) {
        this.app = app;
    }

    /**
     * the setter of intentionInformationBean's originText
     *
     * @param origText the text to set
     */
    public void setOrigText(String origText) {
        this.origText = origText;
    }

    /**
     * the setter of intentionInformationBean's session
     *
     * @param session to set
     */
    public void setSession(String session) {
        this.session = session;
    }

    /**
     * the setter of intentionInformationBean's intent
     *
     * @param intent to set
     */
    public void setIntent(String intent) {
        this.intent = intent;
    }

    /**
     * the setter of intentionInformationBean's viaGreen
     *
     * @param viaGreen to set
     */
    public void setViaGreen(boolean viaGreen) {
        this.viaGreen = viaGreen;
    }

    /**
     * the setter of intentionInformationBean's Scenes
     *
     * @param scenes to set
     */
    public void setScenes(String scenes) {
        this.scenes = scenes;
    }

    /**
     * the setter of intentionInformationBean's sessionStatus
     *
     * @param sessionStatus to set
     */
    public void setSessionStatus(int sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    /**
     * the setter of intentionInformationBean's PredictedSessionStatus
     *
     * @param predictedSessionStatus to set
     */
    public void setPredictedSessionStatus(int predictedSessionStatus) {
        this.predictedSessionStatus = predictedSessionStatus;
    }

    /**
     * the setter of intentionInformationBean's feedbackStatus
     *
     * @param feedbackStatus: user feedback status
     */
    public void setFeedbackStatus(int feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    /**
     * the setter of intentionInformationBean's ground used to set ground
     *
     * @param ground to set
     */
    public void setGround(String ground) {
        this.ground = ground;
    }

    /**
     * the setter of intentionInformationBean's feedbackValue
     *
     * @param feedbackValue to set
     */
    public void setFeedbackValue(long feedbackValue) {
        this.feedbackValue = feedbackValue;
    }

    /**
     * the setter of intentionInformationBean's extend Field
     *
     * @param extendField to set
     */
    public void setExtendField(String extendField) {
        this.extendField = extendField;
    }

    /**
     * get the table content for intention information bean 's timestamp use long type
     *
     * @return timestamp as long
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * get the table content for intention information bean 's app
     *
     * @return app used to get app
     */
    public String getApp() {
        return app;
    }

    /**
     * the getter of intentionInformationBean's originText
     *
     * @return origText to get
     */
    public String getOrigText() {
        return origText;
    }

    /**
     * the getter of intentionInformationBean's session
     *
     * @return session to get
     */
    public String getSession() {
        return session;
    }

    /**
     * the getter of intentionInformationBean's intent
     *
     * @return intent to get
     */
    public String getIntent() {
        return intent;
    }

    /**
     * the getter of intentionInformationBean's viaGreen
     *
     * @return viaGreen to get
     */
    public boolean isViaGreen() {
        return viaGreen;
    }

    /**
     * the getter of intentionInformationBean's Scenes
     *
     * @return Scenes to get
     */
    public String getScenes() {
        return scenes;
    }

    /**
     * the getter of intentionInformationBean's sessionStatus
     *
     * @return sessionStatus to get
     */
    public int getSessionStatus() {
        return sessionStatus;
    }

    /**
     * the getter of intentionInformationBean's PredictedSessionStatus
     *
     * @return predictedSessionStatus to get
     */
    public int getPredictedSessionStatus() {
        return predictedSessionStatus;
    }

    /**
     * the getter of intentionInformationBean's feedbackStatus
     *
     * @return feedbackStatus: user feedback status's integer
     */
    public int getFeedbackStatus() {
        return feedbackStatus;
    }

    /**
     * the getter of intentionInformationBean's ground used to get ground
     *
     * @return ground to get
     */
    public String getGround() {
        return ground;
    }

    /**
     * the getter of intentionInformationBean's feedbackValue
     *
     * @return FeedbackValue to get
     */
    public long getFeedbackValue() {
        return feedbackValue;
    }

    /**
     * the getter of intentionInformationBean's extend Field
     *
     * @return extendField to get
     */
    public String getExtendField() {
        return extendField;
    }

    /**
     * get the intention information bean id
     *
     * @return id used to get the id of table intention information bean
     */
    public long getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Includes the full app, origText, session and ground values; null strings print as
        // "null".
        return "IntentionInformationBean{" + "id=" + id + ", tm=" + timestamp + ", app='" + app + '\'' + ", origText='"
                + origText + '\'' + ", session='" + session + '\'' + ", intent='" + intent + '\'' + ", viaGreen="
                + viaGreen + ", scenes='" + scenes + '\'' + ", sessionStatus=" + sessionStatus
                + ", predictedSessionStatus=" + predictedSessionStatus + ", feedbackStatus=" + feedbackStatus
                + ", ground='" + ground + '\'' + ", feedbackValue=" + feedbackValue + ", extendedField='" + extendField
                + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order and these types are the parcel format. The Parcel constructor reads them back
        // in the same sequence, so both must change together.
        dest.writeLong(this.id);
        dest.writeLong(this.timestamp);
        // Null strings are allowed here and come back as null.
        dest.writeString(this.app);
        dest.writeString(this.origText);
        dest.writeString(this.session);
        dest.writeString(this.intent);
        // Written as byte 1 for true and 0 for false.
        dest.writeByte(this.viaGreen ? TRUE_VALUE : FALSE_VALUE);
        dest.writeString(this.scenes);
        dest.writeInt(this.sessionStatus);
        dest.writeInt(this.predictedSessionStatus);
        dest.writeInt(this.feedbackStatus);
        dest.writeString(this.ground);
        dest.writeLong(this.feedbackValue);
        dest.writeString(this.extendField);
    }

    /**
     * Intention Information Bean's constructor
     *
     * @param timeStamp timeStamp
     * @param app which application
     * @param intent: intent
     * @param sessionStatus session status
     * @param predictedSessionStatus predicted session status
     * @param feedbackStatus feedback status
     */
    public IntentionInformationBean(long timeStamp, String app, String intent, int sessionStatus,
            int predictedSessionStatus, int feedbackStatus) {
        // Only timestamp, app, intent and the three status values are set. id and feedbackValue
        // stay 0, viaGreen stays false, and the other strings stay null.
        this.timestamp = timeStamp;
        this.app = app;
        this.intent = intent;
        this.sessionStatus = sessionStatus;
        this.predictedSessionStatus = predictedSessionStatus;
        this.feedbackStatus = feedbackStatus;
    }

    /**
     * Default constructor
     */
    public IntentionInformationBean() {
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order. One missing or extra read
     * misaligns every field after it without raising an error.
     */
    protected IntentionInformationBean(Parcel in) {
        this.id = in.readLong();
        this.timestamp = in.readLong();
        this.app = in.readString();
        this.origText = in.readString();
        this.session = in.readString();
        this.intent = in.readString();
        // Any nonzero byte reads as true, so only FALSE_VALUE gives false.
        this.viaGreen = in.readByte() != FALSE_VALUE;
        this.scenes = in.readString();
        this.sessionStatus = in.readInt();
        this.predictedSessionStatus = in.readInt();
        this.feedbackStatus = in.readInt();
        this.ground = in.readString();
        this.feedbackValue = in.readLong();
        this.extendField = in.readString();
    }

    /**
     * Unparceling looks this up as the public static field named CREATOR, so its name and
     * modifiers must not change.
     */
    public static final Creator<IntentionInformationBean> CREATOR =
            new Creator<IntentionInformationBean>() {
                @Override
                public IntentionInformationBean createFromParcel(Parcel source) {
                    return new IntentionInformationBean(source);
                }

                @Override
                public IntentionInformationBean[] newArray(int size) {
                    return new IntentionInformationBean[size];
                }
            };
}
