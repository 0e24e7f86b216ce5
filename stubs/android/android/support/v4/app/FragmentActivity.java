// Plain stand-in for the support library's FragmentActivity (no registry here serves the support
// library): Glide 3 names it in Glide.with(..) and checks contexts against it; nothing extends it.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
