package com.appsflyer.migration

import androidx.annotation.VisibleForTesting
import com.appsflyer.migration.internal.MigrationDelegate
import org.json.JSONObject

/**
 * Entry point for handing over data from a previous AppsFlyer integration.
 */
object AppsFlyerMigrationHelper {

    /**
     * Internal and mutable so the forwarding target can be replaced; both static setters read it
     * on every call instead of caching it.
     */
    @VisibleForTesting
    internal var delegate: MigrationDelegate = MigrationDelegate()

    /**
     * Forwards attribution data from a previous AppsFlyer integration.
     *
     * @param attributionData The attribution data object, or `null`.
     */
    @JvmStatic
    fun setAttributionData(attributionData: JSONObject?) = delegate.setAttributionData(attributionData)

    /**
     * Forwards deeplinking data from a previous AppsFlyer integration.
     *
     * @param deepLinkingData The deeplinking data object, or `null`.
     */
    @JvmStatic
    fun setDeepLinkingData(deepLinkingData: JSONObject?) = delegate.setDeepLinkingData(deepLinkingData)
}
