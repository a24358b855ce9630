/*
 * Job named initFilterListTask that, on each event, runs nine loaders in a fixed order and hands
 * each one the application context from AppInit.
 */
package com.huawei.pengine.android.task;

import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.android.util.CommutingDictLoader;
import com.huawei.pengine.android.util.GameAppTrustLoader;
import com.huawei.pengine.android.util.HealthyAppLoader;
import com.huawei.pengine.android.util.LocalDictLoader;
import com.huawei.pengine.android.util.MusicAppDictLoader;
import com.huawei.pengine.android.util.PhotoAppTrustListLoader;
import com.huawei.pengine.android.util.PpsAppBlackListLoader;
import com.huawei.pengine.android.util.ShortcutAppLoader;
import com.huawei.pengine.android.util.SystemAppBlacklistLoader;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.RollbackListener;
import com.huawei.pengine.callback.Session2;

@JobInfo(name = "initFilterListTask")
public class FilterListInitTask implements RollbackListener {
    /**
     * Session and interval are ignored. The loaders run one after another on the calling thread,
     * so an exception from one keeps the rest from running.
     */
    @Override
    public void onEvent(final Session2 session, final long interval) {
        MusicAppDictLoader.importMusicAppDicts(AppInit.getContext());
        CommutingDictLoader.initialize(AppInit.getContext());
        LocalDictLoader.initialize(AppInit.getContext());
        ShortcutAppLoader.loadShortcutApps(AppInit.getContext());
        HealthyAppLoader.loadHealthyApps(AppInit.getContext());
        SystemAppBlacklistLoader.refreshSystemAppBlacklist(AppInit.getContext());
        PpsAppBlackListLoader.loadBlackList(AppInit.getContext());
        PhotoAppTrustListLoader.loadAppTrustList(AppInit.getContext());
        GameAppTrustLoader.loadTrustList(AppInit.getContext());
    }
}
