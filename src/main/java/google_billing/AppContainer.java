package google_billing;

import android.content.Context;

/**
 * The objects the whole app shares, made once by MyApplication.
 */
public class AppContainer {
    public final TrivialDriveRepository trivialDriveRepository;

    public AppContainer(Context context) {
        trivialDriveRepository = new TrivialDriveRepository(context);
    }
}
