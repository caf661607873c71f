// A plain stand-in for the Google auth sign-in service, for tests only: it is NOT the real service.
// onBind gives a Play services broker binder; the service binder it hands out answers each call
// (codes 1, 2, 4, 6) by calling the request's callback with [status] (and a null result Bundle).
package com.google.android.gms.auth.stub

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.google.android.gms.common.api.Status

class AuthServiceStub : Service() {
    /** The status every call reports. */
    var status: Status = Status.RESULT_SUCCESS

    private val service = object : Binder() {
        override fun getInterfaceDescriptor(): String = SERVICE

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code !in intArrayOf(1, 2, 4, 6)) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(SERVICE)
            val callback = data.readStrongBinder()
            call(callback, 1, callback.interfaceDescriptor!!) {
                it.writeInt(1); status.writeToParcel(it, 0)
                if (code != 2) it.writeInt(0) // null result Bundle; call 2 has a plain IStatusCallback
            }
            return true
        }
    }

    private val broker = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != 46) return super.onTransact(code, data, reply, flags)
            data.enforceInterface("com.google.android.gms.common.internal.IGmsServiceBroker")
            val callbacks = data.readStrongBinder()
            reply?.writeNoException()
            call(callbacks, 1, "com.google.android.gms.common.internal.IGmsCallbacks") {
                it.writeInt(0); it.writeStrongBinder(service); it.writeInt(0)
            }
            return true
        }
    }

    private fun call(target: IBinder, code: Int, token: String, write: (Parcel) -> Unit) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(token)
            write(data)
            target.transact(code, data, reply, 0)
        } finally {
            data.recycle(); reply.recycle()
        }
    }

    override fun onBind(intent: Intent?): IBinder = broker

    companion object {
        const val SERVICE = "com.google.android.gms.auth.account.data.IGoogleAuthService"
    }
}
