// Stand-in for com.anythink.nativead.api.ATNativeImageView of the TopOn/AnyThink ad SDK (not served): an
// ImageView that shows an ad image by URL. The stand-in fetches nothing: it keeps the URL and stays empty.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    private String imageUrl;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        imageUrl = url;
        setImageDrawable(null);
    }
}
