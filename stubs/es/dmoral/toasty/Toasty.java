// Stand-in for es.dmoral.toasty.Toasty (the Toasty library), which the package registries here
// do not serve. Own code written from this app's calls: the error toast is a plain Toast with the
// message; no icon or colouring is added.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Styled toasts; only the error toast is used.
 */
public class Toasty {

    /**
     * A toast with the message for the given duration, ready for show(). withIcon adds nothing.
     */
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        // A plain toast, whereas Toasty tints the error toast red and can add an icon.
        return Toast.makeText(context, message, duration);
    }
}
