// Stand-in for the system device-profile service client: runs a call on the profile service of this machine.
// That service lists the devices it knows (none until one is put in with putDeviceProfile).
package device.profile.api;

import android.content.Context;
import android.os.Bundle;

import com.huawei.profile.profile.DeviceProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class f {
    private static final ProfileService SERVICE = new ProfileService();

    private f() {
    }

    public static f v(Context context) {
        return new f();
    }

    public <R> R B(Function<ProfileService, R> call) {
        return call.apply(SERVICE);
    }

    /**
     * The profile service: d(flag, extra) lists the device profiles it holds.
     */
    public static final class ProfileService {
        private final List<DeviceProfile> profiles = new CopyOnWriteArrayList<>();

        public List<DeviceProfile> d(int flag, Bundle extra) {
            return new ArrayList<>(profiles);
        }

        public void putDeviceProfile(DeviceProfile profile) {
            profiles.removeIf(old -> old.getId().equals(profile.getId()));
            profiles.add(profile);
        }
    }
}
