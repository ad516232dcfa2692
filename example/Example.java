/*
 * Demonstrates the handover from the command line. A background thread stores attribution data
 * after a delay while the main thread blocks waiting for it. Deep-linking data is stored before it
 * is read. Both kinds are then cleared and read again with a zero timeout.
 */
import com.appsflyer.migration.AppsFlyerMigrationHelper;
import com.appsflyer.migration.internal.MigrationDataProvider;
import org.json.JSONObject;

/** Hands data over as an app does and reads it back as the SDK does. Arguments: attribution JSON, deep-linking JSON. */
public class Example {
    public static void main(String[] args) throws Exception {
        JSONObject attribution = new JSONObject(args[0]);
        new Thread(() -> {
            try {
                // The 500 ms delay is far shorter than the 5000 ms wait below, so the data is set
                // while that wait is still running.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            AppsFlyerMigrationHelper.setAttributionData(attribution);
        }).start();
        System.out.println("attribution: " + MigrationDataProvider.waitForAttributionData(5000));

        AppsFlyerMigrationHelper.setDeepLinkingData(new JSONObject(args[1]));
        System.out.println("deep linking: " + MigrationDataProvider.waitForDeepLinkingData(5000));

        MigrationDataProvider.clear();
        System.out.println("attribution after clear: " + MigrationDataProvider.waitForAttributionData(0));
        System.out.println("deep linking after clear: " + MigrationDataProvider.waitForDeepLinkingData(0));
    }
}
