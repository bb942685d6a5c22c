/*
 * Shows itself from the constructor, full screen at the bottom of the parent's window. Each of the
 * three choices reports a code to ShowPhoto and then dismisses; cancel only dismisses. delete_tv
 * keeps the visibility set in the layout until setHasDelete is called, so the caller sets it right
 * after construction.
 */
package com.bradevik.miliao.view.popwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradevik.miliao.R;

/**
 * Photo source chooser that shows itself at once. Take a photo reports 1, the album 2, delete 3
 * (shown only after setHasDelete(true)); cancel only closes. Every choice closes it.
 */
public class PopupWindows extends PopupWindow {
    TextView delete_tv;
    ShowPhoto showPhoto;

    public PopupWindows(Context context, View view, Activity activity) {
        super(context);
        init(context, view);
    }

    void init(final Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.photo_popupwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Kept as a field so that setHasDelete can change its visibility after init.
        delete_tv = view.findViewById(R.id.delete_tv);
        view.findViewById(R.id.take_photo_tv).setOnClickListener(v -> {
            // The listener runs before dismiss, while the popup is still open; setShowPhoto must
            // have been called before any choice is tapped.
            showPhoto.Onclick(1);
            dismiss();
        });
        view.findViewById(R.id.album_tv).setOnClickListener(v -> {
            showPhoto.Onclick(2);
            dismiss();
        });
        delete_tv.setOnClickListener(v -> {
            showPhoto.Onclick(3);
            dismiss();
        });
        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
    }

    public void setHasDelete(boolean hasDelete) {
        // GONE rather than INVISIBLE, so the hidden row takes up no space.
        delete_tv.setVisibility(hasDelete ? View.VISIBLE : View.GONE);
    }

    public void setShowPhoto(ShowPhoto showPhoto) {
        this.showPhoto = showPhoto;
    }

    public interface ShowPhoto {
        void Onclick(int type);
    }
}
