/*
 * Binder IPC interface that reports whether a task finished or failed with an integer code. Stub
 * is the receiving side: onTransact reads each incoming transaction code and calls onFinish or
 * onError on the subclass. Proxy is the sending side, which writes the same codes and arguments
 * into a Parcel. Both sides must use the same descriptor string and transaction numbers, or
 * enforceInterface rejects the call.
 */
package com.huawei.hiai.pdk.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TaskListener extends IInterface {
   void onFinish() throws RemoteException;

   void onError(int errorCode) throws RemoteException;

   public abstract static class Stub extends Binder implements TaskListener {
      /**
       * Transaction codes shared by Stub and Proxy; renumbering one side alone sends calls to the
       * wrong method.
       */
      static final int TRANSACTION_onFinish = 1;
      static final int TRANSACTION_onError = 2;
      /**
       * Each method below repeats this descriptor as a literal, so all copies must change
       * together.
       */
      private static final String DESCRIPTOR = "com.huawei.hiai.pdk.pluginbridge.ITaskListener";

      public Stub() {
         this.attachInterface(this, "com.huawei.hiai.pdk.pluginbridge.ITaskListener");
      }

      /**
       * Returns the local implementation when the binder lives in this process, so calls skip
       * parceling. Otherwise it wraps the binder in a Proxy. A null binder gives null.
       */
      public static TaskListener asInterface(IBinder obj) {
         if(obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface("com.huawei.hiai.pdk.pluginbridge.ITaskListener");
            return iin != null && iin instanceof TaskListener?(TaskListener)iin: new Stub.Proxy(obj);
         }
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         boolean handled;

         // Checks the interface token before reading any arguments. Writing no exception into the
         // reply lets the Proxy's readException return normally.
         switch(code) {
         case TRANSACTION_onFinish:
            data.enforceInterface("com.huawei.hiai.pdk.pluginbridge.ITaskListener");
            this.onFinish();
            reply.writeNoException();
            handled = true;
            break;
         case TRANSACTION_onError:
            data.enforceInterface("com.huawei.hiai.pdk.pluginbridge.ITaskListener");
            this.onError(data.readInt());
            reply.writeNoException();
            handled = true;
            break;
         // Answers the framework's descriptor query without a token check.
         case IBinder.INTERFACE_TRANSACTION:
            reply.writeString("com.huawei.hiai.pdk.pluginbridge.ITaskListener");
            handled = true;
            break;
         // Unknown codes go to Binder's default handling.
         default:
            handled = super.onTransact(code, data, reply, flags);
         }

         return handled;
      }

      private static class Proxy implements TaskListener {
         private IBinder remote;

         Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         public String getInterfaceDescriptor() {
            return "com.huawei.hiai.pdk.pluginbridge.ITaskListener";
         }

         @Override
         public void onFinish() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ITaskListener");
               // Flag 0 makes the call two-way and blocking until the remote side replies.
               // readException then rethrows any exception the remote side wrote.
               this.remote.transact(Stub.TRANSACTION_onFinish, _data, _reply, 0);
               _reply.readException();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }

         @Override
         public void onError(int errorCode) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.huawei.hiai.pdk.pluginbridge.ITaskListener");
               // The int must be written after the token, because onTransact reads it after
               // enforceInterface.
               _data.writeInt(errorCode);
               this.remote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
               _reply.readException();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }
      }
   }
}
