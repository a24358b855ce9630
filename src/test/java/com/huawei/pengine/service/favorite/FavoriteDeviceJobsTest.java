/*
 * Writes play actions straight into the dsAiModel store, runs the analysis and checks that the
 * favourite-device label keeps only music and video plays on supported device types, grouped by
 * category and time period.
 */
package com.huawei.pengine.service.favorite;

import static com.huawei.pengine.start.Device.DAY;
import static com.huawei.pengine.start.Device.HOUR;
import static com.huawei.pengine.start.Device.label;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteDeviceJobsTest {
    /**
     * Binds business, device id, device type code and time.
     */
    private static final String PLAY = "insert into HiPlayUserAction2(business, device_id, device_type, timestamp) values (?, ?, ?, ?)";

    @Test
    public void favoriteDevicesByBusinessAndPeriod() throws Exception {
        Device.analyzing();
        // spk1 is played at 09:00 and at 20:00 yesterday, which the label shows as periods 2-10
        // and 18-24; tv1 is played at 20:00 under video.
        DataServiceProxy.execSql("dsAiModel", PLAY, "HIPLAY_MUSIC", "spk1", "09C", DAY + 9 * HOUR);
        DataServiceProxy.execSql("dsAiModel", PLAY, "HIPLAY_MUSIC", "spk1", "09C", DAY + 20 * HOUR);
        DataServiceProxy.execSql("dsAiModel", PLAY, "HIPLAY_VIDEO", "tv1", "011", DAY + 20 * HOUR);
        // neither a played business nor a supported device type
        DataServiceProxy.execSql("dsAiModel", PLAY, "OTHER", "x1", "09C", DAY + 9 * HOUR);
        // x2 has a music business but device type 0FF, while x1 has a supported type but business
        // OTHER, so each is dropped by one check alone.
        DataServiceProxy.execSql("dsAiModel", PLAY, "HIPLAY_MUSIC", "x2", "0FF", DAY + 9 * HOUR);
        Device.analyze();

        String favorite = label("HiPlayFavoriteDevice");
        assertTrue(favorite.contains("\"category\":\"HIPLAY_MUSIC\"") && favorite.contains("\"category\":\"HIPLAY_VIDEO\""));
        assertTrue(favorite.contains("\"2-10\"") && favorite.contains("\"18-24\""));
        assertTrue(favorite.contains("\"toDeviceId\":\"tv1\""));
        assertFalse(favorite.contains("x1") || favorite.contains("x2"));
    }
}
