/*
 * Defines a Binder IPC contract for a plugin service, plus the two halves that carry each call
 * between processes. A client passes the service's IBinder to asInterface. In the same process it
 * gets the local implementation back directly; otherwise it gets a PluginCoreProxy, which packs
 * each call's arguments into a Parcel behind the interface token and sends it with a numeric
 * transaction code, blocking until the reply arrives. On the service side,
 * PluginCoreStub.onTransact passes the code down a chain of private dispatch methods, each
 * handling a few codes and forwarding the rest, until one unpacks the arguments, calls the
 * abstract method and writes the result. Proxy writes and stub reads must use the same codes and
 * the same field order.
 */
package com.huawei.hiai.pdk.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hiai.pdk.pluginservice.LoadPluginCallback;
import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.pdk.pluginservice.PluginRequestV2;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method except getFallbackBinder declares RemoteException, because the proxy implementation
 * of each one may fail in the transport when the service is in another process.
 */
public interface PluginCoreService extends IInterface {
    /**
     * Used only as the log tag when a stub runs out of memory while unpacking a request list; the
     * token actually checked on the wire is DESCRIPTOR.
     */
    public static final String INTERFACE_NAME = "ICoreService";

    IBinder getAuxiliaryBinder() throws RemoteException;

    IBinder getCacheBinder() throws RemoteException;

    /**
     * The proxy flattens the list with writeTypedList. A null list is written as length -1 and
     * reaches the implementation as null, and the single int result travels back unchanged.
     */
    int checkPluginInstalled(List<PluginRequest> list) throws RemoteException;

    IBinder getCoreBinder() throws RemoteException;

    /**
     * Returns no value, but the call is still two-way. A null callback is sent as a null binder in
     * the same slot, so the stub's read positions do not shift.
     */
    void downloadInstallPlugin(List<PluginRequest> list, String str, LoadPluginCallback loadPluginCallback) throws RemoteException;

    IBinder getCallbackBinder() throws RemoteException;

    IBinder getEventBinder() throws RemoteException;

    /**
     * Unlike the other methods it declares no RemoteException. The proxy turns a transport failure
     * into a null return, so a caller cannot tell a failed call from a null binder sent by the
     * service.
     */
    IBinder getFallbackBinder();

    IBinder getInstallBinder() throws RemoteException;

    IBinder getLoaderBinder() throws RemoteException;

    IBinder getMonitorBinder() throws RemoteException;

    /**
     * Plugins are addressed by an int id sent with writeInt. The string that comes back may be
     * null if the implementation returns null.
     */
    String getPluginName(int i) throws RemoteException;

    /**
     * A null id array is written as length -1 and arrives as null. The returned list is rebuilt on
     * the caller's side as a new list, or as null if the implementation returned null.
     */
    List<String> getPluginNames(int[] iArr) throws RemoteException;

    IBinder getPluginBinder(int i) throws RemoteException;

    String getPluginPath(int i) throws RemoteException;

    List<String> getPluginPaths(int[] iArr) throws RemoteException;

    IBinder getStatusBinder() throws RemoteException;

    IBinder getUpdateBinder() throws RemoteException;

    /**
     * Crosses the wire as an int: the stub writes 1 for true and 0 for false, and the proxy reads
     * any nonzero value as true.
     */
    boolean isPluginReady(int i) throws RemoteException;

    /**
     * The int[] reply is rebuilt with createIntArray, so a null array from the implementation
     * reaches the caller as null and an empty one as an empty array.
     */
    int[] registerUpdatePlugins(List<PluginRequest> list, String str) throws RemoteException;

    /**
     * Same wire layout as registerUpdatePlugins, but the list elements are packed and unpacked as
     * PluginRequestV2 under their own code, 23.
     */
    int[] registerUpdatePluginsV2(List<PluginRequestV2> list, String str) throws RemoteException;

    void startInstallPlugin(List<PluginRequest> list, String str, LoadPluginCallback loadPluginCallback) throws RemoteException;

