package com.appsflyer.migration.internal

import org.json.JSONObject

/**
 * Object containing migration data provided by user.
 */
internal object MigrationDataProvider {
    /**
     * Typed as nullable so a null from the caller is stored as given; a stored null reads the same
     * as no value.
     */
    private var attributionAsyncData: AsyncData<JSONObject?> = AsyncData()
    private var deepLinkingAsyncData: AsyncData<JSONObject?> = AsyncData()

    /**
     * Setting null still releases a pending wait, which then returns null.
     */
    internal fun setAttributionData(attributionData: JSONObject?) = attributionAsyncData.setData(attributionData)

    internal fun setDeepLinkingData(deepLinkingData: JSONObject?) = deepLinkingAsyncData.setData(deepLinkingData)

    /**
     * Retrieves attribution data previously set by user, waiting given amount of milliseconds for its availability.
     * If the value is not available after waiting the time or timeout has been set to zero or lower, this method returns `null` or the value could be null.
     */
    @JvmStatic
    fun waitForAttributionData(timeoutMillis: Long): JSONObject? = attributionAsyncData.waitForData(timeoutMillis)

    /**
     * Retrieves an attribution data previously set by user. If no value has been set, the value could be null.
     */
    @JvmStatic
    fun getAttributionData(): JSONObject? = attributionAsyncData.waitForData(0)

    /**
     * Retrieves deeplinking data previously set by user, waiting given amount of milliseconds for its availability.
     * If the value is not available after waiting the time or timeout has been set to zero or lower, this method returns `null` or the value could be null.
     */
    @JvmStatic
    fun waitForDeepLinkingData(timeoutMillis: Long): JSONObject? = deepLinkingAsyncData.waitForData(timeoutMillis)

    /**
     * Clears the values previously set.
     */
    @JvmStatic
    fun clear() {
        // Both stores are reset, so a later wait with a positive timeout blocks again until new
        // data is set.
        attributionAsyncData.clear()
        deepLinkingAsyncData.clear()
    }
}
