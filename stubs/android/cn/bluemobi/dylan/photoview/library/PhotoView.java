/* Stand-in for PhotoView (cn.bluemobi.dylan.photoview.library), which no registry here serves: an ImageView (no zoom: nothing calls it). */
package cn.bluemobi.dylan.photoview.library;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }
}