    int[] unregisterUpdatePluginsV2(List<PluginRequestV2> list, String str) throws RemoteException;

    /**
     * Sends only the id. The reply carries no value, just the exception status that readException
     * checks.
     */
    void unloadPlugin(int i) throws RemoteException;

    /**
     * Service-side base class: a service subclasses it, implements the interface methods and hands
     * this object out as its IBinder. Incoming transactions reach onTransact, which decodes them
     * and calls the subclass's methods on whatever thread Binder delivers them.
     */
    public static abstract class PluginCoreStub extends Binder implements PluginCoreService {
        /**
         * Each code selects one method and must be the same number on the proxy and the stub. The
         * 24 values 1 to 24 are each used exactly once, and 1 is IBinder.FIRST_CALL_TRANSACTION,
         * the lowest code reserved for user calls. If the two sides disagree on a number, the
         * wrong method runs or the call is rejected as unknown.
         */
        static final int TRANSACTION_checkPluginInstalled = 6;
        static final int TRANSACTION_downloadInstallPlugin = 16;
        static final int TRANSACTION_getAuxiliaryBinder = 2;
        static final int TRANSACTION_getCacheBinder = 19;
        static final int TRANSACTION_getCallbackBinder = 17;
        static final int TRANSACTION_getCoreBinder = 1;
        static final int TRANSACTION_getEventBinder = 5;
        static final int TRANSACTION_getFallbackBinder = 22;
        static final int TRANSACTION_getInstallBinder = 14;
        static final int TRANSACTION_getLoaderBinder = 18;
        static final int TRANSACTION_getMonitorBinder = 4;
        static final int TRANSACTION_getPluginBinder = 8;
        static final int TRANSACTION_getPluginName = 11;
        static final int TRANSACTION_getPluginNames = 12;
        static final int TRANSACTION_getPluginPath = 9;
        static final int TRANSACTION_getPluginPaths = 10;
        static final int TRANSACTION_getStatusBinder = 3;
        static final int TRANSACTION_getUpdateBinder = 15;
        static final int TRANSACTION_isPluginReady = 13;
        static final int TRANSACTION_registerUpdatePlugins = 20;
        static final int TRANSACTION_registerUpdatePluginsV2 = 23;
        static final int TRANSACTION_startInstallPlugin = 7;
        static final int TRANSACTION_unloadPlugin = 21;
        static final int TRANSACTION_unregisterUpdatePluginsV2 = 24;
        /**
         * Interface token. The proxy writes the same literal string first in every request, and
         * each stub case checks it with enforceInterface, which throws SecurityException on a
         * mismatch. The constructor also uses it as the key for registering the local object.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.pdk.pluginbridge.ICoreService";

        /**
         * Client-side implementation used when asInterface finds no local object. Every method
         * follows one pattern: obtain two pooled Parcels, write the token and arguments, transact
         * with the method's code, read the exception status and then the result, and recycle both
         * Parcels in finally.
         */
        private static class PluginCoreProxy implements PluginCoreService {
            /**
             * The service's binder as handed to asInterface. Every call is sent through it, and
             * asBinder returns it unchanged.
             */
            private IBinder remote;

            PluginCoreProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder getCoreBinder() throws RemoteException {
                // Parcels come from a shared pool. The finally block returns both of them even
                // when transact or readException throws, so no path keeps them out of the pool.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    // Flags 0 makes this a two-way call, so the calling thread blocks until the
                    // service replies.
                    this.remote.transact(PluginCoreStub.TRANSACTION_getCoreBinder, data, reply, 0);
                    // Must come before reading the result. If the service's method threw, its
                    // exception was written into the reply in place of the no-exception header and
                    // is rethrown here, so no result is read.
                    reply.readException();
                    // A null binder from the service comes back as null. A binder living in
                    // another process arrives as a proxy to that binder.
                    iBinder = reply.readStrongBinder();
                    return iBinder;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder getAuxiliaryBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    // Parameterless getters send only the token, so the transaction code alone
                    // picks which binder the stub returns; this method and getCoreBinder differ
                    // only in that number.
                    this.remote.transact(PluginCoreStub.TRANSACTION_getAuxiliaryBinder, data, reply, 0);
                    reply.readException();
                    iBinder = reply.readStrongBinder();
                    return iBinder;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder getStatusBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    this.remote.transact(PluginCoreStub.TRANSACTION_getStatusBinder, data, reply, 0);
                    reply.readException();
                    iBinder = reply.readStrongBinder();
                    return iBinder;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder getMonitorBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    this.remote.transact(PluginCoreStub.TRANSACTION_getMonitorBinder, data, reply, 0);
                    reply.readException();
                    iBinder = reply.readStrongBinder();
                    return iBinder;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder getEventBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    // Same shape as the other binder getters. A mismatched code here would
                    // silently return a different binder of the same type rather than fail.
                    this.remote.transact(PluginCoreStub.TRANSACTION_getEventBinder, data, reply, 0);
                    reply.readException();
                    iBinder = reply.readStrongBinder();
                    return iBinder;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int checkPluginInstalled(List<PluginRequest> param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int _result;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    // writeTypedList writes the element count and then each element's own parcel
                    // form. The stub reads the list back with PluginRequest.CREATOR immediately
                    // after the token.
                    data.writeTypedList(param);
                    this.remote.transact(PluginCoreStub.TRANSACTION_checkPluginInstalled, data, reply, 0);
                    reply.readException();
                    // The int is returned exactly as the implementation produced it; this side
                    // does not interpret it.
                    _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startInstallPlugin(List<PluginRequest> param, String corePackageName, LoadPluginCallback callback) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    // The field order is list, package name, callback binder, and the stub reads
                    // them in exactly this order. Adding an argument means changing both sides in
                    // step.
                    data.writeTypedList(param);
                    data.writeString(corePackageName);
                    // A null callback is written as a null binder rather than skipped, so the stub
                    // can always read three fields.
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // Even though a callback is passed, this blocks until the implementation's
                    // startInstallPlugin returns. The reply holds only the exception status.
                    this.remote.transact(PluginCoreStub.TRANSACTION_startInstallPlugin, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder getPluginBinder(int pluginId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    // The id is the only argument, and the stub reads it with readInt straight
                    // after the token.
                    data.writeInt(pluginId);
                    this.remote.transact(PluginCoreStub.TRANSACTION_getPluginBinder, data, reply, 0);
                    reply.readException();
                    iBinder = reply.readStrongBinder();
                    return iBinder;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getPluginPath(int pluginId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    String _result;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    data.writeInt(pluginId);
                    this.remote.transact(PluginCoreStub.TRANSACTION_getPluginPath, data, reply, 0);
                    reply.readException();
                    // readString returns null if the service wrote a null string, so callers must
                    // allow a null path.
                    _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getPluginPaths(int[] ids) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    List<String> _result;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    // writeIntArray writes the length and then the values. For ids {3, 7} the
                    // parcel holds 2, 3, 7 after the token. A null array is written as -1, which
                    // the stub's createIntArray turns back into null.
                    data.writeIntArray(ids);
                    this.remote.transact(PluginCoreStub.TRANSACTION_getPluginPaths, data, reply, 0);
                    reply.readException();
                    // createStringArrayList builds a fresh ArrayList from the reply on every call,
                    // so the caller owns it. A -1 count from a null service list yields null.
                    _result = reply.createStringArrayList();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getPluginName(int pluginId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    String _result;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    data.writeInt(pluginId);
                    this.remote.transact(PluginCoreStub.TRANSACTION_getPluginName, data, reply, 0);
                    reply.readException();
                    _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getPluginNames(int[] ids) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    List<String> _result;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    data.writeIntArray(ids);
                    this.remote.transact(PluginCoreStub.TRANSACTION_getPluginNames, data, reply, 0);
                    reply.readException();
                    // Same decoding as getPluginPaths; only the code differs, so the two must not
                    // be swapped.
                    _result = reply.createStringArrayList();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPluginReady(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean z;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    data.writeInt(id);
                    this.remote.transact(PluginCoreStub.TRANSACTION_isPluginReady, data, reply, 0);
                    reply.readException();
                    // Any nonzero value counts as true, which matches the stub's 1 or 0 encoding.
                    if (reply.readInt() != 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder getInstallBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    // Code 14 is matched in dispatchStringQueries on the stub side, which shows
                    // that the dispatch helpers group codes without regard to method kind.
                    this.remote.transact(PluginCoreStub.TRANSACTION_getInstallBinder, data, reply, 0);
                    reply.readException();
                    iBinder = reply.readStrongBinder();
                    return iBinder;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder getUpdateBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    this.remote.transact(PluginCoreStub.TRANSACTION_getUpdateBinder, data, reply, 0);
                    reply.readException();
                    iBinder = reply.readStrongBinder();
                    return iBinder;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void downloadInstallPlugin(List<PluginRequest> param, String corePackageName, LoadPluginCallback downloadCallback) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    data.writeTypedList(param);
                    data.writeString(corePackageName);
                    // Same null handling as startInstallPlugin: a missing callback still occupies
                    // its slot as a null binder.
                    if (downloadCallback != null) {
                        iBinder = downloadCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // Uses code 16 rather than 7. Apart from that, the request has the same layout
                    // as startInstallPlugin.
                    this.remote.transact(PluginCoreStub.TRANSACTION_downloadInstallPlugin, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder getCallbackBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    this.remote.transact(PluginCoreStub.TRANSACTION_getCallbackBinder, data, reply, 0);
                    reply.readException();
                    iBinder = reply.readStrongBinder();
                    return iBinder;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder getLoaderBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    // Code 18 is handled by the last dispatch helper, so on the stub side this
                    // request passes through every earlier switch first.
                    this.remote.transact(PluginCoreStub.TRANSACTION_getLoaderBinder, data, reply, 0);
                    reply.readException();
                    iBinder = reply.readStrongBinder();
                    return iBinder;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder getCacheBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    this.remote.transact(PluginCoreStub.TRANSACTION_getCacheBinder, data, reply, 0);
                    reply.readException();
                    iBinder = reply.readStrongBinder();
                    return iBinder;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int[] registerUpdatePlugins(List<PluginRequest> param, String corePackageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int[] _result;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    data.writeTypedList(param);
                    data.writeString(corePackageName);
                    this.remote.transact(PluginCoreStub.TRANSACTION_registerUpdatePlugins, data, reply, 0);
                    reply.readException();
                    // createIntArray reads a length and then that many ints; a length of -1 yields
                    // null.
                    _result = reply.createIntArray();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unloadPlugin(int pluginId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    data.writeInt(pluginId);
                    // Two-way even though there is no result, so the caller learns of a failure
                    // through readException instead of it being lost.
                    this.remote.transact(PluginCoreStub.TRANSACTION_unloadPlugin, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The only proxy method that catches RemoteException, because the interface method
             * declares none. A dead or failing service therefore yields null instead of an
             * exception.
             */
            @Override
            public IBinder getFallbackBinder() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    IBinder _result;
                    _data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    this.remote.transact(PluginCoreStub.TRANSACTION_getFallbackBinder, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                    return _result;
                } catch (RemoteException e) {
                    // Returning from the catch still runs the finally block, so both Parcels are
                    // recycled on this path too.
                    return null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int[] registerUpdatePluginsV2(List<PluginRequestV2> param, String corePackageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int[] _result;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    // Elements are written in PluginRequestV2's own parcel form. The stub must
                    // read them with PluginRequestV2.CREATOR, not PluginRequest's.
                    data.writeTypedList(param);
                    data.writeString(corePackageName);
                    this.remote.transact(PluginCoreStub.TRANSACTION_registerUpdatePluginsV2, data, reply, 0);
                    reply.readException();
                    _result = reply.createIntArray();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int[] unregisterUpdatePluginsV2(List<PluginRequestV2> param, String corePackageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int[] _result;
                    data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ICoreService");
                    data.writeTypedList(param);
                    data.writeString(corePackageName);
                    // Same layout as registerUpdatePluginsV2. Only code 24 tells the stub to run
                    // the unregister method instead.
                    this.remote.transact(PluginCoreStub.TRANSACTION_unregisterUpdatePluginsV2, data, reply, 0);
                    reply.readException();
                    _result = reply.createIntArray();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the remote binder, not the proxy, so the caller can pass it through other
             * Binder calls or use it with linkToDeath.
             */
            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Reports the local constant without contacting the service, so it does not confirm
             * what the remote side implements.
             */
            public String getInterfaceDescriptor() {
                return PluginCoreStub.DESCRIPTOR;
            }
        }

        /**
         * attachInterface records this object under DESCRIPTOR. That is what lets
         * queryLocalInterface in asInterface find it, so same-process callers skip marshalling.
         */
        public PluginCoreStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, and a local stub registered under DESCRIPTOR is returned as
         * itself. Any other binder is wrapped in a new PluginCoreProxy on each call, so two calls
         * on one remote binder give distinct but equivalent proxies.
         */
        public static PluginCoreService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object registered under the same descriptor but not implementing this
            // interface is not cast; it is wrapped in a proxy like a remote binder.
            if (iin == null || !(iin instanceof PluginCoreService)) {
                return new PluginCoreProxy(obj);
            }
            return (PluginCoreService) iin;
        }

        /**
         * The stub is itself the Binder, so the binder it hands out is this object.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            IBinder _result;
            switch (code) {
                case TRANSACTION_getCoreBinder:
                    // enforceInterface consumes and checks the token before any argument is read,
                    // so the reads that follow start at the first argument.
                    data.enforceInterface(DESCRIPTOR);
                    _result = getCoreBinder();
                    // The no-exception header must precede the result, because the proxy's
                    // readException consumes it before reading the binder.
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                case TRANSACTION_getAuxiliaryBinder:
                    data.enforceInterface(DESCRIPTOR);
                    _result = getAuxiliaryBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                case TRANSACTION_getStatusBinder:
                    data.enforceInterface(DESCRIPTOR);
                    _result = getStatusBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                case TRANSACTION_getFallbackBinder:
                    data.enforceInterface(DESCRIPTOR);
                    // getFallbackBinder cannot throw RemoteException by its signature, so this
                    // case writes whatever binder it returns, null included.
                    _result = getFallbackBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    // Interface transaction: answer with the descriptor
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // DESCRIPTOR is passed on as name, so every helper checks the same token. For
                    // example, code 21 (unloadPlugin) misses here and in five helpers before
                    // matching in dispatchBinderQueries.
                    return dispatchPluginChecks(DESCRIPTOR, code, data, reply, flags);
            }
        }

        /**
         * Handles codes 4, 5 and 6 and passes every other code on to dispatchPluginOps.
         */
        private boolean dispatchPluginChecks(String name, int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            ArrayList arrayList;
            IBinder _result;
            int _arg0;
            switch (code) {
                case TRANSACTION_getMonitorBinder:
                    data.enforceInterface(name);
                    _result = getMonitorBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                case TRANSACTION_getEventBinder:
                    data.enforceInterface(name);
                    _result = getEventBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                case TRANSACTION_checkPluginInstalled:
                    // Stays null if unpacking runs out of memory, and the implementation is then
                    // called with null, so implementations must accept a null list.
                    arrayList = null;
                    data.enforceInterface(name);
                    try {
                        // Reads the count written by writeTypedList and builds each element with
                        // PluginRequest.CREATOR; a count of -1 gives null.
                        arrayList = data.createTypedArrayList(PluginRequest.CREATOR);
                    } catch (OutOfMemoryError e) {
                        // The error is logged and not rethrown, so the call goes on and the reply
                        // still reports no exception.
                        LogUtil.error(PluginCoreService.INTERFACE_NAME, "TRANSACTION_checkPluginInstalled OutOfMemoryError");
                    }
                    _arg0 = checkPluginInstalled(arrayList);
                    reply.writeNoException();
                    reply.writeInt(_arg0);
                    return true;
                default:
                    return dispatchPluginOps(name, code, data, reply, flags);
            }
        }

        /**
         * Handles codes 7 to 10, and anything else goes on to dispatchStringQueries.
         */
        private boolean dispatchPluginOps(String name, int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String _arg1;
            ArrayList arrayList;
            String _arg0;
            List<String> _result;
            IBinder _result2;
            switch (code) {
                case TRANSACTION_startInstallPlugin:
                    arrayList = null;
                    data.enforceInterface(name);
                    try {
                        arrayList = data.createTypedArrayList(PluginRequest.CREATOR);
                    } catch (OutOfMemoryError e) {
                        LogUtil.error(PluginCoreService.INTERFACE_NAME, "TRANSACTION_startInstallPlugin OutOfMemoryError");
                    }
                    // Read after the list and before the callback binder, matching the proxy's
                    // write order.
                    _arg1 = data.readString();
                    // The callback binder is converted with LoadPluginCallback's own stub before
                    // the implementation sees it.
                    startInstallPlugin(arrayList, _arg1, LoadPluginCallback.LoadPluginCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getPluginBinder:
                    data.enforceInterface(name);
                    _result2 = getPluginBinder(data.readInt());
                    reply.writeNoException();
                    reply.writeStrongBinder(_result2);
                    return true;
                case TRANSACTION_getPluginPath:
                    data.enforceInterface(name);
                    _arg0 = getPluginPath(data.readInt());
                    reply.writeNoException();
                    reply.writeString(_arg0);
                    return true;
                case TRANSACTION_getPluginPaths:
                    data.enforceInterface(name);
                    // createIntArray returns null for a -1 length, so getPluginPaths may receive
                    // null ids.
                    _result = getPluginPaths(data.createIntArray());
                    reply.writeNoException();
                    // writeStringList writes the count and then each string; a null list is
                    // written as -1, which the proxy reads back as null.
                    reply.writeStringList(_result);
                    return true;
                default:
                    return dispatchStringQueries(name, code, data, reply, flags);
            }
        }

        /**
         * Handles codes 11 to 14, then passes everything else to dispatchServiceLookups.
         */
        private boolean dispatchStringQueries(String name, int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String _result;
            List<String> _list_result;
            IBinder _result2;
            switch (code) {
                case TRANSACTION_getPluginName:
                    data.enforceInterface(name);
                    _result = getPluginName(data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case TRANSACTION_getPluginNames:
                    data.enforceInterface(name);
                    _list_result = getPluginNames(data.createIntArray());
                    reply.writeNoException();
                    reply.writeStringList(_list_result);
                    return true;
                case TRANSACTION_isPluginReady:
                    data.enforceInterface(name);
                    boolean _result3 = isPluginReady(data.readInt());
                    reply.writeNoException();
                    // Encodes the boolean as 1 or 0, and the proxy reads any nonzero value as
                    // true.
                    int i = _result3 ? 1 : 0;
                    reply.writeInt(i);
                    return true;
                case TRANSACTION_getInstallBinder:
                    data.enforceInterface(name);
                    _result2 = getInstallBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result2);
                    return true;
                default:
                    return dispatchServiceLookups(name, code, data, reply, flags);
            }
        }

        /**
         * Handles codes 15, 16 and 17; other codes go on to dispatchUpdateV2.
         */
        private boolean dispatchServiceLookups(String name, int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            List arrayList;
            IBinder _result;
            switch (code) {
                case TRANSACTION_getUpdateBinder:
                    data.enforceInterface(name);
                    _result = getUpdateBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                case TRANSACTION_downloadInstallPlugin:
                    arrayList = null;
                    data.enforceInterface(name);
                    try {
                        arrayList = data.createTypedArrayList(PluginRequest.CREATOR);
                    } catch (OutOfMemoryError e) {
                        LogUtil.error(PluginCoreService.INTERFACE_NAME, "TRANSACTION_downloadInstallPlugin OutOfMemoryError");
                    }
                    // Java evaluates arguments left to right, so the list, the package name and
                    // the callback binder are read in the order the proxy wrote them. Reordering
                    // these argument expressions would read the fields in the wrong order.
                    downloadInstallPlugin(arrayList, data.readString(), LoadPluginCallback.LoadPluginCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCallbackBinder:
                    data.enforceInterface(name);
                    _result = getCallbackBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                default:
                    return dispatchUpdateV2(name, code, data, reply, flags);
            }
        }

        /**
         * Handles the V2 codes 23 and 24, then defers to dispatchBinderQueries.
         */
        private boolean dispatchUpdateV2(String name, int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_registerUpdatePluginsV2:
                    List<PluginRequestV2> arrayList = null;
                    data.enforceInterface(name);
                    try {
                        // Must use PluginRequestV2.CREATOR to match the element type the proxy
                        // wrote for this code.
                        arrayList = data.createTypedArrayList(PluginRequestV2.CREATOR);
                    } catch (OutOfMemoryError e) {
                        LogUtil.error(PluginCoreService.INTERFACE_NAME, "TRANSACTION_REGISTER_UPDATE_PLUGIN_V2 OutOfMemoryError");
                    }
                    // The package name is read only after the list, as the proxy wrote it.
                    int[] _result = registerUpdatePluginsV2(arrayList, data.readString());
                    reply.writeNoException();
                    // writeIntArray writes a null result as -1, which the proxy's createIntArray
                    // turns back into null.
                    reply.writeIntArray(_result);
                    return true;
                case TRANSACTION_unregisterUpdatePluginsV2:
                    List<PluginRequestV2> arrayList2 = null;
                    data.enforceInterface(name);
                    try {
                        // Same out-of-memory handling as the register case: on failure the
                        // unregister implementation receives a null list.
                        arrayList2 = data.createTypedArrayList(PluginRequestV2.CREATOR);
                    } catch (OutOfMemoryError e2) {
                        LogUtil.error(PluginCoreService.INTERFACE_NAME, "TRANSACTION_UNREGISTER_UPDATE_PLUGIN_V2 OutOfMemoryError");
                    }
                    int[] unRegisterResult = unregisterUpdatePluginsV2(arrayList2, data.readString());
                    reply.writeNoException();
                    reply.writeIntArray(unRegisterResult);
                    return true;
                default:
                    return dispatchBinderQueries(name, code, data, reply, flags);
            }
        }

        /**
         * Last helper, covering codes 18 to 21. Anything still unmatched goes to Binder's own
         * onTransact, which handles the system's standard codes and returns false for the rest,
         * marking the code as unknown.
         */
        private boolean dispatchBinderQueries(String name, int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            IBinder _result;
            switch (code) {
                case TRANSACTION_getLoaderBinder:
                    data.enforceInterface(name);
                    _result = getLoaderBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                case TRANSACTION_getCacheBinder:
                    data.enforceInterface(name);
                    _result = getCacheBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                case TRANSACTION_registerUpdatePlugins:
                    List<PluginRequest> arrayList = null;
                    data.enforceInterface(name);
                    try {
                        arrayList = data.createTypedArrayList(PluginRequest.CREATOR);
                    } catch (OutOfMemoryError e) {
                        // Logged under the shared tag; the message text is only for logs and does
                        // not affect the reply.
                        LogUtil.error(PluginCoreService.INTERFACE_NAME, "TRANSACTION__REGISTER_UPDATE_PLUGIN OutOfMemoryError");
                    }
                    // The package name follows the list in the parcel, the same order as in
                    // registerUpdatePluginsV2.
                    int[] _result2 = registerUpdatePlugins(arrayList, data.readString());
                    reply.writeNoException();
                    reply.writeIntArray(_result2);
                    return true;
                case TRANSACTION_unloadPlugin:
                    data.enforceInterface(name);
                    // unloadPlugin returns nothing, so only the no-exception header is written,
                    // which the proxy's readException consumes.
                    unloadPlugin(data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    // Reached only by codes none of the switches above match.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
