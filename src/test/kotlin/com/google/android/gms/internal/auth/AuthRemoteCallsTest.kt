/*
 * Checks that four remote calls made on a connected client complete their tasks with the status
 * that AuthServiceStub returns. Robolectric routes the service intent to the stub's binder. The
 * test then builds the client through zzv, connects it and polls until it is connected. Each call
 * from zzr to zzu is then run once with the success status and once with the internal-error
 * status.
 */
package com.google.android.gms.internal.auth

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.auth.stub.AuthServiceStub
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.tasks.TaskCompletionSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthRemoteCallsTest {
    private val listener = object : ConnectionCallbacks, OnConnectionFailedListener {
        override fun onConnected(hint: Bundle?) {}
        override fun onConnectionSuspended(cause: Int) {}
        override fun onConnectionFailed(result: ConnectionResult) {}
    }

    @Test
    fun callsCompleteTheirTasksWithTheServiceStatus() {
        val app = RuntimeEnvironment.getApplication()
        val stub = AuthServiceStub()
        // Binding a service for this action and package gets the stub's binder, so the client
        // talks to the stub inside the test process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.gms.auth.service.START").setPackage("com.google.android.gms"),
            ComponentName("com.google.android.gms", AuthServiceStub::class.java.name), stub.onBind(null))
        val client = zzv().buildClient(app, Looper.getMainLooper(), ClientSettings.createDefault(app),
            Api.ApiOptions.NO_OPTIONS, listener, listener) as zzi
        client.connect { client.getRemoteService(null, emptySet()) }
        // Polls up to 300 times, sleeping 10 ms each time and running the main looper so that
        // connection callbacks posted to it are handled; this is about 3 seconds at most.
        for (i in 0 until 300) {
            if (client.isConnected) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(client.isConnected)

        for (status in listOf(Status.RESULT_SUCCESS, Status.RESULT_INTERNAL_ERROR)) {
            // Set before the calls, so each call in this round gets this status.
            stub.status = status
            for (call in listOf(zzr(), zzs(), zzt(), zzu())) {
                val task = TaskCompletionSource<Any?>()
                call.accept(client, task)
                // This becomes the assertion message, for example "zzr with 0" in the success
                // round.
                val name = "${call.javaClass.simpleName} with ${status.statusCode}"
                // The task must already be complete once accept returns, so each call and its
                // reply happen inside accept.
                assertTrue(name, task.task.isComplete)
                assertEquals(name, status.isSuccess, task.task.isSuccessful)
                if (!status.isSuccess) {
                    // A failed task must hold an ApiException with the stub's status code; any
                    // other exception makes the cast throw.
                    assertEquals(name, status.statusCode, (task.task.exception as ApiException).statusCode)
                }
            }
        }
    }
}
