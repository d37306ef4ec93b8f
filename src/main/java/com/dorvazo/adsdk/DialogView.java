/*
 * Builds its whole layout in the constructor: a vertical LinearLayout padded 16 dp, one TextView
 * per privacy-map key, then a close line that dismisses the dialog. Each link reports its key
 * through DialogCallback.onPrivacyClick. The dialog's own show and dismiss listeners forward to
 * onShow and onDismiss, so a dismiss by the back key or any other route is reported, not only one
 * from the close line.
 */
package com.dorvazo.adsdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvazo.adsdk.base.models.HbyAdUnit;
import com.dorvazo.adsdk.utils.DisplayUtil;

import java.util.Map;

/**
 * The ad's privacy dialog: one underlined link per entry of the unit's privacy map, and a close
 * line. It reports its show and dismiss, and each link click by the entry's type.
 */
public class DialogView extends Dialog {

    public interface DialogCallback {
        void onDismiss();

        void onPrivacyClick(String type);

        void onShow();
    }

    public DialogView(Context context, HbyAdUnit adUnit, final DialogCallback callback) {
        super(context);
        int pad = DisplayUtil.dp2px(context, 16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        // A null map leaves only the close line.
        Map<String, String> privacyMap = adUnit.getPrivacyMap();
        if (privacyMap != null) {
            // Links appear in the map's own iteration order.
            for (final String type : privacyMap.keySet()) {
                TextView link = new TextView(context);
                // The key is both the link's visible text and the type passed on click, so keys
                // serve as labels.
                link.setText(type);
                // Half the 16 dp padding, 8 dp, goes above and below each link.
                link.setPadding(0, pad / 2, 0, pad / 2);
                // setFlags replaces all paint flags, so anti-aliasing has to be set again next to
                // the underline.
                link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onPrivacyClick(type);
                    }
                });
                content.addView(link);
            }
        }
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setPadding(0, pad / 2, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(close);
        setContentView(content);
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                callback.onShow();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss();
            }
        });
    }
}
