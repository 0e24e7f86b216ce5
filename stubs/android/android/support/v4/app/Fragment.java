// Plain stand-in for the support library's Fragment (no registry here serves the support library):
// Glide 3 names it in Glide.with(..); nothing uses it.
package android.support.v4.app;

public class Fragment {
}
