package com.appsflyer.migration.internal

import com.appsflyer.AFLogger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Provides an asynchronous data object that will be available after some asynchronous operation, callable from multiple threads.
 */
internal class AsyncData<T> {
    private var value: T? = null
    private var latch: CountDownLatch? = null

    /**
     * Sets the asynchronous value and notifies all waiting threads via [waitForData].
     */
    internal fun setData(data: T): Unit = synchronized(this) {
        value = data
        latch?.countDown()
        latch = null
    }

    /**
     * Tries to get the asynchronous value, waiting the given time the data becomes available.
     * If this method times out or the time waited is equal or less than zero, an attempt will be made to return the currently available value.
     * Might return `null` if no value was set.
     */
    internal fun waitForData(timeoutMillis: Long): T? {
        if (timeoutMillis > 0) {
            val current = synchronized(this) {
                // The check and the latch creation share setData's lock, so a value arriving in
                // between is either seen here or releases the latch, which all waiters share.
                if (value != null) return value
                latch ?: CountDownLatch(1).also { latch = it }
            }
            // Waits outside the lock so setData can enter it; on timeout the currently stored
            // value is still returned.
            val success = current.await(timeoutMillis, TimeUnit.MILLISECONDS)
            if (!success) {
                AFLogger.afInfoLog("Timeout occurred while waiting for migration data")
            }
        }
        return value
    }

    internal fun clear(): Unit = synchronized(this) {
        value = null
        latch = null
    }
}
