/* Stand-in for AndroidX AppCompat's AppCompatActivity (served only as an AAR chain Maven can't
   place): a plain framework Activity. */
package androidx.appcompat.app;

/**
 * Extends Activity here, whereas AndroidX's AppCompatActivity extends FragmentActivity and adds
 * getSupportActionBar and getSupportFragmentManager.
 */
public class AppCompatActivity extends android.app.Activity {
}
