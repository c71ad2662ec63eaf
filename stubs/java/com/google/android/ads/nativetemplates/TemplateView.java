// Stand-in for AdMob's native ad template view: a view layouts can hold; setNativeAd shows a plain
// placeholder that reads as an ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends TextView {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        setText("Ad");
        setBackgroundColor(Color.rgb(0xFF, 0xF1, 0x9C));
    }
}
