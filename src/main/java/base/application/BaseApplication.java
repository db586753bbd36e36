/*
 * An Application subclass that adds nothing to the platform's Application.
 */
package base.application;

import android.app.Application;

public class BaseApplication extends Application {
}
