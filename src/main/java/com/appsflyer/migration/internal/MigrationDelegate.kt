package com.appsflyer.migration.internal

import com.appsflyer.AFLogger
import org.json.JSONObject

/**
 * Every instance writes to the same MigrationDataProvider singleton, so a later call overwrites
 * earlier data of the same kind.
 */
internal class MigrationDelegate {

    /**
     * Stores the given deeplinking data in [MigrationDataProvider] and logs it.
     *
     * @param deepLinkingData The deeplinking data object, or `null`.
     */
    internal fun setDeepLinkingData(deepLinkingData: JSONObject?) {
        MigrationDataProvider.setDeepLinkingData(deepLinkingData)
        AFLogger.afInfoLog("Received deeplinking data $deepLinkingData")
    }

    /**
     * Stores the given attribution data in [MigrationDataProvider] and logs it.
     *
     * @param attributionData The attribution data object, or `null`.
     */
    internal fun setAttributionData(attributionData: JSONObject?) {
        MigrationDataProvider.setAttributionData(attributionData)
        AFLogger.afInfoLog("Received attribution data $attributionData")
    }

}
