/*
 * Opens sessions to remote devices over SessionService and routes received bytes to a registered
 * DataCallback. initAdapter must run first: it stores the context and creates the session server
 * once on the coordination executor. openSession then, under LOCK, resolves the target through
 * DeviceLookup and runs initDef. initDef's ManagerCallback.b runs connectAbility, and that
 * method's AbilityConnection.b wakes the remote IDefWakeService and sets connected; each step
 * blocks on a CountDownLatch with a timeout. A session is opened only if connected is true, and
 * the latches, listeners, defManager and connected flag are instance fields shared across these
 * steps.
 */
package com.huawei.pengine.coordination.session;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.harmonyos.interwork.base.bundle.ElementName;
import com.huawei.harmonyos.interwork.e.a.a_2;
import com.huawei.harmonyos.interwork.e.a.e;
import com.huawei.hwddmp.sessionservice.ISessionListener;
import com.huawei.hwddmp.sessionservice.Session;
import com.huawei.hwddmp.sessionservice.SessionService;
import com.huawei.pengine.coordination.IDefWakeService;
import com.huawei.pengine.coordination.data.DataPara;
import com.huawei.pengine.coordination.send.DeviceLookup;
import com.huawei.pengine.coordination.util.CoordinationExecutor;
import com.huawei.pengine.coordination.util.DeviceCoordinationUtil;
import com.huawei.pengine.util2.Logger;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DefSessionManager {
    /**
     * Also has to cover connectAbility's 3 s wait, because ManagerCallback.b runs that wait before
     * it counts down initLatch.
     */
    private static final long INIT_TIMEOUT_MS = 6000L;
    /**
     * Returned by sendData, sendBytes and onSessionOpened for rejected input.
     */
    private static final int INVALID_VALUE = -1;
    private static final int SESSION_TYPE = 2;
    private static final long CONNECT_TIMEOUT_MS = 3000L;
    private static final DefSessionManager INSTANCE = new DefSessionManager();
    /**
     * Guards session server creation and connection building. sendBytes locks the instance
     * instead, so a send does not wait for a connection being built.
     */
    private static final Object LOCK = new Object();
    private DataCallback dataCallback;

    /**
     * Set only by AbilityConnection.b after wake succeeds, and reset to false at the end of every
     * buildConnection, so each openSession needs a fresh wake.
     */
    private boolean connected = false;

    private Context context;

    private ManagerCallback initListener;
    private AbilityConnection abilityConnection;

    /**
     * Holds the running or finished creation task. It is kept across initAdapter calls so that a
     * slow creation is not started twice.
     */
    private CompletableFuture<Boolean> serverCreateFuture;
    private CountDownLatch abilityLatch;
    private CountDownLatch initLatch;
    private IDefWakeService defManager;

    /**
     * is create SessionServer flag
     */
    private volatile boolean serverCreated = false;

    private DefSessionManager() {
    }

    private Optional<Session> buildConnection(String idsNetId) {
        // An id DeviceLookup cannot map resolves to empty and ends the attempt before any init.
        String deviceId = DeviceLookup.lookup(idsNetId).orElse("");

        Logger.getInstance().error("buildConnection");

        if (TextUtils.isEmpty(deviceId)) {
            Logger.getInstance().error("cant connect to deviceId ");
            return Optional.empty();
        }

        // Blocks up to INIT_TIMEOUT_MS; afterwards connected tells whether the remote service was
        // reached and woken.
        initDef(deviceId);

        Logger.getInstance().error("DEF is success " + connected);

        if (connected) {
            Logger.getInstance().error("remote service startup, open session");
            // The peer session name equals the local one, both built from this app's package name;
            // the group is empty and the type is SESSION_TYPE.
            Session session = SessionService.openSession(
                DeviceCoordinationUtil.buildSessionId(context.getPackageName()),
                DeviceCoordinationUtil.buildSessionId(context.getPackageName()),
                deviceId, "", SESSION_TYPE);
            if (session != null) {
                Logger.getInstance().error("get session success");
                connected = false;
                return Optional.of(session);
            } else {
                Logger.getInstance().error("get session failed");
                connected = false;

                // On failure the ability link and distributed init made for this attempt are torn
                // down; on success they are left in place.
                AbilityConnector.getInstance().disconnectAbility(abilityConnection);

                AbilityConnector.getInstance().unInit(initListener);

                return Optional.empty();
            }
        } else {
            Logger.getInstance().trace("Def onInitFailure, did not open session");
        }

        connected = false;

        return Optional.empty();
    }

    private void connectAbility() {
        Logger.getInstance().error("defConnectAbility begin");

        // A fresh latch per attempt, counted down by either AbilityConnection callback. If wake
        // throws, neither counts down and the full CONNECT_TIMEOUT_MS passes.
        abilityLatch = new CountDownLatch(1);
        abilityConnection = new AbilityConnection();
        AbilityConnector.getInstance().connectAbility(abilityConnection);

        try {
            // The wait result is only logged; success is read later from connected.
            final boolean isCountDownSuccess = abilityLatch.await(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);

            Logger.getInstance().error("defConnectAbility isCountDownSuccess=" + isCountDownSuccess);
        } catch (InterruptedException pE) {
            Logger.getInstance().trace("defConnectAbility request authorization countDownLatch error");
        }
    }

    public static DefSessionManager getInstance() {
        return INSTANCE;
    }

    private void initDef(String idsNetId) {
        Logger.getInstance().error("initDef begin");
        // Replaced on each attempt; ManagerCallback counts down whichever latch this field holds
        // when it runs.
        initLatch = new CountDownLatch(1);
        initListener = new ManagerCallback();
        AbilityConnector.getInstance().init(idsNetId, this.context, initListener);

        try {
            boolean isCountDownSuccess = initLatch.await(INIT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            Logger.getInstance().error("initDef isCountDownSuccess=" + isCountDownSuccess);
        } catch (InterruptedException pE) {
            Logger.getInstance().trace("initDef request authorization countDownLatch error");
        }
    }

    /**
     * create sessionServer
     *
     * @param context context
     * @return isCreate
     */
    private Boolean createSessionServer(final Context context) {
        int code = SessionService.createSessionServer(
            context.getPackageName(), DeviceCoordinationUtil.buildSessionId(context.getPackageName()),
            new SessionListener());
        // A return code of 0 marks success; any other value leaves the flag false, so a later
        // initAdapter call retries.
        serverCreated = code == 0;
        Logger.getInstance().error("startCreateSessionServer isCreateSessionServer=" + serverCreated);

        return serverCreated;
    }

    /**
     * start create SessionServer thread
     *
     * @param context context
     */
    private void startCreateSessionServer(final Context context) {
        // Starts a new task only when none exists or the previous one has finished, so repeated
        // calls during a slow creation share one task.
        if (serverCreateFuture == null || serverCreateFuture.isDone()) {
            serverCreateFuture = CompletableFuture.supplyAsync(() -> createSessionServer(context),
                CoordinationExecutor.getInstance().getExecutor());
        }
    }

    public Optional<Session> openSession(String source, String target) {
        if (target == null) {
            return Optional.empty();
        }
        // The context is set only by initAdapter, so until initAdapter has been called every
        // openSession returns empty.
        if (this.context == null) {
            Logger.getInstance().error("cant open session cause by empty context");
            return Optional.empty();
        }

        synchronized (LOCK) {
            // initAdapter takes LOCK again, which works because Java monitors are reentrant.
            if (!serverCreated && !initAdapter(this.context)) {
                Logger.getInstance().error("cant open session cause by try init failed");
                return Optional.empty();
            }
            // The connection state lives in shared fields, so one connection is built at a time.
            return buildConnection(target);
        }
    }

    /**
     * init the adapter by creating the session server
     *
     * @param context context
     * @return isInit
     */
    public boolean initAdapter(final Context context) {
        Logger.getInstance().error("try to init adapter");
        synchronized (LOCK) {
            if (serverCreated) {
                Logger.getInstance().error("adapter already initialed");
                return serverCreated;
            }
            if (context == null) {
                Logger.getInstance().trace("cant create session cause by empty context or module name");
                return false;
            }
            startCreateSessionServer(context);
            try {
                // Stored before waiting, so openSession has a context even when this call reports
                // failure.
                this.context = context;
                if (serverCreateFuture == null) {
                    return false;
                }
                // Waits only 200 ms. On timeout the task keeps running and later sets
                // serverCreated. Example: a creation taking 500 ms makes this call return false,
                // yet an openSession at 600 ms sees serverCreated true and skips initAdapter.
                final Boolean result = serverCreateFuture.get(200, TimeUnit.MILLISECONDS);
                if (result == null) {
                    return false;
                }
                return result;
            } catch (TimeoutException e) {
                Logger.getInstance().warn("wait create session server result timeout");
            } catch (ExecutionException | InterruptedException e) {
                Logger.getInstance().warn("create session server has exception");
            }
            return false;
        }
    }

    /**
     * sendData
     *
     * @param pDataPara dataPara
     * @return int
     */
    public int sendData(DataPara pDataPara, Session session) {
        // The type must be set even though only the bytes are sent.
        if (pDataPara == null || pDataPara.getData() == null || pDataPara.getType() == null) {
            Logger.getInstance().trace("dataPara or dataPara.data is null");
            return INVALID_VALUE;
        }

        // Either the session's own result code or INVALID_VALUE when the session is null or not
        // alive.
        int code = sendBytes(session, pDataPara.getData());
        if (code != 0) {
            Logger.getInstance().error("send data failed!");
        }

        return code;
    }

    public void setDataCallback(DataCallback pDataCallback) {
        this.dataCallback = pDataCallback;
    }

    public synchronized int sendBytes(Session session, byte[] data) {
        Logger.getInstance().error("enter sendData");

        if (session == null || !session.isAlive()) {
            Logger.getInstance().error("session is null or not alive");
            return INVALID_VALUE;
        }

        return session.sendBytes(data);
    }

    /**
     * Listener passed to AbilityConnector.init. a only releases initDef; b first runs
     * connectAbility and then releases it, so connected is settled before initDef returns unless
     * initLatch timed out earlier.
     */
    class ManagerCallback implements e {
        @Override
        public void a(String s, int i) {
            Logger.getInstance().trace("DefManagerController onInitFailure");
            initLatch.countDown();
        }

        @Override
        public void b(String s) {
            Logger.getInstance().error("DefManagerController onInitSuccess");
            connectAbility();
            initLatch.countDown();
        }
    }

    /**
     * Connection passed to AbilityConnector.connectAbility. a clears the remote service and the
     * connected flag; b binds IDefWakeService from the binder and calls wake.
     */
    private class AbilityConnection implements a_2 {
        @Override
        public void a(ElementName pElementName, int pI) {
            Logger.getInstance().error("MyAbilityConnection: onAbilityDisconnectDone");
            defManager = null;
            connected = false;
            abilityLatch.countDown();
        }

        @Override
        public void b(ElementName pElementName, IBinder pIBinder, int pI) {
            Logger.getInstance().error("MyAbilityConnection: onAbilityConnectDone");
            defManager = IDefWakeService.Stub.asInterface(pIBinder);
            try {
                defManager.wake();
                connected = true;
                abilityLatch.countDown();
            } catch (RemoteException pE) {
                Logger.getInstance().trace("onAbilityConnectDone RemoteException");
            }
        }
    }

    /**
     * Registered with the session server in createSessionServer; it handles incoming sessions and
     * data for this app.
     */
    private class SessionListener implements ISessionListener {
        private SessionListener() {

        }

        /**
         * 处理接收到的数据
         *
         * @param buffer      接收到的原始数据
         * @param devNetId device id resolved from the peer's net id
         */
        private void dispatchData(final byte[] buffer, final String devNetId) {
            // Data is dropped without notice when no callback is registered or the buffer is null.
            if (dataCallback == null || buffer == null) {
                return;
            }
            DataPara dataPara = new DataPara();
            dataPara.setData(buffer);
            dataPara.setLength(buffer.length);
            // The type field carries the id resolved by DeviceLookup from the peer, not a data
            // type.
            dataPara.setType(devNetId);
            Logger.getInstance().error("process data,len:" + buffer.length);
            dataCallback.onDataReceived(dataPara);
        }

        @Override
        public void onBytesReceived(final Session session, final byte[] buffer) {
            Logger.getInstance().error("received new data");
            if (session == null) {
                return;
            }
            final String peerDeviceId = session.getPeerDeviceId();
            if (TextUtils.isEmpty(peerDeviceId)) {
                return;
            }
            // Data from a peer that DeviceLookup.refreshAndLookup cannot map is dropped.
            String devIdOrName = DeviceLookup.refreshAndLookup(peerDeviceId).orElse("");
            if (TextUtils.isEmpty(devIdOrName)) {
                Logger.getInstance().error("cant find devId by netId");
                return;
            }
            dispatchData(buffer, devIdOrName);
        }

        @Override
        public void onSessionClosed(final Session session) {
            Logger.getInstance().error("received the closed session");
            // Only a session that is still alive is closed here.
            if (session != null && session.isAlive()) {
                SessionService.closeSession(session);
            }
        }

        @Override
        public int onSessionOpened(final Session session) {
            Logger.getInstance().error("received new open session");
            // Returns 0 only for sessions with a non-empty peer device id; null sessions and all
            // others get INVALID_VALUE.
            if (session != null) {
                if (TextUtils.isEmpty(session.getPeerDeviceId())) {
                    return INVALID_VALUE;
                }
                return 0;
            }
            return INVALID_VALUE;
        }

        @Override
        public void onMessageReceived(Session session, byte[] bytes) {

        }

        @Override
        public boolean onDataAvailable(final Session session, final int i) {
            return false;
        }
    }
}
