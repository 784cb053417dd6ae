/*
 * Text view that swaps in a condensed Roboto font loaded from the app's assets in every
 * constructor, so XML-inflated and code-built instances look the same.
 */
package allformat.max.videoplayer.queen.VID.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewCustom extends AppCompatTextView {
    public TextViewCustom(Context context) {
        super(context);
        setupTypeface();
    }

    public TextViewCustom(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupTypeface();
    }

    public TextViewCustom(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setupTypeface();
    }

    private void setupTypeface() {
        // Skipped in the layout editor preview, where the font is not loaded from assets; each
        // real instance creates its own Typeface from the asset.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "RobotoCondensed-Regular.ttf"));
        }
    }
}
