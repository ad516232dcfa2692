/*
 * Tests the handover from the setter to the reader. Each test clears the shared provider first.
 * Data is stored and then read, or it is set from a second thread after a delay. Timing is
 * measured with nanoTime to tell an early release from a full timeout.
 */
package com.appsflyer.migration

import com.appsflyer.migration.internal.MigrationDataProvider
import org.json.JSONObject
import kotlin.concurrent.thread
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue

class MigrationTest {
    /**
     * Ten seconds in milliseconds, multiplied by 1_000_000 when compared with nanoTime
     * differences.
     */
    private val long = 10_000L

    /**
     * Clearing first keeps data set by one test from being read by the next.
     */
    @BeforeTest
    fun clear() = MigrationDataProvider.clear()

    @Test
    fun attributionDataIsHandedOver() {
        val data = JSONObject("""{"media_source":"ads"}""")
        AppsFlyerMigrationHelper.setAttributionData(data)
        assertSame(data, MigrationDataProvider.getAttributionData())
        assertSame(data, MigrationDataProvider.waitForAttributionData(long))
    }

    @Test
    fun deepLinkingDataIsHandedOver() {
        val data = JSONObject("""{"deep_link_value":"shoes"}""")
        AppsFlyerMigrationHelper.setDeepLinkingData(data)
        assertSame(data, MigrationDataProvider.waitForDeepLinkingData(long))
    }

    @Test
    fun waitIsReleasedByDataSetLater() {
        val data = JSONObject("""{"media_source":"ads"}""")
        val start = System.nanoTime()
        var otherRead: JSONObject? = null
        // A second waiter checks that one set releases every wait, not just one.
        val otherWaiter = thread { otherRead = MigrationDataProvider.waitForAttributionData(long) }
        setLater { AppsFlyerMigrationHelper.setAttributionData(data) }
        assertSame(data, MigrationDataProvider.waitForAttributionData(long))
        otherWaiter.join()
        assertSame(data, otherRead)
        // Finishing under the full timeout shows that data ended the wait.
        assertTrue(System.nanoTime() - start < long * 1_000_000)
    }

    @Test
    fun waitOnWhichNothingComesReturnsNullAfterTimeout() {
        val start = System.nanoTime()
        assertNull(MigrationDataProvider.waitForDeepLinkingData(200))
        // This is 200 ms in nanoseconds, so an empty wait must last its full timeout.
        assertTrue(System.nanoTime() - start >= 200_000_000)
    }

    @Test
    fun nullHandedOverReleasesWait() {
        // A null value still counts as handed over and ends the wait early.
        setLater { AppsFlyerMigrationHelper.setDeepLinkingData(null) }
        val start = System.nanoTime()
        assertNull(MigrationDataProvider.waitForDeepLinkingData(long))
        assertTrue(System.nanoTime() - start < long * 1_000_000)
    }

    @Test
    fun clearEmptiesBothKinds() {
        AppsFlyerMigrationHelper.setAttributionData(JSONObject())
        AppsFlyerMigrationHelper.setDeepLinkingData(JSONObject())
        MigrationDataProvider.clear()
        assertNull(MigrationDataProvider.getAttributionData())
        assertNull(MigrationDataProvider.waitForDeepLinkingData(0))
    }

    /**
     * The 100 ms delay lets the caller's wait begin before the value arrives.
     */
    private fun setLater(set: () -> Unit) = thread { Thread.sleep(100); set() }
}
