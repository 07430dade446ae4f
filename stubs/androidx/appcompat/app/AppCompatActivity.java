// Stand-in for AndroidX AppCompat's AppCompatActivity: a plain Activity; the framework applies the theme and title. Not the real library.
package androidx.appcompat.app;

import android.app.Activity;
import android.os.Bundle;

public class AppCompatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity itself applies the window theme and the action bar title from the manifest.
        super.onCreate(savedInstanceState);
    }
}
